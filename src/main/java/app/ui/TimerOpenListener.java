/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class TimerOpenListener extends SiblingAppListener {
    public TimerOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.Timer");
    }
}
