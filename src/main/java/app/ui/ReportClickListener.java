/*
 * Opens the same report mail as the rate dialog's report button, through
 * RateReportListener.sendReport.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/** The report row: a mail to the developers. */
public class ReportClickListener implements View.OnClickListener {
    public final Activity activity;

    public ReportClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RateReportListener.sendReport(activity);
    }
}
