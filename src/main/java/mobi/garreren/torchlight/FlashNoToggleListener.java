package mobi.garreren.torchlight;

import android.view.View;

class FlashNoToggleListener implements View.OnClickListener {
	final FlashNO flashNo;
	FlashNoToggleListener(FlashNO activity) {
		flashNo = activity;
	}
	/**
	 * Branches on flashNo.on. turnOn and turnOff own the state change.
	 */
	public void onClick(View v) {

		if (flashNo.on) {
			flashNo.turnOff();
		} else {
			flashNo.turnOn();
		}
	}
}
