/*
 * Drives MainActivity under Robolectric through its sensor, dialog, ad, billing and preference
 * paths, checking each through views, preferences, started intents and static fields. Each test
 * builds one or more fresh activities with start(), which first registers a shadow accelerometer
 * and magnetometer. read() then feeds one gravity reading and one field reading. Assertions follow
 * at once with no looper idling, so the views are expected to change inside the sensor callback
 * itself. Timed behavior is advanced with ShadowLooper, and preferences are seeded through
 * App.prefs before start() so the activity reads them as it opens.
 */
package com.tallavia.Compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.AdHelper;
import c.b.d.y.j;

public class MainActivityTest extends AppTest {
    /**
     * Set by start(); read() sends its events through it, so read() must always follow a start()
     * call.
     */
    private ShadowSensorManager sensors;
    /**
     * Controller of the most recent start(), kept for tests that drive further lifecycle steps
     * such as pause().resume().
     */
    private ActivityController<MainActivity> controller;
    /**
     * Both sensors are made once per test instance and added again on each start(); read() tags
     * its events with these same objects.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    /**
     * Registers both sensors before building, then runs setup(), which takes the activity through
     * create, start and resume and returns it.
     */
    private MainActivity start(Intent intent) {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetic);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Plain launch: an explicit intent for MainActivity with no action and no extras.
     */
    private MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Gravity goes first, then the field, each as one event to every registered listener; the six
     * numbers are raw x, y, z values in the device's sensor axes.
     */
    private void read(float gx, float gy, float gz, float mx, float my, float mz) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {gx, gy, gz}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic).setValues(new float[] {mx, my, mz}).build());
    }

    @Test
    public void readingsTurnTheCompassAndPlaceTheLabels() {
        MainActivity activity = start();
        // Lying flat, with the horizontal field along +x, gives a heading in the west sector: the
        // text reads 269°W and the compass image turns by the negative heading, −269°.
        read(0, 0, 9.8f, 30, 0, -40);
        assertEquals("269°W", activity.resultText.getText().toString());
        assertEquals(-269f, activity.compassImage.getRotation(), 0.01f);
        // Index 3 holds the W label; its circle angle is its sector's 270° less the heading, here
        // 270 − 269 = 1, so it moves with the turned dial.
        assertEquals("W", activity.orientationLabels[3].getText().toString());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.orientationLabels[3].getLayoutParams();
        assertEquals(270 - 269, params.circleAngle, 0.01f);
        // The twelfth angle label is expected in the main constraint layout, and a flat device
        // leaves the level bubble centered at translation 0.
        assertEquals(activity.constraintLayout, activity.angleLabels[11].getParent());
        assertEquals(0f, activity.circleImage.getTranslationX(), 0.01f);
    }

    @Test
    public void directionSectorsAndTheLevel() {
        String[] expected = {"0°N", "45°NE", "90°E", "135°SE", "180°S", "225°SW", "270°W", "315°NW"};
        // Each pass builds a new activity and sets the horizontal field to (−30 sin a, 30 cos a)
        // for a = k·45° + 0.5°. The text is expected to show the whole multiple of 45, e.g. k = 3
        // gives 135.5° and "135°SE".
        for (int k = 0; k < 8; k++) {
            MainActivity activity = start();
            double angle = Math.toRadians(k * 45 + 0.5);
            read(0, 0, 9.8f, (float) (-30 * Math.sin(angle)), (float) (30 * Math.cos(angle)), -40);
            assertEquals(expected[k], activity.resultText.getText().toString());
        }
        MainActivity tilted = start();
        // Gravity split over x and y tilts the device, so the level bubble moves on both axes,
        // unlike the flat reading above.
        read(4.9f, 4.9f, 7f, 0, 30, -40);
        assertNotEquals(0f, tilted.circleImage.getTranslationX());
        assertNotEquals(0f, tilted.circleImage.getTranslationY());
    }

    @Test
    public void displayRotationAndFaceDownKeepTheHeading() {
        // With the display turned 90°, the north-pointing field that reads 0°N flat is expected to
        // read 90°E.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        MainActivity rotated = start();
        read(0, 0, 9.8f, 0, 30, -40);
        assertEquals("90°E", rotated.resultText.getText().toString());
        // The display rotation is shadow state that outlives the activity, so it goes back to
        // ROTATION_0 before the face-down start.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        MainActivity faceDown = start();
        read(0, 0, -9.8f, 0, 30, 40);
        // Past a roll of 150° the heading turns by 180°.
        assertTrue(Math.abs(faceDown.roll) > 150);
        assertEquals("180°S", faceDown.resultText.getText().toString());
    }

    @Test
    @Config(qualifiers = "ja")
    public void japaneseShowsTheEhoImageAndLabel() {
        // The ja qualifier selects the compass_eho dial at creation, before any reading; after a
        // north reading (heading 0) the 恵方 label sits at circle angle 165.
        MainActivity activity = start();
        assertEquals(R.drawable.compass_eho, shadowOf(activity.compassImage.getDrawable()).getCreatedFromResId());
        read(0, 0, 9.8f, 0, 30, -40);
        assertEquals("恵方", activity.ehoText.getText().toString());
        assertEquals(165f, ((ConstraintLayout.LayoutParams) activity.ehoText.getLayoutParams()).circleAngle, 0.01f);
    }

    @Test
    public void lowAccuracyAsksForCalibrationAndOkClosesIt() {
        MainActivity activity = start();
        // LOW is accuracy 1, which does not exceed the default accuracyThreshold of 1 (see
        // remoteSettingsReplaceOnlyTheValuesHeld), so the calibration dialog opens with its
        // message and illustration, and its positive button dismisses it.
        activity.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.calibration_alert), ((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.imageView).getVisibility());
        dialog.findViewById(R.id.buttonPositive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void calibrationTriggers() {
        // Accuracy above the threshold: no prompt, and the timeout no longer fires.
        start().onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
        // Five seconds covers the 2000 ms timeout checked below, so a missing dialog here shows
        // the timeout was cancelled, not merely still pending.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(latestDialog());
        // No accuracy report within calibrationDelayMs of resuming: the prompt shows, once.
        start();
        // 1900 + 100 = 2000 ms: no dialog at 1900 ms and one at 2000 ms pins the default
        // calibrationDelayMs to 2000.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(latestDialog());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void settingsButtonOpensSettings() {
        // nextStarted() gives the next intent the app started, or null when none was started, as
        // the rate test relies on.
        start().findViewById(R.id.imageButtonSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rateDialogButtonsAct() {
        MainActivity activity = start();
        // Expected data string per button, in button order: the store page, a mail to report_mail,
        // and nothing started for Neutral and Negative.
        String[] intents = {"https://play.google.com/store/apps/details?id=com.tallavia.Compass",
                "mailto:" + activity.getString(R.string.report_mail), null, null};
        int[] buttons = {R.id.PositiveButton, R.id.ReportButton, R.id.NeutralButton, R.id.NegativeButton};
        for (int k = 0; k < 4; k++) {
            // The rate dialog is reopened for every button, because each click closes it.
            activity.findViewById(R.id.imageButtonRate).performClick();
            AlertDialog dialog = latestDialog();
            dialog.findViewById(buttons[k]).performClick();
            assertFalse(dialog.isShowing());
            Intent started = nextStarted();
            assertEquals(intents[k], started == null ? null : started.getDataString());
        }
        // One session has been counted (sessionNum 1), and Neutral puts the next prompt five
        // sessions on: 1 + 5 = 6. Running all four buttons leaves both rated and rateDeclined
        // true.
        assertEquals(1 + 5, App.prefs.sharedPreferences.getInt("rateNextSession", 0));
        assertTrue(App.prefs.sharedPreferences.getBoolean("rated", false));
        assertTrue(App.prefs.sharedPreferences.getBoolean("rateDeclined", false));
    }

    private MainActivity fromNotification(String action, String title, String message) {
        // The intent's action chooses the notification path; from=notification marks the source,
        // and title and message are optional extras.
        Intent intent = new Intent(action).putExtra("from", "notification").putExtra("title", title).putExtra("message", message);
        return start(intent);
    }

    @Test
    public void notificationsAndTiles() {
        // update opens a dialog whose positive button starts the store page.
        fromNotification("update", null, null);
        latestDialog().findViewById(R.id.buttonPositive).performClick();
        assertTrue(nextStarted().getDataString().endsWith("id=com.tallavia.Compass"));

        // A PurchaseActivity action is forwarded to SettingsActivity with the same action, which
        // SettingsActivityTest shows opening the purchase screen in turn.
        fromNotification("PurchaseActivity", null, null);
        Intent settings = nextStarted();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("PurchaseActivity", settings.getAction());

        // news shows the extras' title and message in a dialog.
        fromNotification("news", "Hello", "A message");
        assertEquals("A message", ((TextView) latestDialog().findViewById(R.id.textViewMessage)).getText().toString());
        assertEquals("Hello", ((TextView) latestDialog().findViewById(R.id.textViewTitle)).getText().toString());

        // A launch from the tile service only logs its action under the App tag; the last log line
        // for that tag is checked.
        start(new Intent("open").putExtra("from", "CompassTileService"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("App");
        assertEquals("tile_service action=open", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void backShowsTheRatePromptWhenDue() {
        // start() counts a session, so the seeded 2 becomes 3, the count at which the prompt is
        // due; back then shows the prompt instead of finishing.
        App.prefs.editor.putInt("sessionNum", 2).apply();
        MainActivity activity = start();
        activity.onBackPressed();
        assertTrue(latestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // A counted crash keeps the prompt away.
        App.prefs.editor.putInt("uncaughtException", 1).apply();
        MainActivity crashed = start();
        crashed.onBackPressed();
        assertTrue(crashed.isFinishing());
    }

    @Test
    public void backShowsTheInterstitialOnItsIntervalThenCloses() {
        // Each start() counts one use, so the seeded 2 becomes 3, which sets the static
        // showInterstitialOnExit; back then consumes the loaded interstitial, leaving it null, and
        // finishes.
        App.prefs.editor.putInt("compassUsageCount", 2).apply();
        MainActivity activity = start();
        assertTrue(AdHelper.showInterstitialOnExit);
        activity.onBackPressed();
        assertNull(activity.nativeAdHelper.interstitialAd);
        assertTrue(activity.isFinishing());
        // The second start takes the count to 4, where the flag is false, so back finishes and
        // leaves the interstitial loaded.
        MainActivity next = start();
        assertFalse(AdHelper.showInterstitialOnExit);
        next.onBackPressed();
        assertNotNull(next.nativeAdHelper.interstitialAd);
        assertTrue(next.isFinishing());
    }

    @Test
    public void premiumUserHasNoAdsAndBackCloses() {
        // Premium is read at start: no native ad, no ad helper at all, and back finishes directly.
        App.prefs.putBoolean("premium_edition", true);
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.frameLayoutNativeAd).getVisibility());
        assertNull(activity.nativeAdHelper);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeUserGetsBothAds() {
        // A free user gets exactly one child view in the native ad frame and an interstitial
        // loaded at start.
        MainActivity activity = start();
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.frameLayoutNativeAd)).getChildCount());
        assertNotNull(activity.nativeAdHelper.interstitialAd);
    }

    @Test
    public void sessionsAndUsesAreCounted() {
        start();
        assertEquals(1, App.prefs.sharedPreferences.getInt("sessionNum", 0));
        // A 9-minute gap since sessionLastTime keeps the same session, while the 10-minute gap
        // below starts a new one.
        App.prefs.editor.putLong("sessionLastTime", System.currentTimeMillis() - 9 * 60000).apply();
        controller.pause().resume();
        assertEquals(1, App.prefs.sharedPreferences.getInt("sessionNum", 0));
        App.prefs.editor.putLong("sessionLastTime", System.currentTimeMillis() - 10 * 60000).apply();
        controller.pause().resume();
        assertEquals(2, App.prefs.sharedPreferences.getInt("sessionNum", 0));
        // Every resume counts a use: setup plus two resumes gives 3.
        assertEquals(3, App.prefs.sharedPreferences.getInt("compassUsageCount", 0));
    }

    @Test
    public void remoteSettingsReplaceOnlyTheValuesHeld() {
        // Strings put into j.values under these keys replace the static settings of the activity
        // and AdHelper at start; accuracyThreshold is not put, so it keeps 1.
        j.values.put("calibrationDelayMs", "500");
        j.values.put("useEhoImage", "false");
        j.values.put("interstitialInterval", "7");
        start();
        assertEquals(500, MainActivity.calibrationDelayMs);
        assertFalse(MainActivity.useEhoImage);
        assertEquals(7, AdHelper.interstitialInterval);
        assertEquals(1, MainActivity.accuracyThreshold);
    }

    @Test
    public void ownedPurchaseIsAcknowledgedAndRestartsPremium() throws Exception {
        // A premium purchase owned before start is found at start. It is acknowledged, premium is
        // set, and MainActivity is relaunched with NEW_TASK | CLEAR_TOP.
        Purchase purchase = ownPremium(1);
        start();
        assertTrue(purchase.c.getBoolean("acknowledged"));
        assertTrue(App.isPremium());
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
    }

    @Test
    public void uncaughtExceptionsAreCounted() {
        // Calling the process's default handler directly takes the uncaughtException count from 0
        // to 1.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        assertEquals(1, App.prefs.sharedPreferences.getInt("uncaughtException", 0));
    }
}
