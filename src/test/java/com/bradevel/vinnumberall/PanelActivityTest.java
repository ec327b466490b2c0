/*
 * Drives PanelActivity, where four text fields and a save button write a brand and one WMI. The
 * continent, brand and country are saved in upper case with periods removed. The brand is saved
 * under its continent, and the WMI under brand/country/WMI with the WMI as its own value. The
 * panel button shows for ADMIN only, and a save updates the brand count on the open Marcas tab.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class PanelActivityTest extends AppTest {
    private PanelActivity panel;

    /**
     * Fills continent, brand, country and WMI, then taps save.
     */
    private void save(String continente, String marca, String pais, String wmi) {
        ((EditText) panel.findViewById(R.id.tvContinente)).setText(continente);
        ((EditText) panel.findViewById(R.id.tvMarca)).setText(marca);
        ((EditText) panel.findViewById(R.id.tvPais)).setText(pais);
        ((EditText) panel.findViewById(R.id.tvWmi)).setText(wmi);
        panel.findViewById(R.id.btnGuardar).performClick();
        idle();
    }

    @Test
    public void theAdminAddsABrandThatTheListThenShows() throws Exception {
        signUp(ADMIN, "secreto1");
        MainActivity main = start(MainActivity.class);
        View marcas = page(main, 0).getView();
        marcas.findViewById(R.id.btnPanel).performClick();
        // The panel is reached through MainActivity's button, so the Marcas tab held in marcas
        // stays live for the count check.
        panel = (PanelActivity) next(main);

        save("asia1", "toyota", "japon", "jt1");

        // "asia1", "toyota" and "japon" are typed in lower case and saved as ASIA1, TOYOTA and
        // JAPON.
        assertEquals(Collections.singletonMap("nombre", "TOYOTA"), stored("ASIA1/Marcas/TOYOTA"));
        assertEquals("JT1", stored("TOYOTA/JAPON/JT1"));
        assertEquals("Ultimo WMI añadido: JT1", ((TextView) panel.findViewById(R.id.tvUltimoWMI)).getText().toString());
        // After a save the WMI field is emptied, ready for the next WMI.
        assertEquals("", ((EditText) panel.findViewById(R.id.tvWmi)).getText().toString());
        assertEquals("Todas las marcas: 1", ((TextView) marcas.findViewById(R.id.tvTitleRvMarcasSize)).getText());
    }

    @Test
    public void periodsInAKeyAreLeftOut() {
        // Started directly, with no user signed in, to test only the key rules.
        panel = start(PanelActivity.class);

        save("ASIA1", "TOYOTA", "EE.UU.", "4T1");

        // "EE.UU." becomes "EEUU" in the path, while the WMI "4T1" is kept as typed.
        assertEquals("4T1", stored("TOYOTA/EEUU/4T1"));
    }

    @Test
    public void anEmptyFieldSavesNothing() {
        panel = start(PanelActivity.class);

        // A field holding only a space counts as empty.
        save("ASIA1", "TOYOTA", "JAPON", " ");

        assertEquals("Rellene todos los campos", ShadowToast.getTextOfLatestToast());
        assertNull(stored("ASIA1"));
    }

    @Test
    public void thePanelButtonIsTheAdminsAlone() {
        signUp("ana@mail.example", "secreto1");

        View marcas = page(start(MainActivity.class), 0).getView();

        assertEquals(View.GONE, marcas.findViewById(R.id.btnPanel).getVisibility());
    }
}
