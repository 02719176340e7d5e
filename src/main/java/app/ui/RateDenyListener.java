/*
 * Saves DECLINED so showExitPopup never prompts again until the preferences are cleared, then
 * closes the dialog.
 */
package app.ui;

import android.view.View;

import com.tallavia.Compass.App;

/** The rate dialog's "no thanks": the prompt does not come back. */
public class RateDenyListener implements View.OnClickListener {
    public final RateDialogHolder holder;

    public RateDenyListener(RateDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        App.prefs.putBoolean(RateController.DECLINED, true);
        holder.dialog.dismiss();
    }
}
