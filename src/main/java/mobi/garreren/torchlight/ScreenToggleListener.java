/*
 * Switches Screen on a click: when its isOn flag is set it calls turnOff, otherwise turnOn.
 */
package mobi.garreren.torchlight;

import android.view.View;

class ScreenToggleListener implements View.OnClickListener {

	final Screen screen;
	ScreenToggleListener(Screen activity) {
		screen = activity;
	}

	public void onClick(View v) {

		if (screen.isOn) {
			screen.turnOff();
		} else {
			screen.turnOn();
		}

	}
}
