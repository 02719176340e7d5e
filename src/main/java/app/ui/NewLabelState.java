/*
 * Answers, per key, whether its settings row is still unopened, using "opened_"-prefixed booleans
 * in App.prefs, and counts those answers. markOpened writes the flag that turns a key's answer to
 * false for good, until the preferences are cleared.
 */
package app.ui;

import android.app.Activity;

import com.tallavia.Compass.App;

/**
 * The "new" labels of the settings rows: a row's label shows until its row is opened once.
 * Keys are "PurchaseActivity" and the sibling apps' packages.
 */
public class NewLabelState {
    public int newCount;
    public int shownCount;
    public boolean premiumNew, silentCameraNew, textScannerNew, weatherNew, qrCodeReaderNew,
            flashlightNew, idPhotoNew, calculatorNew, magnifierNew, timerNew;

    public NewLabelState(Activity activity) {
    }

    private static boolean opened(String key) {
        return App.prefs.sharedPreferences.getBoolean("opened_" + key, false);
    }

    /** True while the key's row was never opened; counts it in newCount. */
    public boolean checkNew(String key) {
        // checkNew and isNew read the same flag and differ only in which counter they raise; a key
        // never written reads as unopened.
        boolean isNew = !opened(key);
        if (isNew) newCount++;
        return isNew;
    }

    /** True when the key's label is to show; counts it in shownCount. */
    public boolean isNew(String key) {
        boolean show = !opened(key);
        if (show) shownCount++;
        return show;
    }

    public void markOpened(String key) {
        App.prefs.putBoolean("opened_" + key, true);
    }
}
