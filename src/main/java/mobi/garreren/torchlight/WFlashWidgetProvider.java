/*
 * Builds the click action for the large flash widget. A tap sends a broadcast to WidgetReceiver,
 * and that receiver switches the torch and redraws the widgets. On deletion it shows a toast after
 * the base class has run.
 */
package mobi.garreren.torchlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

public class WFlashWidgetProvider extends AppWidgetProvider {

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		Toast.makeText(context, "Widget Deleted", Toast.LENGTH_SHORT).show();
		
	}


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		// The action and widget ids go in the extras. WidgetReceiver does not read them in its
		// onReceive.
		Intent intent = new Intent(context, WidgetReceiver.class);
		intent.setAction("mobi.garreren.torchlight");
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

		// Request code 0 and flags 0 make every update reuse one matching PendingIntent rather
		// than make new ones.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);

		// Get the layout for the widget and attach an on-click listener
		// to the button.

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.w_flash);

		views.setOnClickPendingIntent(R.id.bwid, pendingIntent);


		// One RemoteViews is pushed to all the given ids in a single call.
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}

}
