/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class WeatherOpenListener extends SiblingAppListener {
    public WeatherOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.Weather");
    }
}
