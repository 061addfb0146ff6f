/*
 * Releases each MediaPlayer it is attached to as soon as that player finishes playback.
 */
package mobi.garreren.torchlight;

import android.media.MediaPlayer;

class ScreeningCompletionListener implements MediaPlayer.OnCompletionListener {
	final Screening screening;
	ScreeningCompletionListener(Screening activity) {
		screening = activity;
	}
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
