/*
 * Tests the home-screen widgets. Four flash widget providers each have their own layout and on/off
 * icons. A tap sends a broadcast to WidgetReceiver, which the test delivers by hand. The receiver
 * keeps the camera in its static "camera" field and the torch state in "flashOn", so a tap on any
 * widget must switch the torch and the icon of every placed flash widget. Failures only toast. The
 * screen widget opens Screen, and deleting a widget toasts "Widget Deleted".
 */
package mobi.garreren.torchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.RemoteViews;

import java.util.List;

import mobi.garreren.torchlight.Device.FlashCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The four flash widgets, their taps through WidgetReceiver, and the screen widget. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { WidgetsTest.HomeScreen.class, FlashCamera.class })
public class WidgetsTest {

	/** The phone's home screen, which, like a real one, updates every placed widget of a provider. */
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	// The four arrays line up by index: provider, layout, lit icon and dark icon. For example,
	// index 3 is WFlashWidgetProvider with w_flash, showing wid_on when lit and wid_off when dark.
	private static final Class<?>[] FLASH_WIDGETS = { FlashWidgetProvider.class,
			SFlashWidgetProvider.class, TFlashWidgetProvider.class, WFlashWidgetProvider.class };
	private static final int[] LAYOUTS = { R.layout.assistive, R.layout.flash, R.layout.t_wid_s, R.layout.w_flash };
	private static final int[] ICONS_ON = { R.drawable.light, R.drawable.but_on_w, R.drawable.twid_on_s, R.drawable.wid_on };
	private static final int[] ICONS_OFF = { R.drawable.nolight, R.drawable.but_off_w, R.drawable.twid_off_s, R.drawable.wid_off };

	private Application app;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		Device.phone(true);
		app = RuntimeEnvironment.getApplication();
		// The shadow of the app's AppWidgetManager, so widgets placed through it are the ones that
		// provider updates reach.
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	@SuppressWarnings("unchecked")
	private int place(Class<?> provider, int layout) {
		// The unchecked cast holds because callers pass only provider classes. createWidget
		// returns the new widget's id.
		return widgets.createWidget((Class<? extends AppWidgetProvider>) provider, layout);
	}

	/** Taps the widget, and delivers the broadcast that the tap sent to WidgetReceiver. */
	private void tap(int widget) {
		// The click only sends a broadcast. The last one sent is taken as the tap's, must address
		// WidgetReceiver, and is delivered to a new receiver instance. A new instance each time is
		// enough because the receiver's state is static.
		widgets.getViewFor(widget).performClick();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent broadcast = sent.get(sent.size() - 1);
		assertEquals(WidgetReceiver.class.getName(), broadcast.getComponent().getClassName());
		new WidgetReceiver().onReceive(app, broadcast);
	}

	private void deletingToasts(int widget) {
		// Sends the deleted broadcast straight to the widget's provider, with that widget's id.
		widgets.getAppWidgetProviderFor(widget).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
		assertEquals("Widget Deleted", ShadowToast.getTextOfLatestToast());
	}

	private int icon(int widget) {
		// A flash widget's view must be an ImageView; the resource id of its drawable shows which
		// icon is set.
		return shadowOf(((ImageView) widgets.getViewFor(widget)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachFlashWidgetTapSwitchesTheTorchAndEveryFlashWidgetsIcon() {
		// All four widgets are placed before any tap, so each tap must also update widgets of the
		// other providers.
		int[] placed = new int[4];
		for (int i = 0; i < 4; i++)
			placed[i] = place(FLASH_WIDGETS[i], LAYOUTS[i]);
		for (int i = 0; i < 4; i++) {
			tap(placed[i]);
			// The camera is read from the receiver's static field and kept. After the second tap
			// the field must be null and this same camera released, so each pass begins from the
			// off state.
			Camera camera = ReflectionHelpers.getStaticField(WidgetReceiver.class, "camera");
			assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
			assertTrue(shadowOf(camera).isPreviewing());
			for (int j = 0; j < 4; j++)
				assertEquals(ICONS_ON[j], icon(placed[j]));

			tap(placed[i]);
			assertNull(ReflectionHelpers.getStaticField(WidgetReceiver.class, "camera"));
			assertTrue(shadowOf(camera).isReleased());
			for (int j = 0; j < 4; j++)
				assertEquals(ICONS_OFF[j], icon(placed[j]));
			// Deleting is checked for each provider in turn, with the torch already off.
			deletingToasts(placed[i]);
		}
	}

	@Test
	public void withoutAFlashAWidgetTapOnlyToasts() {
		// Without a flash the tap only toasts; no camera is kept and flashOn stays false.
		Device.phone(false);
		tap(place(WFlashWidgetProvider.class, R.layout.w_flash));
		assertEquals("No Flash, Use Screen Widget", ShadowToast.getTextOfLatestToast());
		assertNull(ReflectionHelpers.getStaticField(WidgetReceiver.class, "camera"));
		assertFalse(ReflectionHelpers.<Boolean>getStaticField(WidgetReceiver.class, "flashOn"));
	}

	@Test
	public void aTapThatCannotLightTheTorchToastsAndHoldsNoCamera() {
		int widget = place(WFlashWidgetProvider.class, R.layout.w_flash);
		// While busy, Camera.open throws and the tap toasts "NO Camera".
		FlashCamera.busy = true;
		tap(widget);
		assertEquals("NO Camera", ShadowToast.getTextOfLatestToast());

		FlashCamera.busy = false;
		// While broken, open succeeds but setting the mode throws. The receiver must toast "No
		// Flash", clear its field and release the camera it opened, which FlashCamera.opened
		// records.
		FlashCamera.broken = true;
		tap(widget);
		assertEquals("No Flash", ShadowToast.getTextOfLatestToast());
		assertNull(ReflectionHelpers.getStaticField(WidgetReceiver.class, "camera"));
		assertTrue(shadowOf(FlashCamera.opened).isReleased());
	}

	@Test
	public void screenWidgetTapOpensTheScreenLight() {
		int widget = place(WScreen.class, R.layout.w_screen);
		// The screen widget's click starts Screen directly, with no broadcast to deliver.
		widgets.getViewFor(widget).performClick();
		assertEquals(Screen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		deletingToasts(widget);
	}
}
