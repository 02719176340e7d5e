/*
 * Passes its fixed package name to the settings screen's shareApp on click; subclasses only choose
 * the package.
 */
package app.ui;

import android.view.View;

import com.tallavia.Compass.SettingsActivity;

/** A toolbar share button: shares this app through the given app, when it is installed. */
public class ShareListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final String packageName;

    public ShareListener(SettingsActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp(packageName);
    }
}
