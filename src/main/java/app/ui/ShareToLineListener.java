/*
 * Shares through the package named below, via ShareListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class ShareToLineListener extends ShareListener {
    public ShareToLineListener(SettingsActivity activity) {
        super(activity, "jp.naver.line.android");
    }
}
