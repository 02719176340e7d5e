/*
 * Report button of the rate dialog: it closes the dialog after opening mail. sendReport is static,
 * so ReportClickListener sends the same mail without a dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tallavia.Compass.R;

/** The rate dialog's report button: a mail to the developers. */
public class RateReportListener implements View.OnClickListener {
    public final RateDialogHolder holder;

    public RateReportListener(RateDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        sendReport((Activity) holder.context);
        holder.dialog.dismiss();
    }

    /** Opens the mail app, addressed from report_mail, with a subject naming the app. */
    public static void sendReport(Activity activity) {
        // ACTION_SENDTO with a mailto address is offered only to mail apps; both the address and
        // the subject come from string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.report_mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.report_subject));
        activity.startActivity(intent);
    }
}
