/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class MagnifierOpenListener extends SiblingAppListener {
    public MagnifierOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.Magnifier");
    }
}
