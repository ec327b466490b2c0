package com.bradevel.vinnumberall.Utils;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Builds the BillingClient of one screen: pending purchases enabled, and the purchase updates sent
 * to that screen's listener.
 */
public class BillingClientSetup {
    public static BillingClient getInstance(Context context, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context)
                .setListener(listener)
                .enablePendingPurchases()
                .build();
    }
}
