/*
 * Tests four torch screens, Main, And, Bush and Screening, on the shadow camera. A screen counts
 * as lit when its private "camera" field holds a camera that is previewing in torch mode. Pictures
 * are compared by the resource id they were loaded from. The tests cover the on/off button, the
 * cbFlash and cbPlay preferences, handing over to FlashNO when there is no flash, and keeping or
 * releasing the camera and wake lock when the screen is left. lit and shown are also used by other
 * test classes.
 */
package mobi.garreren.torchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import mobi.garreren.torchlight.Device.FlashCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

/** The SIMPLE, ANDROID, BUSH and MOON torch screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashCamera.class)
public class TorchScreensTest {
	/**
	 * SCREENS and BUTTONS pair by index: each screen with the control that switches its torch.
	 */
	@SuppressWarnings("unchecked")
	private static final Class<? extends Activity>[] SCREENS = new Class[] { Main.class, And.class, Bush.class, Screening.class };
	private static final int[] BUTTONS = { R.id.power, R.id.but, R.id.bush, R.id.moon };

	@Before
	public void setUp() {
		Device.phone(true);
	}

	static Camera camera(Activity screen) {
		// Reads the screen's field named "camera" by reflection. It is null once the screen has
		// released the camera.
		return ReflectionHelpers.getField(screen, "camera");
	}

	static boolean lit(Activity screen) {
		Camera camera = camera(screen);
		// Returns false for a missing camera, one that is not previewing, or any mode other than
		// torch. FlashCamera returns a fresh copy of the parameters, so reading them changes
		// nothing.
		return camera != null && shadowOf(camera).isPreviewing()
				&& Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
	}

	/** The picture that a view shows: an image button's image, else its background. */
	static int shown(Activity screen, int viewId) {
		View view = screen.findViewById(viewId);
		// An ImageButton is also an ImageView, so its image is read. A layout is judged by its
		// background instead.
		return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable()
				: view.getBackground()).getCreatedFromResId();
	}

	private static void preference(String name, String value) {
		// commit writes at once, so the next activity built reads the value in its onCreate.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(name, value).commit();
	}

	/**
	 * The screen lights at start, its button switches the torch off and on again with the
	 * picture, and SETTING opens Setting with its "Zero".
	 */
	private void switchesTheTorch(Class<? extends Activity> type, int button, int pictureView,
			int pictureOn, int pictureOff, int zero) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		// Checks the state before each click: lit at start, dark after one click, lit after two.
		// The third click leaves the torch off.
		for (boolean on : new boolean[] { true, false, true }) {
			assertEquals(on, lit(screen));
			assertEquals(on ? pictureOn : pictureOff, shown(screen, pictureView));
			screen.findViewById(button).performClick();
		}

		shadowOf(screen).clickMenuItem(0);
		Intent setting = shadowOf(screen).getNextStartedActivity();
		assertEquals(Setting.class.getName(), setting.getComponent().getClassName());
		assertEquals(zero, setting.getIntExtra("Zero", -1));
	}

	@Test
	public void simpleScreenSwitchesTheTorch() {
		switchesTheTorch(Main.class, R.id.power, R.id.power, R.drawable.simple_on, R.drawable.simple_off, 1);
	}

	@Test
	public void androidScreenSwitchesTheTorch() {
		// For And and Moon the picture is the layout's background, not the button's. The "Zero"
		// values 1, 2, 4 and 5 match the indexes that Setting's back uses.
		switchesTheTorch(And.class, R.id.but, R.id.rl_and, R.drawable.and_hap, R.drawable.and_sad, 2);
	}

	@Test
	public void bushScreenSwitchesTheTorch() {
		switchesTheTorch(Bush.class, R.id.bush, R.id.bush, R.drawable.butt_on, R.drawable.butt_off, 4);
	}

	@Test
	public void moonScreenSwitchesTheTorch() {
		switchesTheTorch(Screening.class, R.id.moon, R.id.rl_scr, R.drawable.night, R.drawable.night_off, 5);
	}

	@Test
	public void unsetSettingsLightAndSoundButIsNotCheckedTurnsThemOff() {
		// With neither preference stored, the screen lights at once and creates its player.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(lit(main));
		assertNotNull(main.player);

		// "IsNotChecked" in both preferences makes the next screen start dark with no player,
		// though its button still lights the torch.
		preference("cbFlash", "IsNotChecked");
		preference("cbPlay", "IsNotChecked");
		main = Robolectric.buildActivity(Main.class).setup().get();
		assertFalse(lit(main));
		main.powerButton.performClick();
		assertTrue(lit(main));
		assertNull(main.player);
	}

	@Test
	public void withoutAFlashEachTorchScreenHandsOverToFlashNo() {
		// Replaces setUp's flash phone before any screen is built.
		Device.phone(false);
		for (Class<? extends Activity> type : SCREENS) {
			// Only create() runs, because the screen must already be finishing by then. It is
			// destroyed before the next type is built.
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).create();
			assertTrue(screen.get().isFinishing());
			Intent next = shadowOf(screen.get()).getNextStartedActivity();
			assertEquals(FlashNO.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
					.resolveActivity(next, 0).activityInfo.name);
			screen.destroy();
		}
	}

	@Test
	public void torchScreensKeepTheCameraWhileLitAndReleaseItWhenStoppedDark() {
		for (int i = 0; i < SCREENS.length; i++) {
			ActivityController<? extends Activity> lit = Robolectric.buildActivity(SCREENS[i]).setup();
			// The camera is saved before stopping, because a dark screen clears its field when it
			// is left.
			Camera camera = camera(lit.get());
			// A lit screen that is paused and stopped must stay lit and keep its camera
			// unreleased.
			lit.pause().stop();
			assertTrue(lit(lit.get()));
			assertFalse(shadowOf(camera).isReleased());

			ActivityController<? extends Activity> dark = Robolectric.buildActivity(SCREENS[i]).setup();
			camera = camera(dark.get());
			// One click switches the torch off. Leaving then must null the field and release the
			// camera that was saved.
			dark.get().findViewById(BUTTONS[i]).performClick();
			dark.pause().stop();
			assertNull(camera(dark.get()));
			assertTrue(shadowOf(camera).isReleased());
		}
	}

	@Test
	public void withTheCameraBusyLeavingATorchScreenLetsTheScreenSleep() {
		// Every open fails while busy, so each screen stays dark. Once it is left, the latest wake
		// lock must not be held.
		FlashCamera.busy = true;
		for (Class<? extends Activity> type : SCREENS) {
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
			assertFalse(lit(screen.get()));
			screen.pause().stop();
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		}
	}
}
