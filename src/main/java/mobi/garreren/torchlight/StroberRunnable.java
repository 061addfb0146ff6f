package mobi.garreren.torchlight;

class StroberRunnable implements Runnable {
    final Strober strober;
    StroberRunnable(Strober sr) {
        strober = sr;
    }
    
    
    /**
     * Only calls strober.showStatusMessage, for wherever a Runnable is required.
     */
    public void run() {
        strober.showStatusMessage();
        
    }
}
