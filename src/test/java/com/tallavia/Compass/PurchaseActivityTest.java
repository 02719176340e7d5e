/*
 * Exercises PurchaseActivity against the d_2 billing client. Products placed in d_2.products
 * before start() fill the premium radio button, and the buy button starts a purchase flow that d_2
 * records in flowProduct. storeReports() plays a finished purchase back through the listener the
 * activity gave d_2, while d_2.ownedPurchases decides what acknowledge can find.
 */
package com.tallavia.Compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import c.a.a.a.d_2;
import c.a.a.a.g_2;

public class PurchaseActivityTest extends AppTest {
    private ActivityController<PurchaseActivity> controller;

    private PurchaseActivity start() {
        controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        return controller.get();
    }

    /**
     * Adds a premium_edition in-app product at $2.99. It must come before start(), because d_2
     * answers the product query from this list once the activity connects.
     */
    private static void offer(String title) throws Exception {
        d_2.products.add(new SkuDetails("{\"productId\":\"premium_edition\",\"type\":\"inapp\",\"title\":\""
                + title + "\",\"price\":\"$2.99\"}"));
    }

    private static String label(PurchaseActivity activity) {
        return ((RadioButton) activity.findViewById(R.id.radioButtonPremiumEdition)).getText().toString();
    }

    /** The store reports a purchase from its flow, as a completed payment would. */
    private static void storeReports(PurchaseActivity activity, Purchase purchase) {
        ((d_2) activity.billingManager.billingClient).d.listener.onPurchasesUpdated(new g_2(0), Collections.singletonList(purchase));
    }

    @Test
    public void returnButtonCloses() {
        PurchaseActivity activity = start();
        activity.findViewById(R.id.imageButtonReturn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeDetailsFillTheRadioButton() throws Exception {
        offer("Premium edition (Compass)");
        PurchaseActivity activity = start();
        // The title is cut at the parenthesis, keeping the space before it, and title and price
        // each take a line led by two spaces.
        assertEquals("  Premium edition \n  $2.99", label(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.textViewSale).getVisibility());
    }

    @Test
    public void titleWithoutParenthesisStaysWholeAndNoDetailsLeaveTheButton() throws Exception {
        // With no product offered, the button keeps its layout text; a title without a parenthesis
        // is used whole.
        assertEquals("Premium edition", label(start()));
        offer("Premium");
        assertEquals("  Premium\n  $2.99", label(start()));
    }

    @Test
    public void purchaseButtonStartsTheFlowForTheShownProduct() throws Exception {
        offer("Premium");
        PurchaseActivity activity = start();
        activity.findViewById(R.id.buttonPurchase).performClick();
        // The flow is started for the very SkuDetails object the activity holds as selectedSku.
        assertSame(activity.selectedSku, ((d_2) activity.billingManager.billingClient).flowProduct);
    }

    @Test
    public void purchaseWithNoConnectionReadyConnectsFirst() throws Exception {
        offer("Premium");
        PurchaseActivity activity = start();
        d_2 client = (d_2) activity.billingManager.billingClient;
        // Marking the manager disconnected makes the click reconnect first. d_2 reports the
        // connection through a main-looper post, so the flow only starts once the looper idles.
        activity.billingManager.isServiceConnected = false;
        activity.findViewById(R.id.buttonPurchase).performClick();
        assertNull(client.flowProduct);
        ShadowLooper.idleMainLooper();
        assertSame(activity.selectedSku, client.flowProduct);
    }

    @Test
    public void completedPurchaseIsAcknowledgedGrantsPremiumAndRestarts() throws Exception {
        PurchaseActivity activity = start();
        // The reported purchase must also be in d_2.ownedPurchases, since acknowledge only marks a
        // purchase whose token it finds there.
        Purchase purchase = ownPremium(1);
        storeReports(activity, purchase);
        assertTrue(purchase.c.getBoolean("acknowledged"));
        assertTrue(App.isPremium());
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void pendingPurchaseGrantsNothing() throws Exception {
        PurchaseActivity activity = start();
        // ownPremium(4) is the pending case here: nothing is acknowledged, premium stays off and
        // no restart is launched.
        Purchase purchase = ownPremium(4);
        storeReports(activity, purchase);
        assertFalse(purchase.c.getBoolean("acknowledged"));
        assertFalse(App.isPremium());
        assertNull(nextStarted());
    }

    @Test
    public void closingEndsTheStoreConnection() {
        PurchaseActivity activity = start();
        d_2 client = (d_2) activity.billingManager.billingClient;
        // a() is true only in d_2's connected state; destroy ends the connection, drops the
        // manager's client and clears the listener d_2 held.
        assertTrue(client.a());
        controller.pause().stop().destroy();
        assertFalse(client.a());
        assertNull(activity.billingManager.billingClient);
        assertNull(client.d.listener);
    }
}
