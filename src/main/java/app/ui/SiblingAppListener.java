/*
 * On click marks the package as opened in NewLabelState, then lets the settings screen open that
 * app or its store page; subclasses only fix the package.
 */
package app.ui;

import android.view.View;

import com.tallavia.Compass.SettingsActivity;

/** A sibling app's row: its "new" label goes, then the app or its store page opens. */
public class SiblingAppListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final String packageName;

    public SiblingAppListener(SettingsActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        activity.newLabelState.markOpened(packageName);
        activity.openAppOrStore(packageName);
    }
}
