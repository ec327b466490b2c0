/*
 * Tests the brand sheet that opens from a row of the brand list on MainActivity's first tab. The
 * sheet shows the brand as its title, and an expandable list with one group per country and one
 * child per WMI. A plain user sees "Información oculta" in place of each WMI, plus an unlock
 * button that leads to billing or to the subscriptions screen. A subscriber or ADMIN sees the real
 * WMIs, and ADMIN can delete one from the child's button. The helpers share main and sheet, so
 * openSheet must run before any lookup in the sheet.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MarcasAdapterTest extends AppTest {
    private MainActivity main;
    /**
     * The most recent dialog seen after a brand tap; each call to tapFirstBrand replaces it.
     */
    private Dialog sheet;

    /** Signs in, opens the brand list and taps the first brand's name. */
    private void openSheet(String email) {
        signUp(email, "secreto1");
        main = start(MainActivity.class);
        tapFirstBrand();
    }

    /**
     * Taps the name in the first row of the brand list; the list must already hold a row, or
     * getChildAt(0) gives null.
     */
    private void tapFirstBrand() {
        RecyclerView list = page(main, 0).getView().findViewById(R.id.rvMarcas);
        list.getChildAt(0).findViewById(R.id.tvMarca).performClick();
        idle();
        sheet = ShadowDialog.getLatestDialog();
    }

    /**
     * The sheet's adapter: groups are countries and children are that country's WMIs.
     */
    private ExpandableListAdapter groups() {
        return ((ExpandableListView) sheet.findViewById(R.id.expandList)).getExpandableListAdapter();
    }

    /**
     * Builds a new child view with no view to reuse, so it shows the adapter's data at the time of
     * the call.
     */
    private View wmi(int group, int child) {
        return groups().getChildView(group, child, false, null, sheet.findViewById(R.id.expandList));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theSheetListsCountriesAndHidesTheirWmisFromAPlainUser() {
        // TOYOTA gets JAPON with two WMIs and USA with one, so the sheet expects two groups and
        // two children under JAPON.
        brand("TOYOTA", "JAPON", "JT1", "JT2");
        brand("TOYOTA", "USA", "4T1");

        openSheet("ana@mail.example");

        assertEquals("TOYOTA", text(sheet.findViewById(R.id.bottomSheetRecovery), R.id.tvBottomSheetTittleMarca));
        assertEquals(2, groups().getGroupCount());
        assertEquals("JAPON", groups().getGroup(0));
        assertEquals(2, groups().getChildrenCount(0));
        // For a plain user each child shows this text in place of its WMI, and its delete button
        // is hidden.
        assertEquals("Información oculta", text(wmi(0, 0), R.id.headerItem));
        assertEquals(View.GONE, wmi(0, 0).findViewById(R.id.btnBuy).getVisibility());
        // The title is black in light mode; in dark mode it is white.
        assertEquals(Color.BLACK, ((TextView) sheet.findViewById(R.id.tvBottomSheetTittleMarca)).getCurrentTextColor());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btnDesbloquearWMI).getVisibility());
        // Opening the sheet recorded the subscription state as "no", since this account owns
        // nothing.
        assertEquals("no", new DarkMode(main, "suscripcion", "state", "", "").getData());

        // btnShared closes the sheet.
        sheet.findViewById(R.id.btnShared).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aReopenedSheetListsEachNewCountryOnce() {
        brand("TOYOTA", "JAPON", "JT1");
        openSheet("ana@mail.example");
        sheet.findViewById(R.id.btnShared).performClick();
        idle();
        tapFirstBrand();

        brand("TOYOTA", "USA", "4T1");

        assertEquals(2, groups().getGroupCount());
    }

    @Test
    public void anOwnedSubscriptionShowsTheWmisInTheDarkSheet() throws Exception {
        new DarkMode(RuntimeEnvironment.getApplication(), "app", "nocturno", "y", "no").setData();
        // The 1ano subscription is owned before the sheet opens, so the state reads "yes" and the
        // real WMI is shown.
        BillingClient.own(BillingClient.SkuType.SUBS, purchase("1ano", 0, true));
        brand("TOYOTA", "JAPON", "JT1");

        openSheet("ana@mail.example");

        assertEquals("yes", new DarkMode(main, "suscripcion", "state", "", "").getData());
        assertEquals("JT1", text(wmi(0, 0), R.id.headerItem));
        assertEquals(Color.WHITE, ((TextView) sheet.findViewById(R.id.tvBottomSheetTittleMarca)).getCurrentTextColor());
    }

    /**
     * Depth-first search for the first TextView whose text equals text; a RadioButton is a
     * TextView, so dialog options are found this way. It returns null when nothing matches.
     */
    private View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test is part of the loop condition, so a view with no children skips the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the unlock button and returns the dialog it opens as an AlertDialog.
     */
    private AlertDialog unlock() {
        sheet.findViewById(R.id.btnDesbloquearWMI).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void unlockingThisBrandGoesToBillingAndStaysUnpaid() {
        brand("LAND ROVER", "UK", "SAL");
        openSheet("ana@mail.example");

        AlertDialog dialog = unlock();
        // The toast shows "landrover", which is the brand "LAND ROVER" with the space removed and
        // in lower case.
        assertEquals("landrover", ShadowToast.getTextOfLatestToast());
        // The default choice goes to billing for this brand alone. The BillingClient stub cancels
        // every flow, so the WMIs stay hidden and no activity opens.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("landrover", ShadowToast.getTextOfLatestToast());
        assertEquals("Información oculta", text(wmi(0, 0), R.id.headerItem));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btnDesbloquearWMI).getVisibility());
        assertNull(nextName(main));
    }

    @Test
    public void unlockingAllBrandsOpensTheSubscriptions() {
        brand("TOYOTA", "JAPON", "JT1");
        openSheet("ana@mail.example");

        AlertDialog dialog = unlock();
        ((RadioButton) find(dialog.getWindow().getDecorView(), "Desbloquear todas las marcas")).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("SubcribeActivity", nextName(main));
    }

    @Test
    public void theAdminSeesTheWmisAndDeletesOne() {
        brand("TOYOTA", "JAPON", "JT1", "JT2");
        // ADMIN sees the real WMIs, and each child's btnBuy deletes that WMI.
        openSheet(ADMIN);

        View jt1 = wmi(0, 0);
        assertEquals("JT1", text(jt1, R.id.headerItem));
        jt1.findViewById(R.id.btnBuy).performClick();
        idle();

        // Only JT1's node is removed; JT2 under the same country keeps its value, and the sheet
        // closes after the toast.
        assertNull(stored("TOYOTA/JAPON/JT1"));
        assertEquals("JT2", stored("TOYOTA/JAPON/JT2"));
        assertEquals("JT1 Borrado con exito", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
