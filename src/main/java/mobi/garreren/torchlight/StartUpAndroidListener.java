/*
 * Saves "AND" as the "startUP" choice, closes the dialog, finishes StartUp and toasts the
 * selection.
 */
package mobi.garreren.torchlight;

import android.content.DialogInterface;
import android.widget.Toast;

class StartUpAndroidListener implements DialogInterface.OnClickListener {

	final StartUp startUp;

	StartUpAndroidListener(StartUp activity) {
		startUp = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		startUp.savePreference("startUP", "AND");
		dialog.dismiss();
		startUp.finish();
		// The application context outlives StartUp, which has just been told to finish.
		Toast.makeText(startUp.getApplicationContext(),
				"ANDROID screen selected", Toast.LENGTH_SHORT).show();
	}

}
