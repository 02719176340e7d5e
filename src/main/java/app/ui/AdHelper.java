/*
 * Loads a native ad into one frame of the screen and keeps at most one there at a time. The
 * interstitial side is only state here: AdListener fills interstitialAd and reads exitRequested.
 * The static fields are shared by every instance and can change at run time, as
 * ConfigFetchCallback does with interstitialInterval.
 */
package app.ui;

import android.app.Activity;
import android.widget.FrameLayout;

import c.b.b.b.a.y.NativeAd;
import c.b.b.b.a.y.a_2;

/** The ads of a screen: a native ad in its frame and, through AdListener, the interstitial. */
public class AdHelper {
    public static boolean showInterstitialOnExit = false;
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static a_2.Request adRequest = new a_2.Request();
    /** The interstitial shows on exit at every interstitialInterval-th use. */
    public static int interstitialInterval = 3;

    public final Activity activity;
    public boolean exitRequested;
    public a_2 interstitialAd;
    private final FrameLayout frame;
    private NativeAd nativeAd;

    /**
     * frameId must name a FrameLayout in the activity's current layout, so this runs after the
     * layout is set; otherwise frame is null.
     */
    public AdHelper(Activity activity, int frameId) {
        this.activity = activity;
        frame = activity.findViewById(frameId);
    }

    public void loadNativeAd(final int backgroundColor) {
        NativeAd.load(activity, nativeAdUnitId, adRequest, new NativeAd.Callback() {
            @Override
            public void onLoaded(NativeAd ad) {
                // Destroys and removes any ad already shown, so a reload replaces it instead of
                // stacking a second view in the frame.
                destroy();
                nativeAd = ad;
                ad.view.setBackgroundColor(backgroundColor);
                frame.addView(ad.view);
            }
        });
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            frame.removeView(nativeAd.view);
            nativeAd = null;
        }
    }
}
