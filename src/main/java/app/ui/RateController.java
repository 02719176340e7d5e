/*
 * Decides when to show the rate prompt from the caller's session and crash counts plus three saved
 * keys. It also offers an update dialog and the store page link that other listeners reuse. The
 * rate dialog's buttons write the keys: RATED and DECLINED stop the prompt, and NEXT_SESSION
 * postpones it.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.tallavia.Compass.App;
import com.tallavia.Compass.R;

/**
 * The rate prompt and the update dialog. The prompt shows when no uncaught exception was
 * counted, the user has neither rated nor declined, and the session count has reached the next
 * prompt session (FIRST_PROMPT_SESSION, moved on by each "later").
 */
public class RateController {
    public static final String RATED = "rated";
    public static final String DECLINED = "rateDeclined";
    public static final String NEXT_SESSION = "rateNextSession";
    public static final int FIRST_PROMPT_SESSION = 3;
    public static final int LATER_SESSIONS = 5;

    public final Activity activity;

    public RateController(Activity activity) {
        this.activity = activity;
    }

    public void showIfNeeded(int sessions, int crashes) {
        showExitPopup(sessions, crashes);
    }

    /** Shows the rate prompt when the rule allows it; true when it did. */
    public boolean showExitPopup(int sessions, int crashes) {
        SharedPreferences preferences = App.prefs.sharedPreferences;
        // With no NEXT_SESSION saved, the threshold is FIRST_PROMPT_SESSION: sessions 2 returns
        // false and sessions 3 shows the dialog. After "later" at sessionNum 4, the saved 9 holds
        // the prompt back until sessions reaches 9.
        if (crashes > 0 || preferences.getBoolean(RATED, false) || preferences.getBoolean(DECLINED, false)
                || sessions < preferences.getInt(NEXT_SESSION, FIRST_PROMPT_SESSION)) {
            return false;
        }
        new RateDialogHolder(activity).showRateDialog();
        return true;
    }

    public void showUpdateDialog() {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog.setMessage(R.string.update_message);
        // The update button opens the store page and then closes the dialog.
        dialog.setPositiveButton(activity.getString(R.string.update), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(activity);
                dialog.dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void openStorePage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
    }

    /** This app's store page. */
    public static String storeLink(Activity activity) {
        // The package name comes from the running activity, so the link points at whatever package
        // this build is installed as.
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }
}
