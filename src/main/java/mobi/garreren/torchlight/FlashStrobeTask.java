package mobi.garreren.torchlight;

import android.hardware.Camera;

/**
 * Singleton class that runs in background thread.  Uses the Camera object to switch flash mode on and off.
 * Runs until stopRequested member variable is set to true.
 * 
 */
public class FlashStrobeTask implements Runnable {

	private static FlashStrobeTask instance = null; 

	public volatile Strober strober;

	/** Flag to request that background task stop running. */
	public volatile boolean stopRequested = false;

	public volatile boolean running = false;

	/** Pauses in milliseconds between "on" and "off" camera flash states. */
	public volatile int onDelayMs = 10, offDelayMs = 500;

	public volatile String errorMessage = "";

	protected FlashStrobeTask() {
		// Singleton pattern, use getInstance()
	}

	public static FlashStrobeTask getInstance() {

		if (instance == null) {
			instance = new FlashStrobeTask();
		}
		return instance;
	}



	@Override
	public void run() {
		// A second thread started on the same instance returns at once while a run is in progress.
		if (running) return;

		// Cleared here so that a stop request left over from an earlier run does not end this one.
		stopRequested = false;
		running = true;
		Camera camera;
		// A camera that another app holds makes open throw: the run ends at once and Strober
		// toasts the error.
		try {
			camera = Camera.open();
		} catch (RuntimeException re) {
			running = false;
			errorMessage = "Error opening camera. It may be in use by another app.";
			strober.runOnUiThread(strober.strobeRunnable);
			return;
		}
		// Both parameter sets are built once, so the loop only alternates between them.
		Camera.Parameters torchParams = camera.getParameters();
		Camera.Parameters offParams = camera.getParameters();
		torchParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		offParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

		while ( ! stopRequested) {
			// Interruption does not end the loop; only stopRequested does. A camera
			// RuntimeException sets that flag and records errorMessage.
			try {
				camera.setParameters(torchParams);
				Thread.sleep(onDelayMs);

				camera.setParameters(offParams);
				Thread.sleep(offDelayMs);						
			} catch (InterruptedException ex) {
			} catch (RuntimeException re) {
				stopRequested = true;
				errorMessage = "Error setting camera flash status. Your device may be unsupported.";
			}
		}
		// Cleanup runs after the loop, so a stop takes effect only after the current sleep, up to
		// offDelayMs (500 ms by default).
		camera.release();
		running = false;
		stopRequested = false;
		// Strober toasts an error that the loop recorded, on its own thread.
		strober.runOnUiThread(strober.strobeRunnable);
	}
	
}
