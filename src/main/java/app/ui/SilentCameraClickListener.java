/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class SilentCameraClickListener extends SiblingAppListener {
    public SilentCameraClickListener(SettingsActivity activity) {
        super(activity, "com.tallavia.SilentCamera");
    }
}
