/*
 * Drives SettingsActivity's rows and buttons under Robolectric and checks what each one starts,
 * shows or stores. Packages passed to install() count as installed, and preferences are seeded
 * through App.prefs before start(). nextStarted() and latestDialog() read back the launched intent
 * and the latest dialog. Several tests rebuild the screen with start() or run pause().resume(),
 * because visibility, switch state and the rate prompt are worked out when the screen opens or
 * resumes.
 */
package com.tallavia.Compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

public class SettingsActivityTest extends AppTest {
    private ActivityController<SettingsActivity> controller;

    /**
     * The action selects a path: PurchaseActivity forwards to the purchase screen, while null
     * opens the screen plainly.
     */
    private SettingsActivity start(String action) {
        controller = Robolectric.buildActivity(SettingsActivity.class, new Intent(action)).setup();
        return controller.get();
    }

    private SettingsActivity start() {
        return start(null);
    }

    private static int visibility(SettingsActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void returnButtonCloses() {
        SettingsActivity activity = start();
        activity.findViewById(R.id.imageButtonReturn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareButtonsUseOnlyInstalledApps() {
        // Only the jp.naver.line.android and com.google.android.gm packages are installed, so only
        // their buttons start anything; the imageButtonFacebook and imageButtonTwitter clicks
        // start nothing.
        install("jp.naver.line.android");
        install("com.google.android.gm");
        SettingsActivity activity = start();
        activity.findViewById(R.id.imageButtonLine).performClick();
        assertTrue(nextStarted().getDataString().startsWith("line://msg/text/" + activity.getString(R.string.recommend_text)));
        activity.findViewById(R.id.imageButtonGmail).performClick();
        Intent mail = nextStarted();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.tallavia.Compass&hl=en", mail.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.imageButtonFacebook).performClick();
        activity.findViewById(R.id.imageButtonTwitter).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void premiumRowOpensPurchaseAndTheSwitchMirrorsPremium() {
        SettingsActivity activity = start();
        Switch premium = (Switch) activity.findViewById(R.id.switchPremiumEdition);
        assertFalse(premium.isChecked());
        // The row starts PurchaseActivity; the switch only follows the premium preference once the
        // screen resumes.
        activity.findViewById(R.id.linearLayoutPremiumEdition).performClick();
        assertEquals(PurchaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        App.prefs.putBoolean("premium_edition", true);
        controller.pause().resume();
        assertTrue(premium.isChecked());
    }

    @Test
    public void newLabelsGoOnceTheirRowIsOpened() {
        SettingsActivity activity = start();
        assertEquals(View.VISIBLE, visibility(activity, R.id.textViewNewLabelPremiumEdition));
        assertEquals(View.VISIBLE, visibility(activity, R.id.textViewNewLabelTimer));
        // Ten rows start marked new; opening the premium and timer rows clears their labels on the
        // next resume and leaves 8, while the untouched flashlight row keeps its label.
        assertEquals(10, activity.newLabelState.newCount);
        activity.findViewById(R.id.linearLayoutPremiumEdition).performClick();
        activity.findViewById(R.id.linearLayoutTimer).performClick();
        controller.pause().resume();
        assertEquals(View.GONE, visibility(activity, R.id.textViewNewLabelPremiumEdition));
        assertEquals(View.GONE, visibility(activity, R.id.textViewNewLabelTimer));
        assertEquals(View.VISIBLE, visibility(activity, R.id.textViewNewLabelFlashlight));
        assertEquals(8, activity.newLabelState.newCount);
    }

    @Test
    public void resetAsksThenClearsThePreferences() {
        App.prefs.editor.putInt("sessionNum", 2).apply();
        SettingsActivity activity = start();
        // Clicking reset only asks: sessionNum is still 2 until the dialog's positive button
        // clears every preference.
        activity.findViewById(R.id.linearLayoutReset).performClick();
        assertEquals(2, App.prefs.sharedPreferences.getInt("sessionNum", 0));
        latestDialog().findViewById(R.id.buttonPositive).performClick();
        assertTrue(App.prefs.sharedPreferences.getAll().isEmpty());
    }

    @Test
    public void calibrationAndRateRowsShowTheirDialogs() {
        SettingsActivity activity = start();
        // The calibration and rate rows open the same dialogs MainActivity shows; the rate
        // dialog's negative button closes it.
        activity.findViewById(R.id.linearLayoutCalibration).performClick();
        assertEquals(activity.getString(R.string.calibration_alert),
                ((TextView) latestDialog().findViewById(R.id.textViewMessage)).getText().toString());
        activity.findViewById(R.id.linearLayoutRate).performClick();
        AlertDialog rate = latestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.NegativeButton).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void reportShareAndPrivacyRows() {
        SettingsActivity activity = start();
        // Report mails report_mail with the app name in the subject. Share goes through a chooser
        // wrapping a text intent that runs from recommend_text to the store id. Privacy opens
        // privacy_policy_url.
        activity.findViewById(R.id.linearLayoutReport).performClick();
        Intent mail = nextStarted();
        assertEquals("mailto:" + activity.getString(R.string.report_mail), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(activity.getString(R.string.app_name)));
        activity.findViewById(R.id.linearLayoutShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.recommend_text)));
        assertTrue(text.endsWith("id=com.tallavia.Compass"));
        activity.findViewById(R.id.linearLayoutPrivacyPolicy).performClick();
        assertEquals(activity.getString(R.string.privacy_policy_url), nextStarted().getDataString());
    }

    @Test
    public void siblingRowsHideWhenInstalledElseOpenTheAppOrItsStorePage() {
        // Timer is installed, so its row is hidden; Weather is hidden as well without being
        // installed, since this test does not run under ja.
        install("com.tallavia.Timer");
        SettingsActivity activity = start();
        assertEquals(View.GONE, visibility(activity, R.id.linearLayoutTimer));
        assertEquals(View.GONE, visibility(activity, R.id.linearLayoutWeather));
        // The row of a sibling that is not installed opens its store page in the
        // com.android.vending package.
        activity.findViewById(R.id.linearLayoutCalculator).performClick();
        Intent store = nextStarted();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.tallavia.Calculator", store.getDataString());
        // Magnifier is installed only after the screen opened, yet its click still launches the
        // app, so installation is checked at click time.
        install("com.tallavia.Magnifier");
        activity.findViewById(R.id.linearLayoutMagnifier).performClick();
        assertEquals("com.tallavia.Magnifier", nextStarted().getPackage());
    }

    @Test
    @Config(qualifiers = "ja")
    public void weatherRowOnlyInJapanese() {
        // Under the ja qualifier the weather row shows, with nothing installed.
        assertEquals(View.VISIBLE, visibility(start(), R.id.linearLayoutWeather));
    }

    @Test
    public void arMeasureRowOnlyOnListedDevices() {
        SettingsActivity other = start();
        assertEquals(View.GONE, visibility(other, R.id.linearLayoutArMeasure));
        assertEquals(View.GONE, visibility(other, R.id.imageViewArMeasureDivider));
        // other is built on the default device, where both the row and its divider are hidden;
        // sailfish is one of the listed devices.
        ShadowBuild.setDevice("sailfish");
        assertEquals(View.VISIBLE, visibility(start(), R.id.linearLayoutArMeasure));
    }

    @Test
    public void nativeAdForFreeUsersOnlyDestroyedWithTheScreen() {
        SettingsActivity free = start();
        FrameLayout frame = (FrameLayout) free.findViewById(R.id.frameLayoutNativeAd);
        assertEquals(1, frame.getChildCount());
        // Destroying the screen empties the native ad frame; with premium set, a new screen hides
        // the frame.
        controller.pause().stop().destroy();
        assertEquals(0, frame.getChildCount());
        App.prefs.putBoolean("premium_edition", true);
        assertEquals(View.GONE, visibility(start(), R.id.frameLayoutNativeAd));
    }

    @Test
    public void ratePromptOnOpeningWhenDue() {
        start();
        assertNull(latestDialog());
        // Opening settings adds no session, so sessionNum 0 shows no prompt and 3 does. Neutral at
        // 3 sets the next prompt to 3 + 5 = 8.
        App.prefs.editor.putInt("sessionNum", 3).apply();
        start();
        assertTrue(latestDialog().isShowing());
        // "Later" puts the next prompt five sessions on; "no thanks" ends the prompts.
        latestDialog().findViewById(R.id.NeutralButton).performClick();
        App.prefs.editor.putInt("sessionNum", 7).apply();
        start();
        // With no new dialog, latestDialog() still returns the earlier, dismissed one, hence the
        // isShowing checks at 7 and below.
        assertFalse(latestDialog().isShowing());
        App.prefs.editor.putInt("sessionNum", 8).apply();
        start();
        assertTrue(latestDialog().isShowing());
        latestDialog().findViewById(R.id.NegativeButton).performClick();
        // sessionNum is still 8 here, the count that just prompted, so only the decline keeps the
        // prompt away.
        start();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void purchaseActionOpensThePurchaseScreen() {
        // The PurchaseActivity action makes settings start PurchaseActivity as soon as it opens.
        start("PurchaseActivity");
        assertEquals(PurchaseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
