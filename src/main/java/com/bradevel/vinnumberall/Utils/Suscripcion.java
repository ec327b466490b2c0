/*
 * Connects a BillingClient whose purchase updates are routed back to this object, and once setup
 * reports OK it queries the owned subscriptions and writes the subscribed flag through DarkMode
 * for each one in the PURCHASED state. setupBillingClient must be called before anything else
 * touches billingClient.
 */
package com.bradevel.vinnumberall.Utils;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bradevel.vinnumberall.DarkMode;

import java.util.List;

/**
 * Looks for an owned subscription and, when one is bought, stores suscripcion/state = "yes", the
 * flag that shows the WMIs of every brand.
 */
public class Suscripcion implements PurchasesUpdatedListener {
    private final Context context;
    /**
     * Null until setupBillingClient runs; each call replaces it with a new client and opens a new
     * connection.
     */
    private BillingClient billingClient;

    public Suscripcion(Context context) {
        this.context = context;
    }

    public void setupBillingClient() {
        billingClient = BillingClientSetup.getInstance(context, this);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Reached only after a successful setup; with any other response code nothing
                    // is read or written. Purchases in another state, such as pending, fail the
                    // check below and set nothing, and several purchased subscriptions make
                    // setData run once each.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    for (Purchase purchase : purchasesResult.getPurchasesList()) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            new DarkMode(context, "suscripcion", "state", "yes", "no").setData();
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
