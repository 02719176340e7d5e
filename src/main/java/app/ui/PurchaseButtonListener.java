/*
 * Does nothing while the purchase screen has no selected product; otherwise the flow starts now,
 * or after the billing connection is made.
 */
package app.ui;

import android.view.View;

import com.tallavia.Compass.PurchaseActivity;

/** Starts the store's purchase flow for the product shown on the purchase screen. */
public class PurchaseButtonListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public PurchaseButtonListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedSku != null) {
            activity.billingManager.initiatePurchaseFlow(activity.selectedSku);
        }
    }
}
