/*
 * Sends a plain-text share through the system chooser: the recommend_text string, a space, then
 * the store link from RateController.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallavia.Compass.R;

/** The share row: a share chooser with recommend_text and this app's store link. */
public class ShareClickListener implements View.OnClickListener {
    public final Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.recommend_text)
                + " " + RateController.storeLink(activity));
        // The null title leaves the chooser with the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
