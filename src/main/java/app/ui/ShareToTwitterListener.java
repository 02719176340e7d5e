/*
 * Shares through the package named below, via ShareListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class ShareToTwitterListener extends ShareListener {
    public ShareToTwitterListener(SettingsActivity activity) {
        super(activity, "com.twitter.android");
    }
}
