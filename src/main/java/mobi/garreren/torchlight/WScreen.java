/*
 * Provides the screen-light widget, whose tap opens the Screen activity. onUpdate builds the
 * layout and click action for each widget id and pushes it. onReceive first lets the base class
 * dispatch the broadcast, which is how onUpdate and onDeleted are reached.
 */
package mobi.garreren.torchlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

public class WScreen extends AppWidgetProvider{
	
	 @Override
	    public void onDeleted(Context context, int[] appWidgetIds) {
			super.onDeleted(context, appWidgetIds);
			Toast.makeText(context, "Widget Deleted", Toast.LENGTH_SHORT).show();

		}
	 
	 @Override
		public void onReceive(Context context, Intent intent) {
		    // The base call must come first, because it routes update and delete broadcasts to
		    // onUpdate and onDeleted.
		    super.onReceive(context, intent);
		 	
		 	// This RemoteViews uses R.layout.screen, while onUpdate uses R.layout.w_screen.
		 	RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.screen);
		 
			Intent i = new Intent(context, Screen.class);
			PendingIntent pintent = PendingIntent
					.getActivity(context, 0, i, 0);
			
			views.setOnClickPendingIntent(R.id.w_screen, pintent);
			
		    
		}
     

	 @Override 
   public void onUpdate(Context context, AppWidgetManager appWidgetManager, 
        int[] appWidgetIds) { 
 
	 
     // An empty id array updates nothing.
     for (int widgetId : appWidgetIds) {  

			Intent i = new Intent(context, Screen.class);
			// Request code 0 with identical intents makes the system hand back the same
			// PendingIntent on every pass.
			PendingIntent pintent = PendingIntent
					.getActivity(context, 0, i, 0);
					
			
			RemoteViews views = new RemoteViews(context.getPackageName(),
			        R.layout.w_screen);  

			views.setOnClickPendingIntent(R.id.w_screen, pintent);

		    		  	
      // Tell the AppWidgetManager to perform an update on the current app widget 
     appWidgetManager.updateAppWidget(widgetId, views); 
     
     } 
   } 
}
