/*
 * Finishes the purchase screen on click, exactly as ActivityFinishListener does.
 */
package app.ui;

import android.app.Activity;

/** The purchase screen's return button. */
public class PurchaseCloseListener extends ActivityFinishListener {
    public PurchaseCloseListener(Activity activity) {
        super(activity);
    }
}
