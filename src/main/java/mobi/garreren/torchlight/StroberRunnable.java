/*
 * When run, it calls Strober's showStatusMessage and does nothing else.
 */
package mobi.garreren.torchlight;

class StroberRunnable implements Runnable {
    final Strober strober;
    StroberRunnable(Strober activity) {
        strober = activity;
    }
    
    
    public void run() {
        strober.showStatusMessage();
        
    }
}
