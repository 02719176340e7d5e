/*
 * Saves the rated flag, which makes showExitPopup refuse from then on, then opens the store page
 * and closes the dialog.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.tallavia.Compass.App;

/** The rate dialog's rate button: opens this app's store page; the prompt does not come back. */
public class RateButtonListener implements View.OnClickListener {
    public final RateDialogHolder holder;

    public RateButtonListener(RateDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        App.prefs.putBoolean(RateController.RATED, true);
        // The holder's context must be an Activity, or this cast fails.
        RateController.openStorePage((Activity) holder.context);
        holder.dialog.dismiss();
    }
}
