package mobi.garreren.torchlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

/**
 * Settings screen. The two checkboxes are saved as the strings "IsChecked"/"IsNotChecked"; a
 * missing key is treated as checked everywhere. Back returns to the screen named by the "Zero"
 * extra.
 */
public class Setting extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private ImageButton screenButton;
	private ImageButton flashScreenButton;
	private ImageButton aboutButton;
	private ImageButton startUpButton;
	private CheckBox flashCheckBox;
	private CheckBox playCheckBox;
	private boolean hasFlashFeature;

	// The function to remove preference.
	private void removePreference(final String arg) {
		// Shared Preferences is another form of persistent data, but this one
		// is used by entire application.
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		final SharedPreferences.Editor editPrefs = prefs.edit();
		editPrefs.remove(arg);
		editPrefs.commit();
	}

	// The function used to save preference
	final void savePreference(final String arg, final String value) {
		// Shared Preferences is another form of persistent data, but this one
		// is used by entire application.
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		final SharedPreferences.Editor editPrefs = prefs.edit();

		// An existing key is first removed and committed through a separate editor. Both branches
		// end with the key holding value.
		if (prefs.contains(arg)) {
			removePreference(arg);

			editPrefs.putString(arg, value);
			editPrefs.commit();
		} else {
			editPrefs.putString(arg, value);
			editPrefs.commit();
		}
	}

	// The function to get preference.
	private String getPreference(final String string) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getString(string, "");
	}

	void bindViews() {
		hasFlashFeature = getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

		screenButton = (ImageButton) this.findViewById(R.id.bScreen);
		flashScreenButton = (ImageButton) this.findViewById(R.id.bFScreen);
		aboutButton = (ImageButton) this.findViewById(R.id.bAbout);
		startUpButton = (ImageButton) this.findViewById(R.id.bStartUp);
		flashCheckBox = (CheckBox) this.findViewById(R.id.cbFlash);
		flashCheckBox.setOnCheckedChangeListener(this);
		playCheckBox = (CheckBox) this.findViewById(R.id.cbPLAY);
		playCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onBackPressed() {
		// Return a Bundle containing any extras included in the intent, or null
		// if none are found.
		final Bundle extras = getIntent().getExtras();

		// A non-empty bundle is dispatched on "Zero": 0 FlashNO, 1 Main, 2 And, 3 Strober, 4 Bush,
		// 5 Screening. getInt returns 0 when the key is absent, so such a bundle goes to FlashNO.
		// Any other value neither starts anything nor finishes.
		if (extras.isEmpty()) {
			finish();
		} else {
			// Retrieve the value for the "Zero" key, or 0 if no mapping
			// exists.
			if (extras.getInt("Zero") == 0) {
				final Intent flashNoIntent = new Intent(getApplicationContext(),
						FlashNO.class);
				// CLEAR_TOP closes any activities above an existing instance of the target in the
				// task instead of stacking another copy.
				flashNoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(flashNoIntent);
				// Call this when your activity is done and should be closed.
				// The ActivityResult is propagated back to whoever launched you
				// via onActivityResult().
				finish();
			}

			if (extras.getInt("Zero") == 1) {
				final Intent mainIntent = new Intent(getApplicationContext(),
						Main.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
				finish();
			}

			if (extras.getInt("Zero") == 2) {
				final Intent andIntent = new Intent(getApplicationContext(),
						And.class);
				andIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(andIntent);
				finish();
			}

			if (extras.getInt("Zero") == 3) {
				final Intent stroberIntent = new Intent(getApplicationContext(),
						Strober.class);
				stroberIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(stroberIntent);
				finish();
			}

			if (extras.getInt("Zero") == 4) {
				final Intent bushIntent = new Intent(getApplicationContext(),
						Bush.class);
				bushIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(bushIntent);
				finish();
			}

			if (extras.getInt("Zero") == 5) {
				final Intent screeningIntent = new Intent(getApplicationContext(),
						Screening.class);
				screeningIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(screeningIntent);
				finish();
			}
		}
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		switch (buttonView.getId()) {

		case R.id.cbPLAY:
			// The stored strings are read case-insensitively by the other activities. Only
			// "IsChecked" or an absent key counts as on.
			if (playCheckBox.isChecked()) {
				savePreference("cbPlay", "IsChecked");
			} else {
				savePreference("cbPlay", "IsNotChecked");
			}
			break;

		case R.id.cbFlash:
			if (flashCheckBox.isChecked()) {
				savePreference("cbFlash", "IsChecked");
			} else {
				savePreference("cbFlash", "IsNotChecked");
			}
			break;
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {

		case R.id.bStartUp:
			// While "startD" has no value, tapping StartUp shows dialog 1 instead of opening the
			// StartUp screen.
			final String checkDialog = getPreference("startD");
			if (checkDialog.isEmpty()) {
				showDialog(1);
			} else {
				// Explicit intent to open one of the activity
				startActivity(new Intent(Setting.this, StartUp.class));
			}
			break;

		case R.id.bAbout:
			// Explicit intent to open one of the activity
			startActivity(new Intent(Setting.this, About.class));
			break;

		case R.id.bFScreen:
			// The caller's "Zero" value is forwarded to FMenu unchanged; it becomes 0 when absent.
			final Bundle extras = getIntent().getExtras();
			if (hasFlashFeature) {
				final Bundle menuExtras = new Bundle();
				menuExtras.putInt("Zero", extras.getInt("Zero"));

				final Intent menuIntent = new Intent(Setting.this, FMenu.class);
				menuIntent.putExtras(menuExtras);
				startActivity(menuIntent);
				finish();
			} else if (!hasFlashFeature) {
				showDialog(2);
			}
			break;

		case R.id.bScreen:
			final Intent flashNoIntent = new Intent(Setting.this, FlashNO.class);
			startActivity(flashNoIntent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// To enable full screen mode.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting);
		bindViews();

		final String chkBox = getPreference("cbFlash");
		// The checkbox shows unchecked only for a stored value other than "IsChecked". Empty
		// defaults to checked, matching how the readers treat it.
		if ((!chkBox.isEmpty()) && (!chkBox.equalsIgnoreCase("IsChecked"))) {
			flashCheckBox.setChecked(false);
		} else {
			flashCheckBox.setChecked(true);
		}

		final String chkBoxPlay = getPreference("cbPlay");
		if ((!chkBoxPlay.isEmpty())
				&& (!chkBoxPlay.equalsIgnoreCase("IsChecked"))) {
			playCheckBox.setChecked(false);
		} else {
			playCheckBox.setChecked(true);
		}

		screenButton.setOnClickListener(this);
		flashScreenButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		startUpButton.setOnClickListener(this);
	}

	/**
	 * showDialog ids: 1 is the first-use StartUp note and 2 is the no-flash notice. Other ids fall
	 * through to the framework, which returns null.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		// Dialogs shown through showDialog(int) are built here, keyed by the
		// integer passed to it.
		case 1:
			// Not cancelable, so Back cannot dismiss it; only the OKay button closes it.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this)
			// AlertDialog.Builder() provides methods to construct AlertDialogs.
			// create() method creates an AlertDialog with specified Builder
			// parameters.
					.setMessage(
							"From here you can select default STARTUp screen.\nThis message will be displayed when app is used first time.\nEnjoy !!!!")
					// setMessage(Spanned/Sequence) method sets the message
					// displayed in the dialog.
					.setTitle("STARTUp")
					.setCancelable(false)
					// setTitle() sets the title displayed in the Dialog.
					.setNeutralButton("OKay",
							new SettingConfirmListener(this));
			// setCancelable(false) means the dialog is not cancelable.
			dialog = builder.create();
			break;

		case 2:
			// Shown only when the device reports no camera flash; CLOSE is the only way out.
			final AlertDialog.Builder noFlashBuilder = new AlertDialog.Builder(this)
			// setPositive/Negative/NeutralButton() methods set a listener
			// to be invoked when the positive/negative/neutral button
			// of the dialog is pressed.
					.setMessage(
							"Sorry, Your Device Doesn't Support FlashLight!"
									+ "\nChoose Screen Light")
					.setTitle("!!FlashLight Not Found!!").setCancelable(false)
					.setNeutralButton("CLOSE",
							new SettingDismissListener(this));
			dialog = noFlashBuilder.create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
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
