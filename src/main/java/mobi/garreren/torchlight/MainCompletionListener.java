/*
 * Releases each MediaPlayer it is attached to as soon as that player finishes playback.
 */
package mobi.garreren.torchlight;

import android.media.MediaPlayer;

class MainCompletionListener implements MediaPlayer.OnCompletionListener {
	final Main main;
	MainCompletionListener(Main activity) {
		main = activity;

	}
	public void onCompletion(MediaPlayer mp) {

		mp.release();
	}
}
