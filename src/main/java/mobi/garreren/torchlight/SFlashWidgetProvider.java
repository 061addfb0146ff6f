/*
 * Publishes the widget's view. Each update binds the R.id.w_flash view in the flash layout to a
 * broadcast aimed at WidgetReceiver that carries the widget ids, so a tap reaches that receiver
 * instead of opening an activity. Deleting a widget only shows a short toast.
 */
package mobi.garreren.torchlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

public class SFlashWidgetProvider extends AppWidgetProvider {

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		Toast.makeText(context, "Widget Deleted", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Intent intent = new Intent(context, WidgetReceiver.class);
		intent.setAction("mobi.garreren.torchlight");
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.flash);
		remoteViews.setOnClickPendingIntent(R.id.w_flash, pendingIntent);
		// Applies the same views to every id in the batch.
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	}

}
