/*
 * Drives the two screen lights on a phone without a flash. FlashNO must open at full window
 * brightness, with a white background and the on picture. Screen must also start white. A press of
 * either one's button turns its background black and its picture to off. FlashNO's first menu item
 * must open Setting with "Zero" 0.
 */
package mobi.garreren.torchlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The NoFLASH screen light and the screen light that the widget opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {

	@Before
	public void setUp() {
		// Clears the flash feature and resets the shared FlashCamera state, so nothing is left
		// from earlier tests.
		Device.phone(false);
	}

	/**
	 * Works only while the background is a ColorDrawable; any other background throws
	 * ClassCastException.
	 */
	private static int color(android.view.View layout) {
		return ((ColorDrawable) layout.getBackground()).getColor();
	}

	@Test
	public void noFlashScreenLightsAtFullBrightnessAndSwitchesWhiteAndBlack() {
		FlashNO light = Robolectric.buildActivity(FlashNO.class).setup().get();
		assertEquals(1f, light.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(Color.WHITE, color(light.layout));
		assertEquals(R.drawable.bu_on, TorchScreensTest.shown(light, R.id.bds));
		light.button.performClick();
		assertEquals(Color.BLACK, color(light.layout));
		assertEquals(R.drawable.bu_off, TorchScreensTest.shown(light, R.id.bds));

		shadowOf(light).clickMenuItem(0);
		Intent setting = shadowOf(light).getNextStartedActivity();
		assertEquals(Setting.class.getName(), setting.getComponent().getClassName());
		assertEquals(0, setting.getIntExtra("Zero", -1));
	}

	@Test
	public void screenLightSwitchesWhiteAndBlack() {
		Screen light = Robolectric.buildActivity(Screen.class).setup().get();
		assertEquals(Color.WHITE, color(light.rootLayout));
		light.powerButton.performClick();
		assertEquals(Color.BLACK, color(light.rootLayout));
		assertEquals(R.drawable.bu_off, TorchScreensTest.shown(light, R.id.bds));
		// A second press must bring white back, so the button switches both ways and does not only
		// darken once.
		light.powerButton.performClick();
		assertEquals(Color.WHITE, color(light.rootLayout));
	}
}
