/*
 * Shows a compass screen. onSensorChanged smooths accelerometer and magnetometer readings through
 * applyLowPass and turns them into an azimuth corrected for display rotation. It then redraws the
 * dial image, the degree and direction labels and a tilt bubble. onResume registers both sensors
 * and arms the calibration timeout, and onPause unregisters them. calibrationPending, shared by
 * onAccuracyChanged and calibrationTimeout, makes the calibration dialog appear at most once per
 * resume. onCreate also routes notification and tile launches and sets up billing, prompts and
 * ads, and onBackPressed chooses between an exit popup, an exit interstitial or finishing.
 */
package com.tallavia.Compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.c.j;

import app.ui.AdHelper;
import app.ui.AdListener;
import app.ui.BillingManager;
import app.ui.ConfigFetchCallback;
import app.ui.NormalDialog;
import app.ui.RateController;
import app.ui.RateDialogHolder;

import com.android.billingclient.api.Purchase;

import in.Mixroot.dlg;

import java.util.List;
import java.util.Locale;

/**
 * Listens to both sensors itself: the same instance is registered in onResume and removed in
 * onPause.
 */
public class MainActivity extends j implements SensorEventListener {

    public ImageView compassImage;
    public View centralView;
    public ConstraintLayout constraintLayout;
    public TextView resultText;
    public ImageView circleImage;
    public SensorManager sensorManager;
    public TextView ehoText;

    /**
     * Smoothed sensor vectors, null until the first event of each type; the heading is computed
     * only once both are set.
     */
    public float[] gravityValues;
    public float[] geomagneticValues;
    /**
     * Whole degrees from getOrientation, floored; they only move the tilt bubble.
     */
    public int pitch, roll;

    /**
     * Counts events up to 10 and then stops; below 10 every event redraws, however small the
     * change.
     */
    public int sampleCount = 0;
    /**
     * Set by applyLowPass as the length of the gap between the raw reading and the new smoothed
     * vector.
     */
    public float magneticChange, accelerationChange; // センサー値の変化量
    /**
     * The label views are rebuilt on each redraw; these arrays hold the current ones so they can
     * be removed first.
     */
    public TextView[] angleLabels = new TextView[12];
    public TextView[] orientationLabels = new TextView[4];
    /**
     * Heading in whole degrees, brought into the 0 to 359 range before it is drawn.
     */
    public int azimuth;
    public int displayRotation; // ディスプレイの回転
    public String language = "";

    public static int calibrationDelayMs = 2000; // キャリブレーションダイアログを表示するまでの時間
    public static boolean useEhoImage = true; // コンパスの恵方の画像を使用する(言語が日本語の場合)
    /**
     * Compared with <=, so with 1 both the unreliable (0) and low (1) magnetometer accuracy states
     * raise the dialog.
     */
    public static int accuracyThreshold = 1; // キャリブレーションダイアログを表示する閾値

    public boolean calibrationPending = true; // キャリブレーションがまだかどうか
    /**
     * -2 lies outside the accuracy values Android reports, so it marks that onAccuracyChanged has
     * not been called yet.
     */
    public int accuracy = -2; // センサーのキャリブレーション精度
    /**
     * Created during construction on the main thread, so calibrationTimeout runs on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Posted by onResume after calibrationDelayMs; it clears calibrationPending first so
     * onAccuracyChanged cannot show a second dialog.
     */
    public Runnable calibrationTimeout = new Runnable() {
        @Override
        public void run() {
            // onAccuracyChanged が一度も呼ばれていない場合はダイアログを表示する
            if(accuracy == -2 && calibrationPending == true) {
                calibrationPending = false;
                showCalibrationDialog();
            }
        }
    };

    /**
     * Reused buffers for getRotationMatrix and getOrientation, so no arrays are allocated per
     * event.
     */
    public float[] rotationMatrix = new float[9]; // 回転行列
    public float[] orientationAngles = new float[3]; // 角度を求める

    public BillingManager billingManager;

    public App app;

    public RateController promptManager; // 各種ポップアップ管理

