/*
 * Switches Bush on a click: when its on flag is set it calls turnOff, otherwise turnOn.
 */
package mobi.garreren.torchlight;

import android.view.View;

class BushToggleListener implements View.OnClickListener {
	final Bush bush;
	BushToggleListener(Bush activity) {
		bush=activity;
	}
	public void onClick(View v) {

		if (bush.on) {
			bush.turnOff();
		} else {
			bush.turnOn();
		}
	}
}
