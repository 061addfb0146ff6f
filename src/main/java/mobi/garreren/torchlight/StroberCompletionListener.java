/*
 * Releases each MediaPlayer it is attached to as soon as that player finishes playback.
 */
package mobi.garreren.torchlight;

import android.media.MediaPlayer;

class StroberCompletionListener implements MediaPlayer.OnCompletionListener {
    final Strober strober;
    StroberCompletionListener(Strober activity) {
        strober = activity;
    }
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
