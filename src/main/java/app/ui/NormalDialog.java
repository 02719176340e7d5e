/*
 * Builds one AlertDialog around the dialog_normal layout and exposes its views, so callers set a
 * message and a positive button before calling show. RateController and ResetDialogListener each
 * build a fresh instance per use.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallavia.Compass.R;

/** A dialog from layout dialog_normal: title, divider, message and image stay hidden until set. */
public class NormalDialog {
    public final View view;
    public final AlertDialog dialog;
    public final TextView titleView;
    public final View dividerView;
    public final TextView messageView;
    private final Button positiveButton;
    private final Activity activity;

    public NormalDialog(Activity activity) {
        this.activity = activity;
        // Inflated without a parent; the dialog's own window holds the view.
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_normal, null);
        titleView = view.findViewById(R.id.textViewTitle);
        dividerView = view.findViewById(R.id.viewDivider);
        messageView = view.findViewById(R.id.textViewMessage);
        positiveButton = view.findViewById(R.id.buttonPositive);
        dialog = new AlertDialog.Builder(activity).setView(view).create();
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMessage(int resId) {
        // Each call replaces the text; nothing here hides the message again.
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(resId);
    }

    /** A null listener just closes the dialog. */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        if (listener == null) {
            // Fallback so the button always reacts: a null listener would otherwise leave it doing
            // nothing.
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
        }
        positiveButton.setOnClickListener(listener);
    }

    public void setPositiveButtonStyle(int drawable) {
        positiveButton.setBackgroundResource(drawable);
    }

    public void show() {
        // A finishing activity is skipped, so no dialog window is attached to a screen that is
        // going away.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
