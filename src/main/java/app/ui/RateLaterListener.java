/*
 * Postpones the prompt to LATER_SESSIONS past the saved "sessionNum", which reads as 0 if absent,
 * and closes the dialog.
 */
package app.ui;

import android.view.View;

import com.tallavia.Compass.App;

/** The rate dialog's "later": the prompt comes back LATER_SESSIONS sessions on. */
public class RateLaterListener implements View.OnClickListener {
    public final RateDialogHolder holder;

    public RateLaterListener(RateDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int sessions = App.prefs.sharedPreferences.getInt("sessionNum", 0);
        // Example: sessionNum 4 saves NEXT_SESSION 9, so showExitPopup refuses until it is called
        // with sessions of 9 or more.
        App.prefs.editor.putInt(RateController.NEXT_SESSION, sessions + RateController.LATER_SESSIONS).apply();
        holder.dialog.dismiss();
    }
}
