package app.ui;

import com.tallavia.Compass.SettingsActivity;

/** The Facebook share button. */
public class EqualsKeyListener extends ShareListener {
    public EqualsKeyListener(SettingsActivity activity) {
        super(activity, "com.facebook.katana");
    }
}
