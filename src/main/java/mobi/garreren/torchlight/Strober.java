/*
 * Runs a camera-flash strobe through the shared FlashStrobeTask singleton. bindViews hands that
 * task this activity, and the strobe button and wheel get StroberToggleListener and
 * StroberWheelListener. Unless the task is already running, onCreate probes the camera by opening
 * and releasing it, and disables the button if that fails. The task reports problems in its
 * errorMessage field, which showStatusMessage turns into a toast, and onStop and onDestroy ask it
 * to halt by setting stopRequested. A full wake lock keeps the screen on; it is released on pause,
 * stop, destroy and when leaving for settings, and re-acquired on start, restart and resume.
 */
package mobi.garreren.torchlight;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import it.sephiroth.android.wheel.view.Wheel;

import java.lang.reflect.Field;

public class Strober extends Activity {
	ImageButton strobeButton;
	TextView statusText;

	// strobeController is used to start and stop strobe.
	FlashStrobeTask strobeController;
	Thread strobeThread;
	int frequency;
	WakeLock wakeLock;
	MediaPlayer switchSound;
	
	Wheel wheel;

	boolean strobeOn;
	Camera camera;

	// The function to get preference.
	private String getPreference(final String string) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(string, "");
	}

	private void playSwitchSound() {
		// strobeOn already holds the new state here: starting plays light_switch_on.
		if (strobeOn) {
			switchSound = MediaPlayer.create(this, R.raw.light_switch_on);
		} else {
			switchSound = MediaPlayer.create(this, R.raw.light_switch_off);
		}
		switchSound.setOnCompletionListener(new StroberCompletionListener(this));
		switchSound.start();
	}

	void bindViews() {
		strobeButton = (ImageButton) findViewById(R.id.ibStrobe);
		statusText = (TextView) findViewById(R.id.t);
		wheel = (Wheel) findViewById(R.id.wheel);

		// The task is a shared instance, and assigning strober points it at this activity.
		strobeController = FlashStrobeTask.getInstance();

		strobeController.strober = this;
		// strobeOn starts false on every create, whatever the task is doing.
		strobeOn = false;
	}

	/**
	 * Both branches refresh the button and label from strobeOn. Then, unless cbPlay holds
	 * something other than IsChecked, they play the matching sound; an unset preference counts as
	 * on.
	 */
	void updateStrobeUi() {
		if (strobeOn) {
			strobeButton.setImageResource(R.drawable.on);
			statusText.setText("Turn Strobe Off");
			final String checkboxPlay = getPreference("cbPlay");
			if (checkboxPlay.isEmpty()
					|| checkboxPlay.equalsIgnoreCase("IsChecked"))
				playSwitchSound();
		} else {
			strobeButton.setImageResource(R.drawable.off);
			statusText.setText("Turn Strobe On");
			final String checkboxPlay = getPreference("cbPlay");
			if (checkboxPlay.isEmpty()
					|| checkboxPlay.equalsIgnoreCase("IsChecked"))
				playSwitchSound();
		}
	}

	public final Runnable strobeRunnable = new StroberRunnable(this);
	
	public void showStatusMessage() {
		String message = strobeController.errorMessage;
		// Clearing the message before the check means each message is shown once, even if this
		// method is called repeatedly.
		strobeController.errorMessage = "";

		if (!message.equals("")) {
			Toast.makeText(this.getApplicationContext(), //
					message, //
					Toast.LENGTH_SHORT //
					).show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
		wakeLock.acquire();

		// To enable full screen mode.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		// Permanent Menu Key Hack.
		try {
			final ViewConfiguration config = ViewConfiguration.get(this);
			final Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (final Exception ex) {
		}

		setContentView(R.layout.strober);
		bindViews();

		// The camera is probed only when the task is not running. Opening it and releasing it at
		// once leaves it free for the strobe.
		if (!strobeController.running) {
			try {
				camera = Camera.open();

				// A null result, meaning there is no back-facing camera, disables the button and
				// returns before any listener is attached. An exception instead disables the
				// button, shows a toast and carries on to attach the listeners.
				if (camera == null) {
					strobeButton.setEnabled(false);
					return;
				} else {
					camera.release();
				}
			} catch (final RuntimeException ex) {
				strobeButton.setEnabled(false);
				Toast.makeText(getApplicationContext(), "EXCEPTION",
						Toast.LENGTH_SHORT).show();
			}
		}

		strobeButton.setOnClickListener(new StroberToggleListener(this));
		
		wheel.setOnScrollListener(new StroberWheelListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		menu.add(Menu.FIRST, 0, 1, "SETTING");
		return true;
	}
	
	@Override
	protected void onDestroy() {
		strobeController.stopRequested = true;
		if(wakeLock.isHeld())
        	wakeLock.release();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == 0) {
			final Bundle extras = new Bundle();
			// 3 is the Zero value that Setting maps back to this activity when back is pressed.
			extras.putInt("Zero", 3);
			final Intent settingIntent = new Intent(Strober.this, Setting.class);
			settingIntent.putExtras(extras);
			// Explicit intent to Open one of the activity
			startActivity(settingIntent);
			if(wakeLock.isHeld())
	        	wakeLock.release();
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		// Each acquire and release is guarded by isHeld because the lock is reference-counted: a
		// second acquire would need two releases, and releasing a lock that is not held throws.
		if (wakeLock.isHeld())
			wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		if (!wakeLock.isHeld())
			wakeLock.acquire();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		if (!wakeLock.isHeld())
			wakeLock.acquire();
		super.onResume();
	}

	@Override
	protected void onStart() {
		if (!wakeLock.isHeld())
			wakeLock.acquire();
		super.onStart();
	}

	@Override
	protected void onStop() {
		strobeController.stopRequested = true;
		if (wakeLock.isHeld())
			wakeLock.release();
		super.onStop();
	}
}
