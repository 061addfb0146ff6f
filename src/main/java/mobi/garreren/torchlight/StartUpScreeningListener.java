/*
 * Saves "SCREENING" as the "startUP" choice, closes the dialog, finishes StartUp and toasts "MOON
 * screen selected".
 */
package mobi.garreren.torchlight;

import android.content.DialogInterface;
import android.widget.Toast;

class StartUpScreeningListener implements DialogInterface.OnClickListener {

	final StartUp startUp;

	StartUpScreeningListener(StartUp activity) {
		startUp = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		startUp.savePreference("startUP", "SCREENING");
		dialog.dismiss();

		startUp.finish();
		// The application context outlives StartUp, which has just been told to finish.
		Toast.makeText(startUp.getApplicationContext(),
				"MOON screen selected", Toast.LENGTH_SHORT).show();
	}

}
