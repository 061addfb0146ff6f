/*
 * Releases each MediaPlayer it is attached to as soon as that player finishes playback.
 */
package mobi.garreren.torchlight;

import android.media.MediaPlayer;

class ScreenCompletionListener implements MediaPlayer.OnCompletionListener {
	final Screen screen;
	ScreenCompletionListener(Screen activity) {
		screen = activity;
	}
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
