/*
 * Wraps the store client. The constructor connects and, once connected, calls onSetupFinished and
 * then reports the owned in-app purchases. Later requests go through execute, which reconnects on
 * demand. isServiceConnected follows the last setup result and disconnects, and onPurchasesUpdated
 * forwards successful purchase-flow results to the same callback.
 */
package app.ui;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import c.a.a.a.a_2;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.g_2;

/**
 * The store connection. On setup it calls onSetupFinished and hands the owned purchases to
 * onPurchasesVerified, as it does with the purchases that the purchase flow reports.
 */
public class BillingManager implements c_2.PurchasesListener {

    public interface BillingCallback {
        void onSetupFinished();

        void onPurchasesVerified(List<Purchase> purchases);
    }

    public c_2 billingClient;
    public boolean isServiceConnected;
    private final Activity activity;
    private final BillingCallback callback;

    public BillingManager(Activity activity, final BillingCallback callback) {
        this.activity = activity;
        // callback is assigned before the client is built and before connecting, so listener calls
        // that arrive from either can already use it.
        this.callback = callback;
        billingClient = new d_2(activity, this);
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                callback.onSetupFinished();
                callback.onPurchasesVerified(billingClient.queryPurchases("inapp"));
            }
        });
    }

    public void startServiceConnection(final Runnable onConnected) {
        billingClient.startConnection(new c_2.SetupListener() {
            @Override
            public void onSetupFinished(g_2 result) {
                // Only a result whose a is 0 counts as connected; any other code leaves
                // onConnected unrun, so the constructor's setup callbacks never fire in that case.
                isServiceConnected = result.a == 0;
                if (isServiceConnected && onConnected != null) {
                    onConnected.run();
                }
            }

            @Override
            public void onDisconnected() {
                // Only the flag is cleared; the next execute call starts a new connection.
                isServiceConnected = false;
            }
        });
    }

    /** Runs the request now when connected, else once a connection is made. */
    private void execute(Runnable request) {
        if (isServiceConnected) {
            request.run();
        } else {
            // If this connection also fails, request is never run and nothing is reported.
            startServiceConnection(request);
        }
    }

    public void initiatePurchaseFlow(final SkuDetails sku) {
        execute(new Runnable() {
            @Override
            public void run() {
                billingClient.launchBillingFlow(activity, sku);
            }
        });
    }

    public void acknowledgePurchase(final a_2 params) {
        execute(new Runnable() {
            @Override
            public void run() {
                billingClient.acknowledge(params);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(g_2 result, List<Purchase> purchases) {
        // Any other result, or a null list, is ignored, so the callback only ever receives a
        // usable list.
        if (result.a == 0 && purchases != null) {
            callback.onPurchasesVerified(purchases);
        }
    }
}
