package mobi.garreren.torchlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, as the README says: Robolectric stands in for a phone with a camera
 * flash. The launcher activity runs, the 3 s pass, the started intents are followed to the screen
 * that stays, and that screen is printed and saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));

		Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		for (long until = System.currentTimeMillis() + 10000; intent != null
				&& System.currentTimeMillis() < until;) {
			String name = pm.resolveActivity(intent, 0).activityInfo.name;
			screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("Started " + name);
			while ((intent = shadowOf(screen).getNextStartedActivity()) == null
					&& name.endsWith(".Splash"))
				Thread.sleep(100);
		}

		System.out.println("Showing: " + screen.getClass().getSimpleName() + ", torch "
				+ (TorchScreensTest.lit(screen) ? "on" : "off"));

		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}
}