    /**
     * Reads the stored session and crash counts and lets promptManager decide on an exit popup; if
     * one is shown, the exit interstitial is switched off and the activity stays open here.
     */
    @Override
    public void onBackPressed() {
        int sessionNum = App.prefs.sharedPreferences.getInt("sessionNum", 0);
        int uncaughtException = App.prefs.sharedPreferences.getInt("uncaughtException", 0);
        // 終了時のポップアップを表示する
        if(promptManager.showExitPopup(sessionNum, uncaughtException)) {
            // ポップアップが表示された場合は終了時の広告を表示しない
            AdHelper.showInterstitialOnExit = false;
        } else {
            //終了時にポップアップが表示されない場合にはここに来る
            if(nativeAdHelper != null) {
                // Marks that exit was requested; the interstitial path is taken only when one has
                // loaded and onResume enabled showInterstitialOnExit, otherwise the activity
                // finishes at once.
                nativeAdHelper.exitRequested = true;
                if(nativeAdHelper.interstitialAd != null && AdHelper.showInterstitialOnExit == true) {
                    nativeAdHelper.interstitialAd.d(nativeAdHelper.activity);
                } else {
                    nativeAdHelper.activity.finish();
                }
            } else {
                o.a();
            }
        }
    }

    /**
     * Null for premium users, because onCreate creates it only in the non-premium branch;
     * onBackPressed and onResume check for that.
     */
    public AdHelper nativeAdHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dlg.mods(this);

        app = (App) getApplication();
        // MainPurchaseListener receives the purchases this manager verifies later.
        billingManager = new BillingManager(this, new MainPurchaseListener());
        promptManager = new RateController(this);

        // 通知マネージャーから呼ばれた場合、ダイアルログを表示する
        Intent intent = getIntent();
        String action = getIntent().getAction();
        String from = intent.getStringExtra("from");
        String ntitle = intent.getStringExtra("title");
        String nmessage = intent.getStringExtra("message");
        // The extras are removed after being read, so later reads of getIntent in this activity no
        // longer see them.
        intent.removeExtra("from");
        intent.removeExtra("title");
        intent.removeExtra("message");

