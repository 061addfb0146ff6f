/*
 * Home-screen widget whose button sends a broadcast to WidgetReceiver with action
 * "mobi.garreren.torchlight" and the ids of the widgets being updated. onUpdate builds one
 * PendingIntent and one RemoteViews and applies them to every id; onDeleted only shows a toast.
 */
package mobi.garreren.torchlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

public class FlashWidgetProvider extends AppWidgetProvider {

	/**
	 * Replaced on every onUpdate call.
	 */
	RemoteViews views;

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

		views = new RemoteViews(context.getPackageName(), R.layout.assistive);
		views.setOnClickPendingIntent(R.id.assistive, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
