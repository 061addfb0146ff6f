/*
 * Launcher screen that never shows a layout: it picks the start screen from the startUP setting,
 * starts it and finishes at once, so it leaves nothing on the back stack.
 */
package mobi.garreren.torchlight;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class MainActivity extends Activity {		
	Intent launchIntent;
	private boolean hasFlash;

	private String readSetting(String name) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(name, "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String launchPage = readSetting("startUP");
		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		if (launchPage.isEmpty()) {
			if (hasFlash)
				launchIntent = new Intent(this, Main.class);
			else
				launchIntent = new Intent(this, FlashNO.class);
		} else
			launchIntent = new Intent("mobi.garreren.torchlight." + launchPage);
		startActivity(launchIntent);
		finish();
	}
}
