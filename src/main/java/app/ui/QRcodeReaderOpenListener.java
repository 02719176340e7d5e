/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class QRcodeReaderOpenListener extends SiblingAppListener {
    public QRcodeReaderOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.QRcodeReader");
    }
}
