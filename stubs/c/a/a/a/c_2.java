// Stand-in for the store's billing client type; d_2 is its one implementation.
package c.a.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public abstract class c_2 {
    public interface SetupListener {
        void onSetupFinished(g_2 result);

        void onDisconnected();
    }

    public interface PurchasesListener {
        void onPurchasesUpdated(g_2 result, List<Purchase> purchases);
    }

    /** True while connected to the store. */
    public abstract boolean a();

    public abstract void startConnection(SetupListener listener);

    /**
     * Returns a bare list; the real BillingClient returns a PurchasesResult with a response code.
     */
    public abstract List<Purchase> queryPurchases(String type);

    public abstract void querySkuDetails(String type, List<String> skus, i listener);

    public abstract g_2 launchBillingFlow(Activity activity, SkuDetails sku);

    public abstract g_2 acknowledge(a_2 params);
}
