/*
 * Covers the one-off purchase screen and the hub that leads to both purchase screens. Loading
 * lists the SKUs "toyota" and "acura"; tapping one starts a billing flow, which the BillingClient
 * stub always cancels. Any item the account already owns is consumed at start, and its SKU is
 * shown.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PurchaseItemActivityTest extends AppTest {
    @Test
    public void loadListsTheProductsAndATapEndsUnpaid() {
        PurchaseItemActivity items = start(PurchaseItemActivity.class);

        items.findViewById(R.id.btnLoadProduct).performClick();
        idle();

        RecyclerView products = items.findViewById(R.id.recyclerProduct);
        // The BillingClient stub titles each product with its SKU, so the list reads back the SKUs
        // in the order they were asked for.
        assertEquals(Arrays.asList("toyota", "acura"), texts(products));
        products.getChildAt(0).performClick();
        idle();
        // The cancelled flow is reported with this exact toast text.
        assertEquals("User as been cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedItemsAreConsumedAndListed() throws Exception {
        BillingClient.own(BillingClient.SkuType.INAPP, purchase("toyota", 0, true));

        PurchaseItemActivity items = start(PurchaseItemActivity.class);

        // The owned SKU is shown between two line breaks, and the toast confirms that it was
        // consumed.
        assertEquals("\ntoyota\n", ((TextView) items.findViewById(R.id.txtPremiun)).getText().toString());
        assertEquals("Consume OK!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHubOpensBothPurchaseScreens() {
        MainActivity2 hub = start(MainActivity2.class);

        // Each card opens its screen; nextName reads the activity just started.
        hub.findViewById(R.id.cardPurchaseItem).performClick();
        assertEquals("PurchaseItemActivity", nextName(hub));
        hub.findViewById(R.id.cardSuscribeItem).performClick();
        assertEquals("SubcribeActivity", nextName(hub));
    }
}
