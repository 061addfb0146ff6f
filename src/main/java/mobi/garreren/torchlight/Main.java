/*
 * Plain torch screen with one power button whose image follows the on field. bindViews opens the
 * camera during onCreate; onCreate then takes a screen wake lock and, when the device has no
 * flash, starts the FLASHNO screen and finishes. turnOn and turnOff read cbPlay for the click
 * sound, set the flash mode, flip on and then redraw the button; both do nothing without an open
 * camera. Back and finish release the camera, while onStop keeps it only while the torch is lit.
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

import java.lang.reflect.Field;

public class Main extends Activity {
	MediaPlayer player;
	private Camera camera;
	private boolean hasFlash;
	/**
	 * Starts false; turnOn and turnOff flip it only after the flash mode has changed.
	 */
	boolean on = false;
	PowerManager.WakeLock wakeLock;
	ImageButton powerButton;
	Parameters params;

	private String readSetting(String name) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(name, "");
	}

	private void openCamera() {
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
				String setPlay = readSetting("cbPlay");
				if (setPlay.isEmpty() || setPlay.equalsIgnoreCase("IsChecked"))
					playSound();
				params = camera.getParameters();
				params.setFlashMode(Parameters.FLASH_MODE_TORCH);
				camera.setParameters(params);
				camera.startPreview();
				on = true;
				// Called after on flips, so the image matches the new state: simple_on once lit.
				updateButtonImage();
			}
		}
	}

	final void turnOff() {
		if (on) {
			if (camera != null && params != null) {
				String setPlay = readSetting("cbPlay");
				if (setPlay.isEmpty() || setPlay.equalsIgnoreCase("IsChecked"))
					playSound();
				params = camera.getParameters();
				params.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(params);
				camera.stopPreview();
				on = false;
				updateButtonImage();
			}
		}
	}

	@SuppressLint("NewApi")
	private void playSound() {
		// Runs before on changes, so on holds the old state: turning on plays light_switch_on.
		if (on)
			player = MediaPlayer.create(this, R.raw.light_switch_off);
		else
			player = MediaPlayer.create(this, R.raw.light_switch_on);
		player.setOnCompletionListener(new MainCompletionListener(this));
		player.start();
	}

	private void updateButtonImage() {
		if (on)
			powerButton.setImageResource(R.drawable.simple_on);
		else
			powerButton.setImageResource(R.drawable.simple_off);
	}

	void bindViews() {
		powerButton = (ImageButton) findViewById(R.id.power);
		// The camera opens here, before hasFlash is checked in onCreate.
		openCamera();
	}		

	@Override
	public void finish() {
		super.finish();
		// Releasing the camera in finish as well as onDestroy frees it as soon as the screen
		// closes; camera is set to null so the later onDestroy check skips a second release.
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Goes straight to finish without calling super.onBackPressed, so the camera is released
		// right away.
		finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field f = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (f != null) {
				f.setAccessible(true);
				f.setBoolean(config, false);
			}
		} catch (Exception ex) {
		}
		setContentView(R.layout.main);
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
		wakeLock.acquire();
		bindViews();
		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		if (!hasFlash) {
			Intent flashNoIntent = new Intent("mobi.garreren.torchlight.FLASHNO");
			startActivity(flashNoIntent);
			wakeLock.release();
			finish();
		}
		powerButton.setOnClickListener(new MainToggleListener(this));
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

	// ****************** Main Page Menu ************************
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Bundle b = new Bundle();
			// "Zero" is 1 for this screen in the extras passed to Setting.
			b.putInt("Zero", 1);
			Intent myIntent = new Intent(Main.this, Setting.class);
			myIntent.putExtras(b);
			startActivity(myIntent);
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the wake lock, then reapplies the torch state; a lit torch stays lit while the
		// screen is paused.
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
		// Opens the camera again if onStop released it, so the cbFlash check below can light it.
		openCamera();
		String setFlash = readSetting("cbFlash");
		if (hasFlash && (setFlash.isEmpty() || setFlash.equalsIgnoreCase("IsChecked")))
			turnOn();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Off: the wake lock and camera are released so another app can use the camera. Lit: only
		// the pause steps run and the camera stays open.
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
