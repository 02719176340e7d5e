/*
 * Shows the premium purchase screen. onCreate creates a BillingManager with
 * PurchaseActivityListener and wires the return and purchase buttons. Once billing setup finishes,
 * the listener queries the premium_edition in-app product, keeps the result in selectedSku, and
 * posts its title and price to the radio button through the main-thread handler. Verified
 * purchases are acknowledged when needed, recorded in preferences and followed by a restart of
 * MainActivity. onDestroy ends the billing connection by clearing the client's fields before
 * dropping the client from the manager.
 */
package com.tallavia.Compass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import b.b.c.j;

import c.a.a.a.d_2;
import c.a.a.a.g_2;
import c.a.a.a.i;
import c.a.a.a.m;

import app.ui.BillingManager;
import app.ui.PurchaseButtonListener;
import app.ui.PurchaseCloseListener;
import app.ui.SkuDetailsQuery;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PurchaseActivity extends j {
    public App app;
    public BillingManager billingManager;
    /**
     * Created in onCreate on the main thread; billing callbacks post their view changes through
     * it.
     */
    public Handler handler;
    /**
     * Last product returned by the query; each result overwrites it.
     */
    public SkuDetails selectedSku;
    public static final int beforeDiscountPrice = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App)getApplication();
        handler = new Handler();
        App.logEvent("purchase_activity_open", null, null);

        billingManager = new BillingManager(this, new PurchaseActivityListener());
        setContentView(R.layout.activity_purchase);
        ImageButton imageButtonReturn = findViewById(R.id.imageButtonReturn);
        imageButtonReturn.setOnClickListener(new PurchaseCloseListener(this));
        Button buttonPurchase = findViewById(R.id.buttonPurchase);
        buttonPurchase.setOnClickListener(new PurchaseButtonListener(this));

    }


    /**
     * Teardown runs only when a manager and client exist and the client check passes. All steps
     * share one try, so a failure skips the rest and is only logged. The finally block still
     * stores 3 in a, and the manager then drops its client before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        BillingManager manager = billingManager;
        if (manager != null) {
            Log.d("BillingManager", "Destroying the manager.");
            c.a.a.a.c_2 client = manager.billingClient;
            if (client != null && client.a()) {
                // 課金サービスとの接続を終了する
                d_2 clientImpl = (d_2) manager.billingClient;
                try {
                    clientImpl.d.a();
                    if (clientImpl.g != null) {
                        m connection = clientImpl.g;
                        // Clears c_4 and sets b under the connection's own lock, so code holding
                        // that lock sees both change together.
                        synchronized (connection.a) {
                            connection.c_4 = null;
                            connection.b = true;
                        }
                    }
                    // Unbinds only when both g and f are set; f is cleared afterwards either way.
                    if (clientImpl.g != null && clientImpl.f != null) {
                        c.b.b.b.f.g.a_2.e("BillingClient", "Unbinding from service.");
                        clientImpl.e.unbindService(clientImpl.g);
                        clientImpl.g = null;
                    }
                    clientImpl.f = null;
                    ExecutorService executor = clientImpl.t;
                    if (executor != null) {
                        // shutdownNow interrupts running tasks and discards queued ones; the field
                        // is then nulled.
                        executor.shutdownNow();
                        clientImpl.t = null;
                    }
                } catch (Exception e) {
                    c.b.b.b.f.g.a_2.f("BillingClient",
                            "There was an exception while ending connection: " + String.valueOf(e));
                } finally {
                    clientImpl.a = 3;
                }
                manager.billingClient = null;
            }
        }
        super.onDestroy();
    }

    public class PurchaseActivityListener implements BillingManager.BillingCallback {

        @Override
        public void onSetupFinished() {

            // Only the premium_edition id is queried, as an inapp product.
            ArrayList<String> skuList = new ArrayList<String> ();
            skuList.add("premium_edition");

            // 価格を取得する
            i skuDetailsListener = new i() {
                @Override
                public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {
                    try{
                        // Any error in the loop, including a null list, is swallowed by the outer
                        // catch, and the button text stays unchanged.
                        for(SkuDetails details : skuDetailsList) {
                            final RadioButton premiumButton = findViewById(R.id.radioButtonPremiumEdition);
                            selectedSku = details;
                            String title = details.b.optString("title");
                            try {
                                // Keeps the text before the first parenthesis, so "Premium
                                // (Compass)" gives "Premium ". Without one, indexOf returns -1,
                                // substring throws, and the full title stays.
                                title = title.substring(0, title.indexOf("("));
                            } catch (Throwable ignored) {}
                            // Two lines, each indented by two spaces: the title, then the price.
                            final String label = "  " + title + "\n" + "  " + details.b.optString("price");
                            // UIの処理をする

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    premiumButton.setText(label);
                                    String sale = "";
                                    TextView textViewSale = findViewById(R.id.textViewSale);

                                    if(sale.length() > 0) {
                                        textViewSale.setVisibility(View.VISIBLE);
                                        textViewSale.setText(sale);
                                    } else {
                                        textViewSale.setVisibility(View.GONE);
                                    }

                                }
                            });
                        }

                    } catch (Throwable e) {
                    }



                }
            };
            SkuDetailsQuery query = new SkuDetailsQuery(billingManager, skuList, "inapp", skuDetailsListener);
            // Runs the query at once when connected; otherwise the query is handed to
            // startServiceConnection.
            if (billingManager.isServiceConnected) {
                query.run();
            } else {
                billingManager.startServiceConnection(query);
            }
        }

        @Override
        public void onPurchasesVerified(List<Purchase> purchases) {
            if (purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    // Same rule as in MainActivity: anything but 4, including a missing field,
                    // counts as state 1.
                    int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;

                    // 未承認の購入を承認する
                    if (purchaseState == 1 && purchase.c.optBoolean("acknowledged", true) == false) {
                        String purchaseToken = purchase.a();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2();
                        acknowledgePurchaseParams.a = purchaseToken;
                        billingManager.acknowledgePurchase(acknowledgePurchaseParams);
                    }

                    // Unlike MainActivity, there is no isPremium check here: each state-1 purchase
                    // stores its product ids and restarts MainActivity, once per such purchase.
                    if (purchaseState == 1) {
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
