/*
 * Switches Main on a click: when its on flag is set it calls turnOff, otherwise turnOn.
 */
package mobi.garreren.torchlight;

import android.view.View;

class MainToggleListener implements View.OnClickListener {
	final Main main;
	MainToggleListener(Main activity) {
		main = activity;
	}
	public void onClick(View v) {

		if (main.on) {
			main.turnOff();
		} else {
			main.turnOn();
		}
	}
}
