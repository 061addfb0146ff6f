/*
 * Handles a StartUp dialog button by closing the dialog, with no other effect.
 */
package mobi.garreren.torchlight;

import android.content.DialogInterface;

class StartUpCancelListener implements DialogInterface.OnClickListener {

	final StartUp startUp;

	StartUpCancelListener(StartUp activity) {
		startUp = activity;

	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

	}

}
