/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class ArMeasureOpenListener extends SiblingAppListener {
    public ArMeasureOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.ArMeasure");
    }
}
