/*
 * Full-screen torch that lights the camera flash in torch mode and swaps a background and button
 * image to match. onCreate takes a screen wake lock and, when the device reports no flash, hands
 * off to the FLASHNO screen; otherwise it opens the camera. onStart lights the torch when the
 * cbFlash setting allows. turnOn and turnOff share the camera, params and on fields, and do
 * nothing until openCamera has succeeded. onStop keeps the camera while the torch is lit and
 * releases it while it is off.
 */
package mobi.garreren.torchlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public class And extends Activity {
	MediaPlayer player;
	private Camera camera;
	/**
	 * True while the torch is lit; the toggles check it, so a repeated call changes nothing.
	 */
	boolean on;
	private boolean hasFlash;
	PowerManager.WakeLock wakeLock;
	ImageButton button;
	RelativeLayout layout;
	Parameters params;

	/**
	 * Gives an empty string for a key never saved; callers treat empty like "IsChecked" (case
	 * ignored), so an unsaved setting counts as enabled.
	 */
	private String readSetting(String name) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(name, "");
	}

	private void openCamera() {
		// Camera.open throws a RuntimeException when the camera is busy or absent; it is logged,
		// and camera and params stay null, which makes both toggles do nothing.
		if (camera == null) {
			try {
				camera = Camera.open();
				params = camera.getParameters();
			} catch (RuntimeException e) {
				Log.e("Camera Error. Failed to Open. Error: ", e.getMessage());
			}
		}
	}

	final void turnOn() {
		if (!on) {
			if (camera != null && params != null) {
				layout.setBackgroundResource(R.drawable.and_hap);
				button.setImageResource(R.drawable.button_on);
				String setPlay = readSetting("cbPlay");
				if (setPlay.isEmpty() || setPlay.equalsIgnoreCase("IsChecked"))
					playSound();
				params = camera.getParameters();
				params.setFlashMode(Parameters.FLASH_MODE_TORCH);
				camera.setParameters(params);
				camera.startPreview();
				on = true;
			}
		}
	}

	final void turnOff() {
		if (on) {
			if (camera != null && params != null) {
				layout.setBackgroundResource(R.drawable.and_sad);
				String setPlay = readSetting("cbPlay");
				if (setPlay.isEmpty() || setPlay.equalsIgnoreCase("IsChecked"))
					playSound();
				button.setImageResource(R.drawable.button_off);
				params = camera.getParameters();
				params.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(params);
				camera.stopPreview();
				on = false;
			}
		}
	}

	@SuppressLint("NewApi")
	private void playSound() {
		// on still holds the old state, since both toggles call this before flipping it: turning
		// on (on false) plays light_switch_on.
		if (on)
			player = MediaPlayer.create(this, R.raw.light_switch_off);
		else
			player = MediaPlayer.create(this, R.raw.light_switch_on);
		player.setOnCompletionListener(new AndCompletionListener(this));
		player.start();
	}

	void bindViews() {
		button = (ImageButton) findViewById(R.id.but);
		layout = (RelativeLayout) findViewById(R.id.rl_and);
		on = false;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void finish() {
		super.finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Sets the framework's private sHasPermanentMenuKey flag to false by reflection; any
		// failure is caught and ignored so the screen still opens.
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field f = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (f != null) {
				f.setAccessible(true);
				f.setBoolean(config, false);
			}
		} catch (Exception ex) {
		}
		setContentView(R.layout.and);
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
		wakeLock.acquire();
		bindViews();
		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		// Starts whatever handles the FLASHNO action, drops the wake lock just taken and closes
		// this screen.
		if (!hasFlash) {
			Intent flashNoIntent = new Intent("mobi.garreren.torchlight.FLASHNO");
			startActivity(flashNoIntent);
			wakeLock.release();
			finish();
		} else {
			openCamera();
			if (hasFlash && on)
				turnOn();
			button.setOnClickListener(new AndToggleListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.FIRST, 0, 1, "SETTING");
		return true;
	}

	@Override
	public void onDestroy() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Setting receives the int extra "Zero" = 2 here; Main sends 1, Bush 4 and FlashNO 0.
			Bundle b = new Bundle();
			b.putInt("Zero", 2);
			Intent myIntent = new Intent(And.this, Setting.class);
			myIntent.putExtras(b);
			startActivity(myIntent);
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		if (hasFlash && on)
			turnOn();
		else if (hasFlash && !on)
			turnOff();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		onResume();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		if (hasFlash && on)
			turnOn();
		else if (hasFlash && !on)
			turnOff();
	}

	@Override
	protected void onStart() {
		super.onStart();
		openCamera();
		String setFlash = readSetting("cbFlash");
		if (hasFlash && (setFlash.isEmpty() || setFlash.equalsIgnoreCase("IsChecked")))
			turnOn();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Off: the wake lock and camera are both released. Lit: only the pause steps run and the
		// camera is kept, so the torch stays on after the screen leaves the foreground.
		if (!on) {
			wakeLock.release();
			if (camera != null) {
				camera.release();
				camera = null;
			}
		} else {
			this.onPause();
		}
	}
}