        // A source containing TileService only logs its action. A notification logs an open and
        // then does one of three things: it shows the update dialog; it sends a non-premium user
        // to SettingsActivity with the PurchaseActivity action; or, when both title and message
        // are present, it shows them in a dialog.
        if (from != null) {
            if(from.contains("TileService") && action != null) {
                App.logEvent("tile_service", "action", action);
            } else if (from.equals("notification")) {
                App.logEvent("notification", "action", "open");
                if(action != null) {
                    if (action.equals("update")) {
                        promptManager.showUpdateDialog();
                    } else if (action.equals(PurchaseActivity.class.getSimpleName()) && !App.isPremium()) {
                        Intent intent1 = new Intent(this, SettingsActivity.class);
                        intent1.setAction(action);
                        startActivity(intent1);
                    } else if (ntitle != null && nmessage != null) {
                        NormalDialog dialog = new NormalDialog(this);
                        dialog.titleView.setVisibility(View.VISIBLE);
                        dialog.dividerView.setVisibility(View.VISIBLE);
                        dialog.titleView.setText(ntitle);
                        dialog.messageView.setVisibility(View.VISIBLE);
                        dialog.messageView.setText(nmessage);
                        dialog.setPositiveButton(getString(R.string.ok), null);
                        dialog.show();
                    }
                }
            }
        }
        setContentView(R.layout.activity_main);
        compassImage = findViewById(R.id.imageViewCompass);
        // Captured once here; onSensorChanged compares it on every redraw to decide on the eho
        // label.
        language = Locale.getDefault().getLanguage();
        if (language.equals(Locale.JAPANESE.getLanguage()) && useEhoImage) {
            compassImage.setImageResource(R.drawable.compass_eho);
        }
        constraintLayout = findViewById(R.id.constraintLayout);
        centralView = findViewById(R.id.centralView);
        resultText = findViewById(R.id.textViewResult);
        circleImage = findViewById(R.id.imageViewCircle);
        ehoText = new TextView(this);
        // Read only once per onCreate; the azimuth offsets in onSensorChanged use this value.
        displayRotation = getWindowManager().getDefaultDisplay().getRotation();
        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);

        this.findViewById(R.id.imageButtonSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 設定画面の呼び出し
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        this.findViewById(R.id.imageButtonRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RateDialogHolder(MainActivity.this).showRateDialog();
            }
        });

        // 広告表示設定
        if (App.isPremium()) {
            // Premium hides the ad frame and leaves nativeAdHelper null.
            findViewById(R.id.frameLayoutNativeAd).setVisibility(View.GONE);
        } else {
            // Otherwise a native ad is loaded into the frame, and an interstitial request is
            // issued with an AdListener bound to the helper.
            nativeAdHelper = new AdHelper(this, R.id.frameLayoutNativeAd);
            nativeAdHelper.loadNativeAd(0);
            c.b.b.b.a.y.a_2.a(nativeAdHelper.activity, AdHelper.interstitialAdUnitId, AdHelper.adRequest, new AdListener(nativeAdHelper));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Each sensor type is unregistered separately, mirroring the two registrations in
        // onResume.
        if(sensorManager != null) {
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // センサーの更新間隔はマイクロ秒で指定
        if(sensorManager != null) {
            // 100000 microseconds asks for about ten events per second from each sensor.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 100000);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), 100000);
        }

        //　一定時間以上経過していたらsessionNumを更新
        long sessionLastTime = App.prefs.sharedPreferences.getLong("sessionLastTime", 0);
        long currentTime = System.currentTimeMillis();
        // 600000 ms is ten minutes. A resume at least that long after the stored time counts as a
        // new session and moves the stored time forward; quicker resumes change neither value.
        if (currentTime - sessionLastTime >= 600000L) {
            App.prefs.editor.putLong("sessionLastTime", currentTime).apply();
            int sessionNum = App.prefs.sharedPreferences.getInt("sessionNum", 0);
            App.prefs.editor.putInt("sessionNum", ++sessionNum).apply();
        }

        c.b.d.y.j remoteConfig = c.b.d.y.j.c();
        remoteConfig.a().b(new ConfigFetchCallback(remoteConfig));
        // Re-armed on every resume, but the timeout shows the dialog only while accuracy still
        // holds -2.
        calibrationPending = true;
        handler.postDelayed(calibrationTimeout, calibrationDelayMs);
        int compassUsageCount = App.prefs.sharedPreferences.getInt("compassUsageCount", 0);
        // 上限でカウントを止める
        if(compassUsageCount < Integer.MAX_VALUE) {
            compassUsageCount += 1;
        }
        App.prefs.editor.putInt("compassUsageCount", compassUsageCount).apply();
        if(nativeAdHelper != null) {
            // The exit interstitial is enabled only on every interstitialInterval-th use; with an
            // interval of 3, counts 3, 6 and 9 would enable it.
            AdHelper.showInterstitialOnExit = compassUsageCount % AdHelper.interstitialInterval == 0;
        }
    }

    /**
     * Only magnetometer accuracy is tracked. The first report at or below accuracyThreshold while
     * the dialog is pending shows it and clears the flag.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if(sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = accuracy;
            if (this.accuracy <= accuracyThreshold && calibrationPending == true) {
                calibrationPending = false;
                showCalibrationDialog();
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Capped at 10 so it never overflows and can serve as a warm-up count for the stability
        // check.
        if (sampleCount < 10)    sampleCount++;

        switch (event.sensor.getType()) {
            // 加速度センサーの値
            case Sensor.TYPE_ACCELEROMETER:
                // Cloned so the stored smoothing state is never the event's own array.
                gravityValues = applyLowPass(gravityValues, event.values.clone(), event.sensor.getType());
                break;
            // 磁気センサーの値
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagneticValues = applyLowPass(geomagneticValues, event.values.clone(), event.sensor.getType());
                break;
        }

        // 値の変化が小さい場合は表示を更新しない
        boolean isStable = sampleCount >= 10 && ((event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) ? (magneticChange < 1.0f) : (accelerationChange < 0.01f));
        if (!isStable) {

            if (geomagneticValues != null && gravityValues != null) {
                // The inclination matrix is not needed, so null is passed; gravity comes before
                // geomagnetic.
                SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues);
                // 値は方位角、伏角（ふっかく）、傾斜（けいしゃ）の順
                SensorManager.getOrientation(rotationMatrix, orientationAngles);

                // 方位角・回転
                azimuth = (int) Math.floor(Math.toDegrees(orientationAngles[0])); //floor 切り捨て
                pitch = (int) Math.floor(Math.toDegrees(orientationAngles[1]));
                roll = (int) Math.floor(Math.toDegrees(orientationAngles[2]));

                // Adds the screen rotation to the heading; for example, a raw -30 with ROTATION_90
                // becomes 60, and ROTATION_0 adds nothing.
                switch (displayRotation) {
                    case Surface.ROTATION_90:
                        azimuth = ((azimuth + 90) % 360);
                        break;
                    case Surface.ROTATION_180:
                        azimuth = ((azimuth + 180) % 360);
                        break;
                    case Surface.ROTATION_270:
                        azimuth = ((azimuth + 270) % 360);
                        break;
                }
                // When the device is rolled past 150 degrees either way, the heading is turned by
                // 180; for example, 10 becomes -170, and the next step wraps that to 190.
                if (Math.abs(roll) > 150) {
                    azimuth = azimuth - 180;
                }

                if (azimuth < 0) {
                    azimuth = azimuth + 360;
                }

                // The dial turns opposite to the heading, so north on the image keeps pointing
                // north.
                compassImage.setRotation(-azimuth);
                int i;
                float step;

                // 角度入りの目盛を指定するTextViewを作り直し
                int angleLabelRadius = getResources().getDimensionPixelSize(R.dimen.angle_label_radius);
                step = 360f / 12;
                // Old label views are removed and new ones are created on every redraw that passes
                // the stability check.
                for (i=0; i<12; i++) {
                    constraintLayout.removeView(angleLabels[i]);
                    angleLabels[i] = new TextView(this);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.circleConstraint = centralView.getId();
                    // Label i sits at 30*i degrees minus the heading; with heading 90, the 0 label
                    // moves to -90, left of centre, turning with the dial image.
                    layoutParams.circleAngle = step*i + (-azimuth);
                    layoutParams.circleRadius = angleLabelRadius;
                    angleLabels[i].setLayoutParams(layoutParams);
                    angleLabels[i].setText(String.valueOf(i*30));
                    angleLabels[i].setTextColor(Color.WHITE);
                    constraintLayout.addView(angleLabels[i]);
                }
                // 向き（北とか西とか）入りの目盛を指定するTextViewを作り直し
                int orientationLabelRadius = getResources().getDimensionPixelSize(R.dimen.orientation_label_radius);
                step = 360f / 4;
                // Indexes 0 to 3 map to north, east, south and west at 90 degree steps, turned
                // with the dial the same way.
                for (i=0; i<4; i++) {
                    constraintLayout.removeView(orientationLabels[i]);
                    orientationLabels[i] = new TextView(this);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.circleConstraint = centralView.getId();
                    layoutParams.circleAngle = step*i + (-azimuth);
                    layoutParams.circleRadius = orientationLabelRadius;
                    orientationLabels[i].setLayoutParams(layoutParams);
                    String label = "";
                    if(i == 0) {
                        label = getString(R.string.north);
                    } else if (i == 1) {
                        label = getString(R.string.east);
                    } else if (i == 2) {
                        label = getString(R.string.south);
                    } else {
                        label = getString(R.string.west);
                    }
                    orientationLabels[i].setText(label);
                    orientationLabels[i].setTextSize(24.0f);
                    orientationLabels[i].setTextColor(Color.WHITE);
                    constraintLayout.addView(orientationLabels[i]);
                }

                // 言語設定が日本語の場合、恵方を表示
                if(language.equals(Locale.JAPANESE.getLanguage()) && useEhoImage) {
                    // Uses the degree labels' radius and sits 165 degrees round the dial; the same
                    // ehoText view is detached and reattached rather than recreated.
                    int ehoLabelRadius = getResources().getDimensionPixelSize(R.dimen.angle_label_radius);
                    constraintLayout.removeView(ehoText);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.circleConstraint = centralView.getId();
                    layoutParams.circleAngle = 165 + (-azimuth);
                    layoutParams.circleRadius = ehoLabelRadius;
                    ehoText.setLayoutParams(layoutParams);
                    ehoText.setText(getString(R.string.eho));
                    ehoText.setTextColor(getResources().getColor(R.color.text_eho));
                    constraintLayout.addView(ehoText);
                }


                // Eight 45-degree sectors centred on the compass points, with north wrapping
                // across 0; for example, 45 gives north_east and 340 gives north.
                String heading = azimuth + "°";
                if(0 <= azimuth && azimuth < 23 || 338 <= azimuth && azimuth < 360){
                    heading += getString(R.string.north);
                } else if(23 <= azimuth && azimuth < 68){
                    heading += getString(R.string.north_east);
                } else if(68 <= azimuth && azimuth < 113){
                    heading += getString(R.string.east);
                } else if(113 <= azimuth && azimuth < 158){
                    heading += getString(R.string.south_east);
                } else if(158 <= azimuth && azimuth < 203){
                    heading += getString(R.string.south);
                } else if(203 <= azimuth && azimuth < 248){
                    heading += getString(R.string.south_west);
                } else if(248 <= azimuth && azimuth < 293){
                    heading += getString(R.string.west);
                } else if(293 <= azimuth && azimuth < 338){
                    heading += getString(R.string.north_west);
                }
                resultText.setText(heading);


                int circleRadius = getResources().getDimensionPixelSize(R.dimen.center_circle_radius);

                // Tilt shifts the bubble by a fraction of center_circle_radius: with a radius of
                // 100 px and a roll of 36, x is -10; pitch moves it vertically with the opposite
                // sign.
                float x = -circleRadius * roll / 360.0f;
                float y = circleRadius * pitch / 360.0f;

                circleImage.setTranslationX(x);
                circleImage.setTranslationY(y);
            }

        }

    }

    /**
     * Exponential smoothing with weight 0.8 on the old value: a stored 10 and a new 20 give 12.
     * The first call has no state, so it returns the new array itself and leaves the change fields
     * untouched. Later calls update recycle in place and return it. The gap between the raw
     * reading and the new vector goes to magneticChange, or to accelerationChange for any other
     * type; in the example that axis contributes 8.
     */
    public final float[] applyLowPass(float[] recycle, float[] values, int sensorType) {
        if (recycle == null) {
            return values;
        }

        float alpha = 0.8f;

        for (int i = 0; i < values.length; i++) {
            recycle[i] = alpha * recycle[i] + (1.0f - alpha) * values[i];
        }

        if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticChange = (float)Math.sqrt(
                    (values[0] - recycle[0]) * (values[0] - recycle[0]) +
                            (values[1] - recycle[1]) * (values[1] - recycle[1]) +
                            (values[2] - recycle[2]) * (values[2] - recycle[2])
            );
        } else {
            accelerationChange = (float)Math.sqrt(
                    (values[0] - recycle[0]) * (values[0] - recycle[0]) +
                            (values[1] - recycle[1]) * (values[1] - recycle[1]) +
                            (values[2] - recycle[2]) * (values[2] - recycle[2])
            );
        }

        return recycle;
    }

    /**
     * Passes the latest accuracy so the log records it; the value is -2 when the timeout triggered
     * the dialog.
     */
    public void showCalibrationDialog() {
        showCalibrationDialog(this, accuracy);
    }

    /**
     * Builds a non-cancelable dialog with the calibration picture, so only OK closes it, and logs
     * the accuracy as a string.
     */
    public static void showCalibrationDialog(Activity activity, int accuracy) {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog.setMessage(R.string.calibration_alert);

        ImageView imageCalibration = dialog.view.findViewById(R.id.imageView);
        imageCalibration.setVisibility(View.VISIBLE);
        imageCalibration.setImageResource(R.drawable.calibration);

        dialog.setPositiveButtonStyle(R.drawable.background_button_solid);
        dialog.setPositiveButton(activity.getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dialog.dismiss();
                }
        });
        dialog.dialog.setCancelable(false);
        dialog.show();
        App.logEvent("show_calibration_dialog", "accuracy", Integer.toString(accuracy));
    }

    public class MainPurchaseListener implements BillingManager.BillingCallback {

        @Override
        public void onSetupFinished() {
        }

        @Override
        public void onPurchasesVerified(List<Purchase> purchases) {
            if (purchases.size() > 0) {
                for (final Purchase purchase : purchases) {
                    // Any purchaseState other than 4, including a missing field (default 1), is
                    // handled as state 1; only 4 gives 2.
                    int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;

                    // 未承認の購入を承認する
                    if (purchaseState == 1 && purchase.c.optBoolean("acknowledged", true) == false) {
                        // A missing acknowledged field counts as true, so only an explicit false
                        // gets here; a null token throws out of the callback before anything is
                        // stored.
                        String purchaseToken = purchase.a();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2();
                        acknowledgePurchaseParams.a = purchaseToken;
                        billingManager.acknowledgePurchase(acknowledgePurchaseParams);
                    }

                    // Stores each product id as true, then starts MainActivity from the
                    // application context with NEW_TASK and CLEAR_TOP; the isPremium check keeps
                    // an already-premium user from being restarted.
                    if (purchaseState == 1 && App.isPremium() == false) {
                        for (String productId : purchase.b()) {
                            App.prefs.putBoolean(productId, true);
                        }
                        // アプリを再起動する
                        Intent intent = new Intent(app.getApplicationContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        app.startActivity(intent);
                    }
                }
            }
        }

    }

}
