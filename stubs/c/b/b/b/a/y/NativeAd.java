// Stand-in for the ad network's native ad: load() hands over a plain view marked "Ad".
package c.b.b.b.a.y;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAd {
    public interface Callback {
        void onLoaded(NativeAd ad);
    }

    public TextView view;

    public static void load(Context context, String adUnitId, a_2.Request request, Callback callback) {
        NativeAd ad = new NativeAd();
        ad.view = new TextView(context);
        ad.view.setText("Ad");
        callback.onLoaded(ad);
    }

    public void destroy() {
        view.setVisibility(View.GONE);
    }
}
