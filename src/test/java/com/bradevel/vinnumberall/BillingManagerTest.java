/*
 * Checks what BillingManager reports to its controller: asking to buy before product details
 * arrive gives a connection message, and neither an owned product nor a pending payment makes it
 * premium. Each test builds a manager on a started MainActivity2 with product id "toyota" and
 * records, in order, every update and message the controller receives.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingManagerTest extends AppTest {
    /** What the sheet of the brand list hears from its BillingManager. */
    private final List<String> heard = new ArrayList<>();
    private final TheController sheet = new TheController() {
        @Override
        public void update(boolean status) {
            heard.add("update " + status);
        }

        @Override
        public void showToast(String message) {
            heard.add(message);
        }
    };

    private BillingManager toyota() {
        // SKU_PREMIUM is static, so it is set before the manager is built and stays set for any
        // later code in the same process.
        BillingManager.SKU_PREMIUM = "toyota";
        return new BillingManager(start(MainActivity2.class), sheet, "toyota");
    }

    @Test
    public void buyingBeforeTheProductDetailsArriveAsksForAConnection() {
        BillingManager manager = toyota();

        // No idle() runs between building the manager and this call, so product details cannot
        // have been delivered yet.
        manager.purchase("toyota", BillingManager.INAPP);

        assertEquals(Collections.singletonList("Necesitas conexión a internet"), heard);
    }

    @Test
    public void anOwnedProductIsNotPremiumWithTheShippedKey() throws Exception {
        // Owned and acknowledged, with JSON purchaseState 0; the manager is still not premium and
        // the controller hears exactly two updates, both false, and no message.
        BillingClient.own(BillingClient.SkuType.INAPP, purchase("toyota", 0, true));

        BillingManager manager = toyota();
        idle();

        assertFalse(manager.isPremium());
        assertEquals(Collections.nCopies(2, "update false"), heard);
    }

    @Test
    public void aPendingPaymentIsNotPremium() throws Exception {
        BillingManager manager = toyota();
        idle();

        // The pending purchase, JSON state 4 and unacknowledged, is delivered straight to
        // onPurchasesUpdated with an OK result; its notice is checked as the latest Toast rather
        // than through heard.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase("toyota", 4, false)));

        assertFalse(manager.isPremium());
        assertEquals("Compra pendiente de pago", ShadowToast.getTextOfLatestToast());
    }
}
