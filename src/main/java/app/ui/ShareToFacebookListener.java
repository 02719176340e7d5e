/*
 * Shares through the package named below, via ShareListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

/** The Facebook share button. */
public class ShareToFacebookListener extends ShareListener {
    public ShareToFacebookListener(SettingsActivity activity) {
        super(activity, "com.facebook.katana");
    }
}
