/*
 * A settings row that opens its sibling package through SiblingAppListener.
 */
package app.ui;

import com.tallavia.Compass.SettingsActivity;

public class CalculatorOpenListener extends SiblingAppListener {
    public CalculatorOpenListener(SettingsActivity activity) {
        super(activity, "com.tallavia.Calculator");
    }
}
