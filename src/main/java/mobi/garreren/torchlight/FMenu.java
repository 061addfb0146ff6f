/*
 * Menu of five image buttons, each launching one screen: Strober, Screening, Bush, And or Main.
 * onCreate checks once whether the device has a camera flash, binds the buttons and routes every
 * click to onClick. onClick either starts the chosen screen with FLAG_ACTIVITY_CLEAR_TOP and
 * closes the menu, or shows a "No Flash !!" toast. Back returns to Setting, carrying the "Zero"
 * extra the menu was started with.
 */
package mobi.garreren.torchlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Menu screen that picks one of the light screens. Every target needs a camera flash, so each
 * button is gated on hasFlash.
 */
public class FMenu extends Activity implements View.OnClickListener {

	ImageButton moonerButton, busherButton, meterButton, anderButton, strobeerButton;
	/**
	 * Set once in onCreate and read by every onClick branch.
	 */
	boolean hasFlash;

	void bindViews() {
		moonerButton = (ImageButton) findViewById(R.id.mooner);
		busherButton = (ImageButton) findViewById(R.id.busher);
		anderButton = (ImageButton) findViewById(R.id.ander);
		meterButton = (ImageButton) findViewById(R.id.meter);
		strobeerButton = (ImageButton) findViewById(R.id.strobeer);
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		// Expects the menu to have been started with extras; Bundle.getInt gives 0 when "Zero" is
		// missing. The value is copied into a fresh bundle, so Setting gets only that key.
		Bundle b = getIntent().getExtras();
		Bundle d = new Bundle();
		d.putInt("Zero", b.getInt("Zero"));
		Intent myIntent = new Intent(FMenu.this, Setting.class);
		myIntent.putExtras(d);
		this.startActivity(myIntent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Every branch follows one pattern: with a flash, CLEAR_TOP removes any activities above
		// an existing instance of the target in the task, and finish drops this menu so back does
		// not return to it.
		case R.id.strobeer:
			if (hasFlash) {
				Intent go = new Intent(getApplicationContext(), Strober.class);
				go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(go);
				finish();
			} else
				Toast.makeText(getApplicationContext(), "No Flash !!", Toast.LENGTH_SHORT).show();
			break;
		case R.id.mooner:
			if (hasFlash) {
				Intent go = new Intent(getApplicationContext(), Screening.class);
				go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(go);
				finish();
			} else
				Toast.makeText(getApplicationContext(), "No Flash !!", Toast.LENGTH_SHORT).show();
			break;
		case R.id.busher:
			if (hasFlash) {
				Intent go = new Intent(getApplicationContext(), Bush.class);
				go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(go);
				finish();
			} else
				Toast.makeText(getApplicationContext(), "No Flash !!", Toast.LENGTH_SHORT).show();
			break;
		case R.id.ander:
			if (hasFlash) {
				Intent go = new Intent(getApplicationContext(), And.class);
				go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(go);
				finish();
			} else
				Toast.makeText(getApplicationContext(), "No Flash !!", Toast.LENGTH_SHORT).show();
			break;
		case R.id.meter:
			if (hasFlash) {
				Intent go = new Intent(getApplicationContext(), Main.class);
				go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(go);
				finish();
			} else
				Toast.makeText(getApplicationContext(), "No Flash !!", Toast.LENGTH_SHORT).show();
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.flash_menu);
		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		bindViews();
		// All five buttons share this activity as their listener; onClick tells them apart by view
		// id.
		moonerButton.setOnClickListener(this);
		busherButton.setOnClickListener(this);
		meterButton.setOnClickListener(this);
		anderButton.setOnClickListener(this);
		strobeerButton.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
