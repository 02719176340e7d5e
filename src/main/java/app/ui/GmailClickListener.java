/*
 * Shares through the package named below, via ShareListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class GmailClickListener extends ShareListener {
    public GmailClickListener(SettingsActivity activity) {
        super(activity, "com.google.android.gm");
    }
}
