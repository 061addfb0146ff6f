package mobi.garreren.torchlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Sets up the phone that Robolectric stands in for: a camera flash or none, and the sounds known. */
final class Device {

	/**
	 * The phone's camera: like a real one it hands out a new copy of its parameters each time; it
	 * keeps the flash modes it is given, fails when broken, and will not open while another app
	 * holds it (busy).
	 */
	@Implements(Camera.class)
	public static class FlashCamera extends ShadowCamera {
		static final List<String> modes = new CopyOnWriteArrayList<>();
		static volatile boolean broken, busy;
		static volatile Camera opened;
		@RealObject
		private Camera camera;

		@Implementation
		protected static Camera open() {
			if (busy)
				throw new RuntimeException("Fail to connect to camera service");
			return opened = ShadowCamera.open();
		}

		@Override
		@Implementation
		protected Camera.Parameters getParameters() {
			Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
					ReflectionHelpers.ClassParameter.from(Camera.class, camera));
			copy.unflatten(super.getParameters().flatten());
			return copy;
		}

		@Override
		@Implementation
		protected void setParameters(Camera.Parameters params) {
			if (broken)
				throw new RuntimeException("camera lost");
			modes.add(params.getFlashMode());
			super.setParameters(params);
		}
	}

	static void phone(boolean flash) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		FlashCamera.modes.clear();
		FlashCamera.broken = FlashCamera.busy = false;
	}
}
