/*
 * Lets the user pick a default startup screen. onCreate fills a ViewPager from
 * StartUpPagerAdapter. Six dialogs, ids 0 to 5, each confirm one screen: SIMPLE, ANDROID, BUSH,
 * MOON, STROBE or NOFLASH. Each has a Select button and a CLOSE button, each wired to its own
 * listener that receives this activity. onCreateDialog builds these dialogs when showDialog is
 * called with one of those ids. savePreference writes string values to the app-wide default
 * preferences, the same store the other screens read with getString.
 */
package mobi.garreren.torchlight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager.LayoutParams;

public class StartUp extends FragmentActivity {
	StartUpPagerAdapter pagerAdapter; 
	ViewPager pager;

	// The function used to save preference.
	final void savePreference(final String arg, final String value) {
		// Shared Preferences is another form of persistent data, but this one
		// is used by entire application.
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		final SharedPreferences.Editor editPrefs = prefs.edit();

		// putString overwrites an existing key on its own, so both branches end with the new value
		// stored once commit returns.
		if (prefs.contains(arg)) {
			removePreference(arg);

			editPrefs.putString(arg, value);
			editPrefs.commit();
		} else {
			editPrefs.putString(arg, value);
			editPrefs.commit();
		}
	}

	// The function to remove preference.
	private void removePreference(final String arg) {
		// getPreferences with MODE_PRIVATE opens the file that belongs to this activity, not the
		// default shared file that savePreference writes to.
		final SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		final SharedPreferences.Editor editPrefs = prefs.edit();
		editPrefs.remove(arg);
		editPrefs.commit();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.startup);
		// The adapter is handed this activity along with the support fragment manager that hosts
		// the pager's fragments.
		pagerAdapter = new StartUpPagerAdapter(this, this.getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			// Every dialog is non-cancelable, so back or a tap outside cannot dismiss it, and one
			// of its two buttons must be pressed.
			final AlertDialog.Builder simpleBuilder = new AlertDialog.Builder(this)
			// AlertDialog.Builder() provides methods to construct AlertDialogs.
			// create() method creates an AlertDialog with specified Builder
			// parameters.
					.setMessage("Screen ''SIMPLE'' will be selected as default screen")
					// setMessage(Spanned/Sequence) method sets the message
					// displayed in the dialog.
					.setTitle("About").setCancelable(false)
					// setTitle() sets the title displayed in the Dialog.
					.setPositiveButton("Select",
							new StartUpMainListener(this))
					// setCancelable(false) means the dialog is not cancelable.
					.setNegativeButton("CLOSE",
							new StartUpExitListener(this));
			// create() builds the dialog once, and the activity caches managed dialogs by id, so
			// later showDialog calls reuse it.
			dialog = simpleBuilder.create();
			break;

		case 1:
			final AlertDialog.Builder androidBuilder = new AlertDialog.Builder(this)
			// setPositive/Negative/NeutralButton() methods set a listener
			// to be invoked when the positive/negative/neutral button
			// of the dialog is pressed.
					.setMessage("Screen ''ANDROID'' will be selected as default screen")
					.setTitle("About")
					.setCancelable(false)
					.setPositiveButton("Select",
							new StartUpAndroidListener(this))
					.setNegativeButton("CLOSE",
							new StartUpSkipListener(this));
			dialog = androidBuilder.create();
			break;

		case 2:
			final AlertDialog.Builder bushBuilder = new AlertDialog.Builder(this)
					.setMessage("Screen ''BUSH'' will be selected as default screen")
					.setTitle("About")
					.setCancelable(false)
					.setPositiveButton("Select",
							new StartUpBushListener(this))
					.setNegativeButton("CLOSE",
							new StartUpDismissListener(this));
			dialog = bushBuilder.create();
			break;

		case 3:
			final AlertDialog.Builder moonBuilder = new AlertDialog.Builder(this)
					.setMessage("Screen ''MOON'' will be selected as default screen")
					.setTitle("About")
					.setCancelable(false)
					.setPositiveButton("Select",
							new StartUpScreeningListener(this))
					.setNegativeButton("CLOSE",
							new StartUpCancelListener(this));
			dialog = moonBuilder.create();
			break;

		case 4:
			final AlertDialog.Builder strobeBuilder = new AlertDialog.Builder(this)
					.setMessage("Screen ''STROBE'' will be selected as default screen")
					.setTitle("About")
					.setCancelable(false)
					.setPositiveButton("Select",
							new StartUpStroberListener(this))
					.setNegativeButton("CLOSE",
							new StartUpCloseListener(this));
			dialog = strobeBuilder.create();
			break;

		case 5:
			final AlertDialog.Builder noFlashBuilder = new AlertDialog.Builder(this)
					.setMessage("Screen ''NOFLASH'' will be selected as default screen")
					.setTitle("About")
					.setCancelable(false)
					.setPositiveButton("Select",
							new StartUpFlashNoListener(this))
					.setNegativeButton("CLOSE",
							new StartUpHideListener(this));
			dialog = noFlashBuilder.create();
			break;

		default:
			// Any other id falls through to the platform default.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
