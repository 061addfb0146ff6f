/*
 * Tests StartUp, a pager of six pictures that each stand for a default screen. Tapping a page
 * opens a dialog. Its positive button saves the choice, toasts "... screen selected" and finishes
 * StartUp. A fresh MainActivity, built with no extras, must then start the chosen screen. The
 * negative button only closes the dialog and leaves "startUP" unsaved. Every test runs on a phone
 * with a flash, so the flash screens can be chosen.
 */
package mobi.garreren.torchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The default-screen picker, and MainActivity opening the screen that it saves. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Before
	public void setUp() {
		Device.phone(true);
	}

	/** Shows the pager's page and taps it; the page view sits in the fragment's wrapper frame. */
	private static View tapPage(StartUp startUp, int page) {
		// Switches page without smooth scrolling. The idle then lets the pager attach that page's
		// fragment before it is looked up.
		startUp.pager.setCurrentItem(page, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Looks the page's fragment up under the tag the pager's adapter gives it, made from the
		// pager id and the position. If the page was never created, findFragmentByTag returns null
		// and getView throws.
		ViewGroup wrapper = (ViewGroup) startUp.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
		// The page view is the wrapper's first child; its background is what identifies the
		// picture.
		View view = wrapper.getChildAt(0);
		view.performClick();
		return view;
	}

	@Test
	public void eachPageSelectsTheScreenThatMainActivityThenOpens() {
		// Pictures and screens pair by page. For example, page 4 shows strobe_startup, and
		// MainActivity must then start Strober.
		int[] pictures = { R.drawable.simple_screen, R.drawable.android, R.drawable.bush,
				R.drawable.mooner, R.drawable.strobe_startup, R.drawable.noflash };
		Class<?>[] screens = { Main.class, And.class, Bush.class, Screening.class, Strober.class, FlashNO.class };
		for (int page = 0; page < 6; page++) {
			StartUp startUp = Robolectric.buildActivity(StartUp.class).setup().get();
			View view = tapPage(startUp, page);
			assertEquals(pictures[page], shadowOf(view.getBackground()).getCreatedFromResId());
			SettingTest.press(AlertDialog.BUTTON_POSITIVE);
			assertTrue(startUp.isFinishing());
			assertTrue(ShadowToast.getTextOfLatestToast().endsWith("screen selected"));

			// Built with no extras, so the screen it opens can only come from what the dialog
			// saved.
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Intent next = shadowOf(main).getNextStartedActivity();
			// Resolves the intent through the package manager, so the check holds whether the
			// intent names its class directly or only matches it through a filter.
			assertEquals(screens[page].getName(), RuntimeEnvironment.getApplication().getPackageManager()
					.resolveActivity(next, 0).activityInfo.name);
		}
	}

	@Test
	public void closeOnlyDismissesTheDialog() {
		StartUp startUp = Robolectric.buildActivity(StartUp.class).setup().get();
		// Page 5, the noflash picture; any page opens the same dialog.
		tapPage(startUp, 5);
		SettingTest.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(startUp.isFinishing());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(startUp).contains("startUP"));
	}
}
