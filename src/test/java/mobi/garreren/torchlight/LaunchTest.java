/*
 * Checks the launch path end to end on a phone with or without a camera flash. Splash is run for
 * real and polled until it starts its next screen, which must be MainActivity and must come no
 * sooner than 3 s after the start. MainActivity is then built from that same intent. It must close
 * itself while starting the default screen, whose class name each test compares.
 */
package mobi.garreren.torchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Splash waits 3 s, then MainActivity picks the default screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private String screenReachedFromSplash(boolean flash) throws Exception {
		// The flash feature is set before Splash starts, because the screen that MainActivity
		// picks depends on it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
		long start = System.currentTimeMillis();
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		Intent next = null;
		// Polls every 50 ms because the splash wait runs on its own thread. The 10 s cap stops the
		// loop even if nothing is ever started.
		while (next == null && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Pausing Splash must finish it, so it does not stay behind MainActivity.
		splash.pause();
		assertTrue(splash.get().isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(main.isFinishing());
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashLeadsToMainWithAFlash() throws Exception {
		assertEquals(Main.class.getName(), screenReachedFromSplash(true));
	}

	@Test
	public void splashLeadsToFlashNoWithoutAFlash() throws Exception {
		assertEquals(FlashNO.class.getName(), screenReachedFromSplash(false));
	}
}
