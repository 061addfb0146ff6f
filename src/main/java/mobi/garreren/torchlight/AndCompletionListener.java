/*
 * Releases each MediaPlayer it is attached to as soon as that player finishes playback.
 */
package mobi.garreren.torchlight;

import android.media.MediaPlayer;

class AndCompletionListener implements MediaPlayer.OnCompletionListener {
	final And and;
	AndCompletionListener(And activity) {
		and =activity;

	}
	public void onCompletion(MediaPlayer mp) {

		mp.release();
	}
}
