/*
 * Checks SubcribeActivity, which shows the year plan "1ano" to an account with no subscription and
 * leaves the state at "no" after a cancelled flow. An owned subscription instead hides the list,
 * shows the premium message and stores "yes" under suscripcion/state. The screen has an up button
 * in its action bar titled "Suscripciones".
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;

public class SubcribeActivityTest extends AppTest {
    /**
     * Reads suscripcion/state, giving "no" when nothing is stored.
     */
    private static String state(SubcribeActivity activity) {
        return new DarkMode(activity, "suscripcion", "state", "", "no").getData();
    }

    @Test
    public void withoutASubscriptionTheYearPlanIsOfferedAndLeftUnpaid() {
        SubcribeActivity subscribe = start(SubcribeActivity.class);

        ActionBar bar = subscribe.getSupportActionBar();
        assertEquals("Suscripciones", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        RecyclerView products = subscribe.findViewById(R.id.recyclerProduct);
        // Only one subscription product is offered, the year plan.
        assertEquals(1, products.getChildCount());
        assertEquals("1ano", ((TextView) products.getChildAt(0).findViewById(R.id.txt_product_name)).getText());

        // The BillingClient stub cancels the flow, so the premium text stays hidden and the state
        // stays "no".
        products.getChildAt(0).performClick();
        idle();

        assertEquals(View.GONE, subscribe.findViewById(R.id.txtPremiun).getVisibility());
        assertEquals("no", state(subscribe));
    }

    @Test
    public void anOwnedSubscriptionIsAcknowledgedOrShown() throws Exception {
        BillingClient.own(BillingClient.SkuType.SUBS, purchase("1ano", 0, false));
        SubcribeActivity subscribe = start(SubcribeActivity.class);

        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.txtPremiun).getVisibility());
        assertEquals(View.GONE, subscribe.findViewById(R.id.recyclerProduct).getVisibility());
        assertEquals("yes", state(subscribe));
        assertEquals("Ya tienes una suscripción activa", ((TextView) subscribe.findViewById(R.id.txtPremiun)).getText());

        // A second start, with the purchase still owned, shows the same message.
        subscribe = start(SubcribeActivity.class);
        assertEquals("Ya tienes una suscripción activa", ((TextView) subscribe.findViewById(R.id.txtPremiun)).getText());
    }
}
