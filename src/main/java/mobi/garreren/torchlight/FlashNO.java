/*
 * Screen light for devices without a camera flash: a button flips the layout background between
 * white and black, with the window brightness raised to full. onCreate takes a wake lock, sets the
 * layout, raises the brightness and wires the button; onStart turns the screen white when cbFlash
 * allows. Every wake lock release and acquire is guarded by isHeld, so repeated calls in either
 * direction do nothing. turnOn and turnOff set on first, then the views, then play the optional
 * click sound.
 */
package mobi.garreren.torchlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public class FlashNO extends Activity {
	/**
	 * True while the screen is white; unlike the camera screens, it is set before the sound plays.
	 */
	boolean on;
	ImageButton button;
	RelativeLayout layout;
	MediaPlayer player;
	PowerManager.WakeLock wakeLock;
	

	private String readSetting(String name) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(name, "");
	}

	@SuppressLint("NewApi")
	private void setMaxBrightness() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// screenBrightness runs from 0.0 to 1.0 for this window only, and BRIGHTNESS_OVERRIDE_FULL
		// is 1.0, the maximum. Anything under 0.01 is raised to 0.01 so the screen never goes fully
		// dark.
		lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		if (lp.screenBrightness < 0.01f) {
			lp.screenBrightness = 0.01f;
		}
		window.setAttributes(lp);
	}

	@SuppressLint("NewApi")
	private void playSound() {
		// on already holds the new state here: turning on plays light_switch_on.
		if (on)
			player = MediaPlayer.create(this, R.raw.light_switch_on);
		else
			player = MediaPlayer.create(this, R.raw.light_switch_off);
		player.setOnCompletionListener(new FlashNoCompletionListener(this));
		player.start();
	}

	/**
	 * Has no guard on the current state, so calling it while already on repeats the image, colour
	 * and sound.
	 */
	void turnOn() {
		on = true;
		button.setImageResource(R.drawable.bu_on);
		layout.setBackgroundColor(Color.WHITE);
		String setPlay = readSetting("cbPlay");
		// An unsaved cbPlay (empty) plays the sound just like "IsChecked"; any other value keeps
		// it silent.
		if (setPlay.isEmpty() || setPlay.equalsIgnoreCase("IsChecked"))
			playSound();
	}

	void turnOff() {
		on = false;
		button.setImageResource(R.drawable.bu_off);
		layout.setBackgroundColor(Color.BLACK);
		String setPlay = readSetting("cbPlay");
		if (setPlay.isEmpty() || setPlay.equalsIgnoreCase("IsChecked"))
			playSound();
	}

	void bindViews() {
		button = (ImageButton) findViewById(R.id.bds);
	}

	@Override
	public void finish() {
		super.finish();
		// The isHeld check keeps a second finish, such as the one from onBackPressed, from
		// releasing a lock that is no longer held.
		if(wakeLock.isHeld())
		wakeLock.release();		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The activity is already finishing from super.onBackPressed; this second call finds the
		// lock released and skips it.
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
		// The wake lock is taken before the layout is set. It is released whenever the screen
		// leaves the foreground and taken again on restart, start or resume.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
		wakeLock.acquire();
		setContentView(R.layout.screen);
		setMaxBrightness();
		// layout must be bound before any toggle runs, because turnOn from onStart sets its
		// background.
		layout = (RelativeLayout) findViewById(R.id.rlls);
		bindViews();
		button.setOnClickListener(new FlashNoToggleListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.FIRST, 0, 1, "SETTING");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Bundle b = new Bundle();
			// "Zero" is 0 for this screen in the extras passed to Setting.
			b.putInt("Zero", 0);
			Intent myIntent = new Intent(FlashNO.this, Setting.class);
			myIntent.putExtras(b);
			startActivity(myIntent);
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(wakeLock.isHeld())
			wakeLock.release();		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Taken only if not already held, since onRestart or onStart may have taken it first.
		if(!wakeLock.isHeld())
			wakeLock.acquire();
	}

	@Override
	protected void onRestart() {
		super.onRestart();		
		if(!wakeLock.isHeld())
			wakeLock.acquire();		
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(!wakeLock.isHeld())
			wakeLock.acquire();		
		String setFlash = readSetting("cbFlash");
		// With cbFlash empty or "IsChecked", the screen turns white on every start, sound
		// included.
		if (setFlash.isEmpty() || setFlash.equalsIgnoreCase("IsChecked"))
			turnOn();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(wakeLock.isHeld())
			wakeLock.release();		
	}
}
