/*
 * Confirms a settings dialog: dismisses it, saves "done" under "startD", then starts the StartUp
 * activity using Setting as the context.
 */
package mobi.garreren.torchlight;

import android.content.DialogInterface;
import android.content.Intent;

class SettingConfirmListener implements DialogInterface.OnClickListener {
    final Setting setting;

    SettingConfirmListener(Setting activity) {
        setting = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The preference is saved before StartUp opens, so the saved value is already in place
        // when it starts.
        setting.savePreference("startD", "done");
        Intent intent = new Intent(setting, StartUp.class);
        setting.startActivity(intent);

    }
}
