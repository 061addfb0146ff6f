/*
 * Turns wheel positions from the b callback into a strobe frequency and copies it to the
 * controller's onDelayMs. The a and c callbacks have empty bodies.
 */
package mobi.garreren.torchlight;

import it.sephiroth.android.wheel.view.Wheel;

class StroberWheelListener implements it.sephiroth.android.wheel.view.f {
    final Strober strober;
    StroberWheelListener(Strober activity) {

        strober = activity;
    }
    
    public void a(Wheel wheel, float value, int position) {
        
    }

    public void b(Wheel wheel, float value, int position) {
        // The frequency is (position + 100) * 5. Position 0 gives 500, position -100 gives 0, and
        // position -1 gives 495.
        strober.frequency = (position + 100) * 5;
        // Only results from 0 to 500 reach onDelayMs, which means positions -100 to 0. Position 1
        // stores 505 in frequency but leaves onDelayMs unchanged.
        if (strober.frequency >= 0 && strober.frequency <= 500) {
            strober.strobeController.onDelayMs = strober.frequency;
        }
        
        
    }

    public void c(Wheel wheel, float value, int position) {
        
    }
}
