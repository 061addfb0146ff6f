package mobi.garreren.torchlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Sets up the phone that Robolectric stands in for: a camera flash or none, and the sounds known. */
final class Device {

	static void phone(boolean flash) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}
}
