package mobi.garreren.torchlight;

import android.view.View;

class FlashNoToggleListener implements View.OnClickListener {
	final FlashNO fno;
	FlashNoToggleListener(FlashNO fnoo) {
		fno = fnoo ;
	}
	/**
	 * Branches on fno.on. turnOn and turnOff own the state change.
	 */
	public void onClick(View v) {

		if (fno.on) {
			fno.turnOff();
		} else {
			fno.turnOn();
		}
	}
}
