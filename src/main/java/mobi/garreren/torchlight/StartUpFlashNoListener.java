/*
 * Saves "FLASHNO" as the "startUP" choice, closes the dialog, finishes StartUp and toasts the
 * selection.
 */
package mobi.garreren.torchlight;

import android.content.DialogInterface;
import android.widget.Toast;

class StartUpFlashNoListener implements DialogInterface.OnClickListener {

	final StartUp startUp;

	StartUpFlashNoListener(StartUp activity) {
		startUp = activity;

	}

	public void onClick(DialogInterface dialog, int which) {

		startUp.savePreference("startUP", "FLASHNO");
		dialog.dismiss();
		startUp.finish();
		// The application context outlives StartUp, which has just been told to finish.
		Toast.makeText(startUp.getApplicationContext(),
				"NoFLASH screen selected", Toast.LENGTH_SHORT).show();
	}

}
