/*
 * Same wiring as the other flash widget provider, but with the t_wid_s layout. Each update makes
 * tb_wid_s send a broadcast to WidgetReceiver with the widget ids, and deleting a widget shows a
 * toast.
 */
package mobi.garreren.torchlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

public class TFlashWidgetProvider extends AppWidgetProvider {
	/**
	 * Holds the views from the latest onUpdate, and each update replaces it.
	 */
	RemoteViews widgetViews;

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		Toast.makeText(context, "Widget Deleted", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onUpdate(final Context context,
			final AppWidgetManager widgetManager, final int[] widgetIDs) {

		final Intent intent = new Intent(context, WidgetReceiver.class);
		intent.setAction("mobi.garreren.torchlight");
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIDs);
		// Built the same way as in SFlashWidgetProvider, so taps from either widget reach
		// WidgetReceiver with the same action.
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				0, intent, 0);
		widgetViews = new RemoteViews(context.getPackageName(),
				R.layout.t_wid_s);

		widgetViews.setOnClickPendingIntent(R.id.tb_wid_s, pendingIntent);

		widgetManager.updateAppWidget(widgetIDs, widgetViews);
	}
}
