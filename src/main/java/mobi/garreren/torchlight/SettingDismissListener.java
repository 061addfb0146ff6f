/*
 * Handles a settings dialog button by closing the dialog, with no other effect.
 */
package mobi.garreren.torchlight;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnClickListener {
    final Setting setting;

    SettingDismissListener(Setting activity) {
        setting = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
