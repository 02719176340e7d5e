// Stand-in for the store's product details listener.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface i {
    void a(g_2 billingResult, List<SkuDetails> skuDetailsList);
}
