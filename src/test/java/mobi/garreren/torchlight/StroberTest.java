/*
 * Tests the strobe screen on the shadow camera, which records every flash mode that is set. The
 * strobe runs on strober.strobeThread. Camera checks therefore poll FlashCamera.modes, and stop
 * checks join that thread and then idle the main looper. A camera that fails or is busy must end
 * the thread with its own toast. A left drag on the wheel sets the on time.
 */
package mobi.garreren.torchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;

import mobi.garreren.torchlight.Device.FlashCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The strobe screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashCamera.class)
public class StroberTest {

	/**
	 * Kept so a test can pause and stop the activity to check that leaving the screen ends the
	 * strobe.
	 */
	private ActivityController<Strober> controller;
	private Strober strober;

	@Before
	public void setUp() {
		Device.phone(true);
		controller = Robolectric.buildActivity(Strober.class).setup();
		strober = controller.get();
	}

	private void awaitStrobeEnd() throws InterruptedException {
		// Waits up to 5 s for the thread. Whether or not it ended, the controller must no longer
		// be running.
		strober.strobeThread.join(5000);
		assertFalse(strober.strobeController.running);
		// Runs the work that was posted to the main thread, so the caller's checks on toasts and
		// views see its result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonStartsAndStopsTheStrobeAndLeavingStopsIt() throws Exception {
		strober.strobeButton.performClick();
		assertEquals("Turn Strobe Off", strober.statusText.getText().toString());
		assertEquals(R.drawable.on, shadowOf(strober.strobeButton.getDrawable()).getCreatedFromResId());
		// Waits up to 100 × 50 ms = 5 s for the first off. The first two recorded modes must be
		// torch then off, so a strobe begins lit.
		for (int i = 0; i < 100 && !FlashCamera.modes.contains(Camera.Parameters.FLASH_MODE_OFF); i++)
			Thread.sleep(50);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashCamera.modes.get(0));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, FlashCamera.modes.get(1));

		strober.strobeButton.performClick();
		assertEquals("Turn Strobe On", strober.statusText.getText().toString());
		assertEquals(R.drawable.off, shadowOf(strober.strobeButton.getDrawable()).getCreatedFromResId());
		awaitStrobeEnd();

		// A third press starts a new live thread, and pause plus stop alone must end it.
		strober.strobeButton.performClick();
		assertTrue(strober.strobeThread.isAlive());
		controller.pause().stop();
		awaitStrobeEnd();

		shadowOf(strober).clickMenuItem(0);
		// Menu item 0 opens Setting with "Zero" 3, the index of the strobe screen.
		assertEquals(3, shadowOf(strober).getNextStartedActivity().getIntExtra("Zero", -1));
	}

	@Test
	public void draggingTheWheelLeftSetsTheOnTime() {
		// A drag from x 300 to x 220, 80 px to the left at y 40, must leave the on time at 450 ms
		// once the finger lifts.
		strober.wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 40, 0));
		strober.wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 220, 40, 0));
		strober.wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 220, 40, 0));
		assertEquals(450, strober.strobeController.onDelayMs);
	}

	@Test
	public void cameraFailureShowsItsMessageOnce() throws Exception {
		FlashCamera.broken = true;
		strober.strobeButton.performClick();
		awaitStrobeEnd();
		assertEquals("Error setting camera flash status. Your device may be unsupported.",
				ShadowToast.getTextOfLatestToast());
		// Calling showStatusMessage again must not add a second toast; the count stays at 1.
		strober.showStatusMessage();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void aBusyCameraShowsItsMessageAndTheStrobeStartsOnceItIsFree() throws Exception {
		// While busy, Camera.open throws before any mode is set, so the thread ends with the
		// camera-in-use message.
		FlashCamera.busy = true;
		strober.strobeButton.performClick();
		awaitStrobeEnd();
		assertEquals("Error opening camera. It may be in use by another app.",
				ShadowToast.getTextOfLatestToast());

		FlashCamera.busy = false;
		strober.strobeButton.performClick();
		strober.strobeButton.performClick();
		// modes was cleared in setUp, and the failed open recorded nothing, so index 0 is the
		// first mode of this run.
		for (int i = 0; i < 100 && FlashCamera.modes.isEmpty(); i++)
			Thread.sleep(50);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashCamera.modes.get(0));
		// Stops the strobe and waits, so no thread outlives the test.
		strober.strobeButton.performClick();
		awaitStrobeEnd();
	}
}
