/*
 * Waits three seconds on its own thread, then starts MainActivity from the Splash activity.
 */
package mobi.garreren.torchlight;

import android.content.Intent;

class SplashThread extends Thread {

	final Splash splash;

	SplashThread(Splash activity) {

		splash = activity;
	}

	@Override
	public void run() {
		try {
			sleep(3000);

		} catch (InterruptedException e) {

			e.printStackTrace();
		} finally {
			Intent intent = new Intent(splash, MainActivity.class);
			splash.startActivity(intent);
		}

	}
}
