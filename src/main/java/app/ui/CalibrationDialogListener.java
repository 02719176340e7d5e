/*
 * On click asks MainActivity to show its calibration dialog for this activity, always passing -2
 * as the second argument.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.tallavia.Compass.MainActivity;

/** The calibration row: the compass screen's calibration dialog. */
public class CalibrationDialogListener implements View.OnClickListener {
    public final Activity activity;

    public CalibrationDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showCalibrationDialog(activity, -2);
    }
}
