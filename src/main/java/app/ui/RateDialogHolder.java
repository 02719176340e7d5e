/*
 * Builds and shows the rate dialog and wires its four buttons to the rate, decline, report and
 * later listeners. Each listener gets this holder so it can reach the dialog and the context.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tallavia.Compass.R;

/** Holds the rate dialog, which the rate button, the rate prompt and the settings' rate row show. */
public class RateDialogHolder {
    public AlertDialog dialog;
    public Context context;

    public RateDialogHolder(Context context) {
        this.context = context;
    }

    public void showRateDialog() {
        // A new dialog is built only when none exists or the last one is no longer showing, so a
        // second call while it is up adds nothing.
        if (dialog == null || dialog.isShowing() == false) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The context is cast to Activity here and below, so a holder must be given an
            // Activity.
            View dialogView = inflater.inflate(R.layout.dialog_rate, ((Activity)context).findViewById(R.id.linearLayoutRateDialog));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            // Not cancelable: back presses and outside taps do nothing, so one of the four buttons
            // must close it.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button PositiveButton = dialogView.findViewById(R.id.PositiveButton);
            PositiveButton.setOnClickListener(new RateButtonListener(this));

            Button NegativeButton = dialogView.findViewById(R.id.NegativeButton);
            NegativeButton.setOnClickListener(new RateDenyListener(this));

            Button ReportButton = dialogView.findViewById(R.id.ReportButton);
            ReportButton.setOnClickListener(new RateReportListener(this));

            Button NeutralButton = dialogView.findViewById(R.id.NeutralButton);
            NeutralButton.setOnClickListener(new RateLaterListener(this));

            // Skipped for a finishing activity; the dialog is still built and held.
            if (((Activity)context).isFinishing() == false ) {
                dialog.show();
            }
        }
    }
}
