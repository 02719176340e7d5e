/*
 * Shows the rate dialog on every click, without the crash, rated, declined and session checks that
 * showExitPopup applies.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/** The rate row: the rate dialog. */
public class RateClickListener implements View.OnClickListener {
    public final Activity activity;

    public RateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new RateDialogHolder(activity).showRateDialog();
    }
}
