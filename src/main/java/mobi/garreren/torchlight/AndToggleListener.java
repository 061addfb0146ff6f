/*
 * Switches And on a click: when its on flag is set it calls turnOff, otherwise turnOn.
 */
package mobi.garreren.torchlight;

import android.view.View;

class AndToggleListener implements View.OnClickListener {
	final And and;
	AndToggleListener(And activity) {
		and = activity;
	}
	public void onClick(View v) {

		if (and.on) {
			and.turnOff();
		} else {
			and.turnOn();
		}
	}
}
