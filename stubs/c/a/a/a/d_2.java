// Stand-in for the store's billing client. No store is here: a connection is made at once
// (reported on the main thread), and the store holds only what a test's own call puts in
// ownedPurchases and products, so it answers unpaid. The purchase flow never completes a
// payment; a test's own call to d.listener reports a purchase as the store would.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class d_2 extends c_2 {
    public static final List<Purchase> ownedPurchases = new ArrayList<>();
    public static final List<SkuDetails> products = new ArrayList<>();

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final Updates d;
    public final Context e;
    /** The store's service: none here. */
    public Object f;
    public m g;
    public ExecutorService t;
    /** The product whose purchase flow was last started. */
    public SkuDetails flowProduct;

    public d_2(Context context, PurchasesListener listener) {
        e = context;
        d = new Updates();
        d.listener = listener;
    }

    public static class Updates {
        public PurchasesListener listener;

        public void a() {
            listener = null;
        }
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    @Override
    public void startConnection(SetupListener listener) {
        final m connection = new m(this, listener);
        g = connection;
        a = 1;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connection.onServiceConnected(null, null);
            }
        });
    }

    @Override
    public List<Purchase> queryPurchases(String type) {
        // Ignores type and answers at once from the static list, while the real client asks the
        // store for that product type.
        return new ArrayList<>(ownedPurchases);
    }

    @Override
    public void querySkuDetails(String type, List<String> skus, i listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (a() && skus.contains(product.b.optString("productId")) && type.equals(product.b.optString("type"))) {
                found.add(product);
            }
        }
        listener.a(new g_2(a() ? 0 : -1), found);
    }

    @Override
    public g_2 launchBillingFlow(Activity activity, SkuDetails sku) {
        // Only records the product and returns 0; the real client opens the store's purchase
        // screen and reports through the purchases listener.
        flowProduct = sku;
        return new g_2(0);
    }

    @Override
    public g_2 acknowledge(a_2 params) {
        for (Purchase purchase : ownedPurchases) {
            if (params.a.equals(purchase.a())) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (org.json.JSONException ignored) {
                }
                return new g_2(0);
            }
        }
        return new g_2(8);
    }
}
