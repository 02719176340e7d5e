// Stand-in for the ad network's interstitial ad. No ad network is here: a() loads a plain ad at
// once, and a loaded ad, when shown by d(), reports itself closed.
package c.b.b.b.a.y;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public static class Request {
    }

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(a_2 ad);

        public abstract void onAdFailedToLoad(String error);
    }

    public Runnable closeCallback;

    public static void a(Context context, String adUnitId, Request request, LoadCallback callback) {
        if (adUnitId == null || request == null) {
            callback.onAdFailedToLoad("no ad unit or request");
        } else {
            callback.onAdLoaded(new a_2());
        }
    }

    public void d(Activity activity) {
        if (closeCallback != null) closeCallback.run();
    }
}
