package mobi.garreren.torchlight;

import android.content.DialogInterface;

class StartUpCancelListener implements DialogInterface.OnClickListener {

	final StartUp startUp;

	StartUpCancelListener(StartUp pp) {
		startUp = pp;

	}

	/**
	 * Only dismisses the dialog. Nothing is written to preferences.
	 */
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

	}

}
