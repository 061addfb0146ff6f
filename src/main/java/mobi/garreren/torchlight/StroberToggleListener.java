/*
 * Starts or stops strobing on a click, based on Strober's strobeOn flag, and then refreshes the
 * strobe UI.
 */
package mobi.garreren.torchlight;

import android.view.View;

class StroberToggleListener implements View.OnClickListener {

	final Strober strober;

	StroberToggleListener(Strober activity) {
		strober = activity;
	}

	public void onClick(View v) {
		if (strober.strobeOn) {
			// then we need to stop it.
			strober.strobeController.stopRequested = true;
			strober.strobeOn = false;
			strober.updateStrobeUi();
		} else {
			// we need to start it.
			strober.strobeThread = new Thread(strober.strobeController);
			strober.strobeThread.start();
			// strobeOn flips as soon as the thread is started, before the thread has done any
			// work.
			strober.strobeOn = true;
			strober.updateStrobeUi();
		}

	}
}
