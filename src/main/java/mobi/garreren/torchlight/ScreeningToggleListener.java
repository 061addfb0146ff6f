/*
 * Switches Screening's torch on a click: when torchOn is set it calls turnTorchOff, otherwise
 * turnTorchOn.
 */
package mobi.garreren.torchlight;

import android.view.View;

class ScreeningToggleListener implements View.OnClickListener {
	final Screening screening;
	ScreeningToggleListener(Screening activity) {
		screening = activity;
	}
	public void onClick(View v) {
		if (screening.torchOn) {

			screening.turnTorchOff();
		} else {
			screening.turnTorchOn();
		}
	}
}
