/*
 * Turns the whole screen into a light. On create it takes a full wake lock, forces window
 * brightness to maximum and hooks the power button to ScreenToggleListener. turnOn and turnOff
 * flip isOn, swap the button image and paint the root layout white or black. They play a switch
 * sound unless the cbPlay preference holds something other than IsChecked. The wake lock is
 * released on pause, stop and finish, and re-acquired on start, restart and resume, with each call
 * guarded by isHeld.
 */
package mobi.garreren.torchlight;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class Screen extends Activity {
	boolean isOn;
	ImageButton powerButton;
	RelativeLayout rootLayout;
	WakeLock wakeLock;
	MediaPlayer switchSound;

	// The function to get preference.
	private String getPreference(String arg) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(arg, "");
	}
	
	private void setFullBrightness(){
		Window mywindow = getWindow();
		WindowManager.LayoutParams layoutparams = mywindow.getAttributes();
		// BRIGHTNESS_OVERRIDE_FULL is 1.0f, the maximum window brightness. The clamp below keeps any
		// lower value at 0.01f or above.
		layoutparams.screenBrightness = LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		if(layoutparams.screenBrightness < 0.01f) {
	        layoutparams.screenBrightness = 0.01f;
	    }
		mywindow.setAttributes(layoutparams);
	}

	private void playSwitchSound() {
		// isOn already holds the new state here: turning on plays light_switch_on.
		if (isOn) {
			switchSound = MediaPlayer.create(this, R.raw.light_switch_on);
		} else {
			switchSound = MediaPlayer.create(this, R.raw.light_switch_off);
		}
		// A new player is created for each toggle, and the completion listener receives this
		// activity.
		switchSound.setOnCompletionListener(new ScreenCompletionListener(this));
		switchSound.start();
	}

	void turnOn() {
		isOn = true;
		powerButton.setImageResource(R.drawable.bu_on);
		rootLayout.setBackgroundColor(Color.WHITE);
		// An empty value means the setting was never saved, so sound defaults to on. Only a stored
		// value other than IsChecked, such as IsNotChecked, silences it.
		String chkBox = getPreference("cbPlay");
		if (chkBox.isEmpty() || chkBox.equalsIgnoreCase("IsChecked"))
			playSwitchSound();
	}

	void turnOff() {
		isOn = false;
		powerButton.setImageResource(R.drawable.bu_off);
		rootLayout.setBackgroundColor(Color.BLACK);
		String chkBox = getPreference("cbPlay");
		if (chkBox.isEmpty() || chkBox.equalsIgnoreCase("IsChecked"))
			playSwitchSound();
	}

	void findButton() {
		// isOn starts true, which matches onStart, because onStart calls turnOn.
		isOn = true;
		powerButton = (ImageButton) findViewById(R.id.bds);
	}

	@Override
	public void finish() {
		super.finish();
		// Guarded because a reference-counted wake lock throws when it is released more times than
		// it was acquired, and onPause or onStop may already have released it.
		if (wakeLock.isHeld())
			wakeLock.release();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on at full brightness while held. It is re-acquired in
		// onStart, onRestart and onResume after being released on pause or stop.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
		wakeLock.acquire();

		setContentView(R.layout.screen);
		setFullBrightness();
		rootLayout = (RelativeLayout) findViewById(R.id.rlls);

		findButton();
		powerButton.setOnClickListener(new ScreenToggleListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock.isHeld())
			wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!wakeLock.isHeld())
			wakeLock.acquire();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (!wakeLock.isHeld())
			wakeLock.acquire();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start lights the screen again, so returning to the activity always shows it on,
		// with the switch sound if sound is enabled.
		turnOn();
		if (!wakeLock.isHeld())
			wakeLock.acquire();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (wakeLock.isHeld())
			wakeLock.release();
	}
}
