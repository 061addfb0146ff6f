/*
 * Releases each MediaPlayer it is attached to as soon as that player finishes playback.
 */
package mobi.garreren.torchlight;

import android.media.MediaPlayer;

class FlashNoCompletionListener implements MediaPlayer.OnCompletionListener {
	final FlashNO flashNo;
	FlashNoCompletionListener(FlashNO activity) {
		flashNo = activity;

	}
	public void onCompletion(MediaPlayer mp) {

		mp.release();
	}
}
