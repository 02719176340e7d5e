/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class IdPhotoOpenListener extends SiblingAppListener {
    public IdPhotoOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.IdPhoto");
    }
}
