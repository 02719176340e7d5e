/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class LinkCameraOpenListener extends SiblingAppListener {
    public LinkCameraOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.LinkCamera");
    }
}
