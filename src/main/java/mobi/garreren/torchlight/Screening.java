/*
 * Drives the camera flash as a torch behind a moon-themed screen. onCreate checks for a flash
 * feature; without one it launches the FLASHNO action, releases its wake lock and finishes.
 * Otherwise it opens the camera and attaches ScreeningToggleListener to the moon button.
 * turnTorchOn and turnTorchOff re-read the camera parameters, set torch or off flash mode, start
 * or stop the preview, swap the background and flip torchOn. onStart reopens the camera and lights
 * the torch if the cbFlash preference is unset or IsChecked, and onStop releases the camera only
 * when the torch is off.
 */
package mobi.garreren.torchlight;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public class Screening extends Activity {
	/**
	 * Null until openCamera succeeds, and null again after onDestroy or onStop releases it. The
	 * torch methods return early while it is null.
	 */
	private Camera camera;
	boolean torchOn;
	WakeLock wakeLock;
	RelativeLayout screenLayout;

	ImageButton moonButton;
	MediaPlayer switchSound;
	private boolean hasFlash;
	// The Parameters class is a set of camera features and is obtained by
	// calling Camera.getParameters().
	Camera.Parameters cameraParams;

	// The function to get preference.
	private String getPreference(String arg) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(arg, "");
	}

	private void openCamera() {
		// Opening only when null keeps repeated onStart calls from opening a second handle. On
		// failure the error is logged and camera stays null.
		if (camera == null) {
			try {
				// The open() static method returns the first back-facing camera
				// on the device (if available).
				camera = Camera.open();
				// The Parameters class is a set of camera features and
				// available
				// settings, obtained by calling Camera.getParameters().
				cameraParams = camera.getParameters();

			} catch (final RuntimeException e) {
				Log.e("Camera Error. Failed to Open. Error: ", e.getMessage());
			}
		}
	}

	final void turnTorchOn() {
		if (torchOn == false) {
			// With no camera or parameters the call returns without touching torchOn, so the UI
			// stays in its previous state.
			if (camera == null || cameraParams == null) {
				return;
			}

			screenLayout.setBackgroundResource(R.drawable.night);

			String chkBox = getPreference("cbPlay");
			// The sound plays before torchOn is set, so playSwitchSound still sees false and picks
			// the on sound.
			if (chkBox.isEmpty() || chkBox.equalsIgnoreCase("IsChecked"))
				playSwitchSound();

			// Parameters returned from getParameters() are generally read-only.
			cameraParams = camera.getParameters();
			// To change camera parameters, set to a modified parameters object
			// by calling setParameters().
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(cameraParams);
			// Start capturing and drawing preview frames to the screen.
			camera.startPreview();

			torchOn = true;
		}
	}

	final void turnTorchOff() {
		if (torchOn == true) {
			if ((camera == null) || (cameraParams == null)) {
				return;
			}

			screenLayout.setBackgroundResource(R.drawable.night_off);

			String chkBox = getPreference("cbPlay");
			if (chkBox.isEmpty() || chkBox.equalsIgnoreCase("IsChecked"))
				playSwitchSound();

			cameraParams = camera.getParameters();
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(cameraParams);
			// Stop capturing and drawing preview frames to the screen.
			camera.stopPreview();

			torchOn = false;
		}
	}
	
	private void playSwitchSound() {
		// This is called before the state flips: torchOn true means the torch is about to go off,
		// so the off sound is chosen.
		if (torchOn) {
			switchSound = MediaPlayer.create(this, R.raw.light_switch_off);
		} else {
			switchSound = MediaPlayer.create(this, R.raw.light_switch_on);
		}
		
		switchSound.setOnCompletionListener(new ScreeningCompletionListener(this));
		switchSound.start();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		// Permanent Menu Key Hack.
		try {
			// Sets the private sHasPermanentMenuKey flag to false through reflection, so the
			// framework reports no hardware menu key. Any exception is ignored, and the platform
			// value stays.
			final ViewConfiguration config = ViewConfiguration.get(this);
			final Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (final Exception ex) {
		}

		setContentView(R.layout.screening);
		
		final PowerManager wakeManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = wakeManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
		wakeLock.acquire();

		moonButton = (ImageButton) findViewById(R.id.moon);
		screenLayout = (RelativeLayout) findViewById(R.id.rl_scr);

		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);

		if (!hasFlash) {
			final Intent flashNoIntent = new Intent("mobi.garreren.torchlight.FLASHNO");
			startActivity(flashNoIntent);
			wakeLock.release();
			finish();
		} else {
			openCamera();

			moonButton.setOnClickListener(new ScreeningToggleListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		menu.add(Menu.FIRST, 0, 1, "SETTING");
		return true;
	}

	@Override
	public void onDestroy() {
		// The release() method releases the camera for other
		// applications.
		if (camera != null) {
			camera.release();
			camera = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == 0) {
			final Bundle extras = new Bundle();
			// Setting uses the Zero value to decide where back returns to, and 5 leads back to
			// this activity.
			extras.putInt("Zero", 5);

			final Intent settingIntent = new Intent(Screening.this, Setting.class);
			settingIntent.putExtras(extras);
			startActivity(settingIntent);
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		if (hasFlash && torchOn) {
			turnTorchOn();
		} else if (hasFlash && !torchOn) {
			turnTorchOff();
		}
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
		if (hasFlash && torchOn) {
			turnTorchOn();
		} else if (hasFlash && !torchOn) {
			turnTorchOff();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		openCamera();

		String chkBox = getPreference("cbFlash");
		if (hasFlash && (chkBox.isEmpty() || chkBox.equalsIgnoreCase("IsChecked"))) {
			turnTorchOn();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// With the torch lit, the camera is kept open so the light stays on after leaving the
		// screen, and only the wake lock is given up through onPause. With the torch off, both the
		// wake lock and the camera are released.
		if (torchOn == false) {
			wakeLock.release();
			if (camera != null) {
				camera.release();
				camera = null;
			}
		} else {
			onPause();
		}
	}
}
