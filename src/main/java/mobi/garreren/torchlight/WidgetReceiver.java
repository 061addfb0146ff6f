/*
 * Switches the camera torch each time a widget broadcast arrives. It redraws the four flash widget
 * providers, then turns the torch on or off. The camera and the flag are static, so they last
 * across broadcasts in the same process. If the process is killed, the flag returns to false and
 * the camera reference is lost.
 */
package mobi.garreren.torchlight;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.RemoteViews;
import android.widget.Toast;

public class WidgetReceiver extends BroadcastReceiver {
	/**
	 * Holds the open camera while the torch is on, and is null otherwise. Only this receiver opens
	 * or releases it.
	 */
	private static Camera camera;
	/**
	 * This flag is the only record of whether the torch is on. It is read before any change is
	 * made.
	 */
	private static boolean flashOn = false;
	RemoteViews assistiveViews;
	RemoteViews tinyWidgetViews;

	

	@Override
	public void onReceive(Context context, Intent intent) {
		
		assistiveViews = new RemoteViews(context.getPackageName(),
				R.layout.assistive);
		tinyWidgetViews = new RemoteViews(context.getPackageName(),
				R.layout.t_wid_s);
		RemoteViews flashViews = new RemoteViews(context.getPackageName(),
				R.layout.flash);
		RemoteViews widgetViews = new RemoteViews(context.getPackageName(),
				R.layout.w_flash);
		

		// Images are picked from flashOn as it is on arrival. When the torch is on, the "off"
		// images are used, and when it is off, the "on" images are used. If turning the torch on
		// then fails, these images are not redrawn.
		if (flashOn) {
			widgetViews.setImageViewResource(R.id.bwid, R.drawable.wid_off);
			flashViews.setImageViewResource(R.id.w_flash,
					R.drawable.but_off_w);
			tinyWidgetViews.setImageViewResource(R.id.tb_wid_s,
					R.drawable.twid_off_s);
			assistiveViews.setImageViewResource(R.id.assistive,R.drawable.nolight);
			
		
			
		} else {
			widgetViews.setImageViewResource(R.id.bwid, R.drawable.wid_on);
			flashViews.setImageViewResource(R.id.w_flash, R.drawable.but_on_w);
			tinyWidgetViews.setImageViewResource(R.id.tb_wid_s,
					R.drawable.twid_on_s);
			assistiveViews.setImageViewResource(R.id.assistive,R.drawable.light);
			
			
			
		}
	
		// update all flash widget views

		AppWidgetManager.getInstance(context).updateAppWidget(
				new ComponentName(context, TFlashWidgetProvider.class),
				tinyWidgetViews);
		
		
		AppWidgetManager.getInstance(context).updateAppWidget(
				new ComponentName(context, WFlashWidgetProvider.class),
				widgetViews);
		
		AppWidgetManager.getInstance(context).updateAppWidget(
				new ComponentName(context, SFlashWidgetProvider.class),
				flashViews);
				
		AppWidgetManager.getInstance(context).updateAppWidget(
				new ComponentName(context, FlashWidgetProvider.class),
				assistiveViews);
		

		// Checks the FEATURE_CAMERA_FLASH system feature before any camera is opened.
		boolean isFlashAvailable = context.getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);

		if (flashOn == false) {
			if (isFlashAvailable) {
				// Camera.open takes the first back-facing camera and returns null when the device
				// has none. It throws while another app holds the camera, which counts as none too.
				try {
					camera = Camera.open();
				} catch (RuntimeException e) {
					camera = null;
				}
				if (camera != null) {
					Camera.Parameters p = camera.getParameters();
					p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					try {
						
						camera.setParameters(p);
						// Starting the preview keeps the camera active, so the torch mode stays
						// lit.
						camera.startPreview();
						flashOn = true;
					} catch (Exception e) {
						// The camera that failed is released, so the next tap can open it again.
						camera.release();
						camera = null;
						Toast.makeText(context, "No Flash", Toast.LENGTH_SHORT)
								.show();

					}
				} else {
					Toast.makeText(context, "NO Camera", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(context, "No Flash, Use Screen Widget",
						Toast.LENGTH_SHORT).show();
				// Without a flash, the state stays off.
				flashOn = false;
			}

		} else {

			// The camera can be null while flashOn is true, for example when the camera was held
			// by an earlier process that no longer exists. In that case only the flag is reset, so
			// the next tap tries to turn the torch on again.
			if (isFlashAvailable && camera != null) {
				// The preview is stopped before release, and the reference is cleared so that the
				// next tap opens a fresh camera.
				camera.stopPreview();
				camera.release();
				camera = null;
				flashOn = false;

			} else {
				flashOn = false;
			}
		}

	}
}
