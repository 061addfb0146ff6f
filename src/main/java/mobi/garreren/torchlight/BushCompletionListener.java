/*
 * Releases each MediaPlayer it is attached to as soon as that player finishes playback.
 */
package mobi.garreren.torchlight;

import android.media.MediaPlayer;

class BushCompletionListener implements MediaPlayer.OnCompletionListener {
	final Bush bush;
	BushCompletionListener(Bush activity) {
		bush =activity;

	}
	public void onCompletion(MediaPlayer mp) {

		mp.release();
	}
}
