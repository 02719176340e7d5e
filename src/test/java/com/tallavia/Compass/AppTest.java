/*
 * Base for Robolectric tests: resets shared static state before each test and offers steps to read
 * started intents and dialogs, add owned purchases and fake installed apps.
 */
package com.tallavia.Compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import app.ui.AdHelper;
import c.a.a.a.d_2;
import c.b.d.y.j;

/** Puts the app's static state back to its defaults before each test, and shared test steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetState() {
        // Static fields keep their values across tests in one process, so each test starts from
        // these values whatever the previous test set.
        MainActivity.calibrationDelayMs = 2000;
        MainActivity.useEhoImage = true;
        MainActivity.accuracyThreshold = 1;
        AdHelper.interstitialInterval = 3;
        AdHelper.showInterstitialOnExit = false;
        // Collections that tests fill are emptied, so no data leaks into the next test.
        d_2.ownedPurchases.clear();
        d_2.products.clear();
        j.values.clear();
    }

    static Intent nextStarted() {
        // Removes and returns the next intent started on the application, or null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** An owned purchase of premium_edition in the given state, not yet acknowledged. */
    static Purchase ownPremium(int state) throws Exception {
        // The JSON takes state as given, so 1 yields "purchaseState":1; the purchase is then added
        // to d_2.ownedPurchases and returned.
        Purchase purchase = new Purchase("{\"purchaseToken\":\"token\",\"productIds\":[\"premium_edition\"],"
                + "\"purchaseState\":" + state + ",\"acknowledged\":false}");
        d_2.ownedPurchases.add(purchase);
        return purchase;
    }

    /** Makes an app with a launcher activity installed. */
    static void install(String packageName) {
        // Example: "x.y" registers x.y.Main with a MAIN/LAUNCHER filter, so a launch-intent lookup
        // for the package finds it.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
