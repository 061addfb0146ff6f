/*
 * Tests Setting, the flash menu FMenu and About, each built with a "Zero" extra. Setting saves its
 * two checkboxes as the strings "IsChecked" and "IsNotChecked" under cbFlash and cbPlay. Its
 * buttons start FlashNO, About, StartUp and FMenu, and back returns to the screen that "Zero"
 * indexes. FMenu starts the five flash screens, or only toasts when there is no flash. About's
 * button opens a market: link. Each test starts on a phone with a flash and reads results from the
 * app's default preferences.
 */
package mobi.garreren.torchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting, the flash menu that it opens, and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	/**
	 * The app's default preferences, the store where the tests expect Setting and StartUp to save
	 * their choices.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		Device.phone(true);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds the activity with the "Zero" extra and runs it through setup(), so it is created,
	 * started and resumed before the test touches its views.
	 */
	private static <T extends Activity> T open(Class<T> type, int zero) {
		return Robolectric.buildActivity(type, new Intent().putExtra("Zero", zero)).setup().get();
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call uses up one intent. It
	 * throws NullPointerException if nothing was started.
	 */
	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Presses a button of the dialog that shows, and lets its listener run. */
	static void press(int button) {
		// The click only posts the dialog's button message, so the main looper is idled to run the
		// listener before the caller checks its effect.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingSavesAndShowsTheCheckboxesAndOpensItsScreens() {
		// Only cbFlash is stored, so cbPlay is unset. The test expects the unset box to show
		// checked. A click on each box then saves the opposite string.
		prefs.edit().putString("cbFlash", "IsNotChecked").commit();
		Setting setting = open(Setting.class, 1);
		CheckBox flash = setting.findViewById(R.id.cbFlash), play = setting.findViewById(R.id.cbPLAY);
		assertFalse(flash.isChecked());
		assertTrue(play.isChecked());
		flash.performClick();
		play.performClick();
		assertEquals("IsChecked", prefs.getString("cbFlash", ""));
		assertEquals("IsNotChecked", prefs.getString("cbPlay", ""));

		// Each click is followed by reading its intent, so every check sees the activity that this
		// click started.
		setting.findViewById(R.id.bScreen).performClick();
		assertEquals(FlashNO.class.getName(), started(setting));
		setting.findViewById(R.id.bAbout).performClick();
		assertEquals(About.class.getName(), started(setting));
		setting.findViewById(R.id.bFScreen).performClick();
		Intent menu = shadowOf(setting).getNextStartedActivity();
		assertEquals(FMenu.class.getName(), menu.getComponent().getClassName());
		// FMenu receives the same "Zero" as Setting, 1 here, which it can hand back when it
		// returns to Setting.
		assertEquals(1, menu.getIntExtra("Zero", -1));
	}

	@Test
	public void startUpShowsTheFirstUseDialogOnlyOnce() {
		// On first use the button only shows a dialog and starts nothing. Pressing neutral saves
		// "done" under startD and then starts StartUp.
		Setting setting = open(Setting.class, 1);
		setting.findViewById(R.id.bStartUp).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(setting).getNextStartedActivity());
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("done", prefs.getString("startD", ""));
		assertEquals(StartUp.class.getName(), started(setting));

		// Clears the remembered latest dialog. Without this, the first dialog would still be
		// returned, and the null check could not prove that no dialog shows on the second press.
		ShadowAlertDialog.reset();
		setting.findViewById(R.id.bStartUp).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(StartUp.class.getName(), started(setting));
	}

	@Test
	public void backReturnsToTheScreenThatEachZeroNames() {
		// The array index is the "Zero" value, for example 3 leads back to Strober. Back must
		// start that screen with exactly FLAG_ACTIVITY_CLEAR_TOP as its flags and finish Setting.
		Class<?>[] screens = { FlashNO.class, Main.class, And.class, Strober.class, Bush.class, Screening.class };
		for (int zero = 0; zero < screens.length; zero++) {
			Setting setting = open(Setting.class, zero);
			setting.onBackPressed();
			Intent back = shadowOf(setting).getNextStartedActivity();
			assertEquals(screens[zero].getName(), back.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
			assertTrue(setting.isFinishing());
		}
	}

	@Test
	public void withoutAFlashFlashScreensShowsANoticeInstead() {
		// Replaces setUp's flash phone before Setting is built, so the flash-screens button finds
		// no flash.
		Device.phone(false);
		Setting setting = open(Setting.class, 0);
		setting.findViewById(R.id.bFScreen).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(setting).getNextStartedActivity());
		press(AlertDialog.BUTTON_NEUTRAL);
		// The neutral button only dismisses the notice; no activity was started before it.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void flashMenuOpensTheFlashScreensAndBackReturnsToSetting() {
		// Buttons and screens pair by index, and the same menu instance takes all five clicks in
		// turn.
		int[] buttons = { R.id.strobeer, R.id.mooner, R.id.busher, R.id.ander, R.id.meter };
		Class<?>[] screens = { Strober.class, Screening.class, Bush.class, And.class, Main.class };
		FMenu menu = open(FMenu.class, 4);
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(menu));
		}
		menu.onBackPressed();
		Intent back = shadowOf(menu).getNextStartedActivity();
		assertEquals(Setting.class.getName(), back.getComponent().getClassName());
		// The "Zero" that FMenu received, 4, must travel back to Setting.
		assertEquals(4, back.getIntExtra("Zero", -1));
	}

	@Test
	public void withoutAFlashTheFlashMenuOnlyToasts() {
		Device.phone(false);
		FMenu menu = open(FMenu.class, 0);
		// Without a flash, the tap shows exactly "No Flash !!", starts nothing and leaves the menu
		// open.
		menu.findViewById(R.id.meter).performClick();
		assertEquals("No Flash !!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void aboutLinkOpensTheProVersionInTheMarket() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.market).performClick();
		Intent market = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// Uri equality compares the whole string, so the package id in the link must match
		// exactly.
		assertEquals(Uri.parse("market://details?id=mobi.garreren.torchlightpro"), market.getData());
	}
}
