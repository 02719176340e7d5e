/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class FlashlightOpenListener extends SiblingAppListener {
    public FlashlightOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.Flashlight");
    }
}
