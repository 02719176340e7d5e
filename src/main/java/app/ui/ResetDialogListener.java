/*
 * On click shows a confirm dialog; only its OK button clears every key in the app's preferences,
 * including the rate flags and the opened_ row flags.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.tallavia.Compass.App;
import com.tallavia.Compass.R;

/** The reset row: asks to confirm, then OK clears the app's saved preferences. */
public class ResetDialogListener implements View.OnClickListener {
    public final Activity activity;

    public ResetDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog.setMessage(R.string.reset_message);
        dialog.setPositiveButton(activity.getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear removes every key in the shared editor's file, and apply writes it
                // asynchronously; the dialog closes right after.
                App.prefs.editor.clear().apply();
                dialog.dialog.dismiss();
            }
        });
        dialog.show();
    }
}
