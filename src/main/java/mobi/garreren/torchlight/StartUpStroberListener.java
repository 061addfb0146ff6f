/*
 * Saves "STROBER" as the "startUP" choice, closes the dialog, finishes StartUp and toasts the
 * selection.
 */
package mobi.garreren.torchlight;

import android.content.DialogInterface;
import android.widget.Toast;

class StartUpStroberListener implements DialogInterface.OnClickListener {

	final StartUp startUp;

	StartUpStroberListener(StartUp activity) {
		startUp = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		startUp.savePreference("startUP", "STROBER");
		dialog.dismiss();
		startUp.finish();
		// The application context outlives StartUp, which has just been told to finish.
		Toast.makeText(startUp.getApplicationContext(),
				"STROBE screen selected", Toast.LENGTH_SHORT).show();
	}

}
