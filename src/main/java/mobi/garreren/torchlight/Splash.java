package mobi.garreren.torchlight;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen. SplashThread opens MainActivity after its wait; once this screen is left it
 * closes, so it never stays on the back stack.
 */
public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SplashThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}
}
