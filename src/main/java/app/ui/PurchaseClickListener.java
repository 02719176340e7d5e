/*
 * On click records the premium row as opened and then starts the purchase screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.tallavia.Compass.PurchaseActivity;
import com.tallavia.Compass.SettingsActivity;

/** The premium row: its "new" label goes and the purchase screen opens. */
public class PurchaseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PurchaseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The simple class name is the key "PurchaseActivity" that NewLabelState checks for the
        // premium row.
        activity.newLabelState.markOpened(PurchaseActivity.class.getSimpleName());
        activity.startActivity(new Intent(activity, PurchaseActivity.class));
    }
}
