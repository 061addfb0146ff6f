/*
 * Full-screen torch driven by a single image button, run like the And screen but with no
 * background swap. onCreate takes a screen wake lock and either hands off to the FLASHNO screen
 * when there is no flash or opens the camera and wires the button; onStart lights the torch when
 * cbFlash allows. turnOn and turnOff read cbPlay for the click sound, update the button image and
 * then set the flash mode; both need the camera and params from openCamera. onPause, onResume and
 * onStop use the on field to decide whether to keep or release the camera.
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

public class Bush extends Activity {
	MediaPlayer player;
	private Camera camera;
	boolean on;
	private boolean hasFlash;
	PowerManager.WakeLock wakeLock;
	ImageButton button;
	Parameters params;

	private String readSetting(String name) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(name, "");
	}

	/**
	 * Runs before on flips, so the old value picks the image: turning on (on false) shows butt_on,
	 * and turning off (on true) shows butt_off.
	 */
	private void updateButtonImage() {
		if (on) {
			button.setImageResource(R.drawable.butt_off);
		} else {
			button.setImageResource(R.drawable.butt_on);
		}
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
				updateButtonImage();
				// Parameters are fetched again from the camera each time rather than reusing the
				// copy from openCamera; then torch mode is set, the preview started, and on
				// becomes true last.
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
				String setPlay = readSetting("cbPlay");
				if (setPlay.isEmpty() || setPlay.equalsIgnoreCase("IsChecked"))
					playSound();
				updateButtonImage();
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
		// Same old-state rule as the button image: on is still false while turning on, which plays
		// light_switch_on.
		if (on)
			player = MediaPlayer.create(this, R.raw.light_switch_off);
		else
			player = MediaPlayer.create(this, R.raw.light_switch_on);
		player.setOnCompletionListener(new BushCompletionListener(this));
		player.start();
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
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field f = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (f != null) {
				f.setAccessible(true);
				f.setBoolean(config, false);
			}
		} catch (Exception ex) {
		}
		setContentView(R.layout.bush);
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
		wakeLock.acquire();
		// The button is bound before the flash check, but its click listener is set only when a
		// flash exists.
		button = (ImageButton) findViewById(R.id.bush);
		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		if (!hasFlash) {
			Intent flashNoIntent = new Intent("mobi.garreren.torchlight.FLASHNO");
			startActivity(flashNoIntent);
			wakeLock.release();
			finish();
		} else {
			openCamera();
			button.setOnClickListener(new BushToggleListener(this));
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
			Bundle b = new Bundle();
			// "Zero" is 4 for this screen in the extras passed to Setting.
			b.putInt("Zero", 4);
			Intent myIntent = new Intent(Bush.this, Setting.class);
			myIntent.putExtras(b);
			startActivity(myIntent);
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the wake lock when leaving the foreground; onResume takes it again.
		wakeLock.release();
		if (hasFlash && on)
			turnOn();
		else if (hasFlash && !on)
			turnOff();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs the resume steps right away when the screen comes back from stopped.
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
		// An unsaved cbFlash (empty) lights the torch on start, just like "IsChecked".
		if (hasFlash && (setFlash.isEmpty() || setFlash.equalsIgnoreCase("IsChecked")))
			turnOn();
	}

	@Override
	protected void onStop() {
		super.onStop();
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
