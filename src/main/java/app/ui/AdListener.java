/*
 * Store callback for the interstitial: a loaded ad goes into the helper's interstitialAd with a
 * close action, and a failed load leaves the field null.
 */
package app.ui;

import c.b.b.b.a.y.a_2;

/** Keeps the loaded interstitial; once it closes after an exit was asked for, the screen finishes. */
public class AdListener extends a_2.LoadCallback {
    public final AdHelper helper;

    public AdListener(AdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        helper.interstitialAd = ad;
        ad.closeCallback = new Runnable() {
            @Override
            public void run() {
                // Cleared on close so the helper holds no closed ad; exitRequested decides whether
                // closing also ends the screen.
                helper.interstitialAd = null;
                if (helper.exitRequested) {
                    helper.activity.finish();
                }
            }
        };
    }

    @Override
    public void onAdFailedToLoad(String error) {
        helper.interstitialAd = null;
    }
}
