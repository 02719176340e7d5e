/*
 * Wraps one product-details request as a Runnable, so it can run now or be handed to
 * startServiceConnection to run after connecting.
 */
package app.ui;

import java.util.List;

import c.a.a.a.i;

/** Asks the store for the details of the given products of one type. */
public class SkuDetailsQuery implements Runnable {
    private final BillingManager manager;
    private final List<String> skus;
    private final String type;
    private final i listener;

    public SkuDetailsQuery(BillingManager manager, List<String> skus, String type, i listener) {
        this.manager = manager;
        this.skus = skus;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        // billingClient is read when this runs, not when the query is built.
        manager.billingClient.querySkuDetails(type, skus, listener);
    }
}
