/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class TextScannerOpenListener extends SiblingAppListener {
    public TextScannerOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.TextScanner");
    }
}
