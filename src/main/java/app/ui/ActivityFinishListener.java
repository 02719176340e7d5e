/*
 * Finishes the given activity on click, closing its screen; PurchaseCloseListener reuses this for
 * the purchase screen's return button.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/** A return button: closes its screen. */
public class ActivityFinishListener implements View.OnClickListener {
    public final Activity activity;

    public ActivityFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
