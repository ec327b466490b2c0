/*
 * Drives the settings page, MainActivity's second tab, for a signed-in user. The subscription
 * button opens SubcribeActivity, and the rating button is tapped with no assertion after it. The
 * dark switch starts off, and one tap stores "y" under app/nocturno and turns night mode on.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;

public class EuropaFragmentTest extends AppTest {
    @Test
    public void settingsSwitchTheModeAndOpenSubscriptionsAndReview() {
        signUp("ana@mail.example", "secreto1");
        MainActivity main = start(MainActivity.class);
        View ajustes = page(main, 1).getView();
        SwitchCompat dark = ajustes.findViewById(R.id.swicht);
        assertFalse(dark.isChecked());

        ajustes.findViewById(R.id.btnSuscripcion).performClick();
        assertEquals("SubcribeActivity", nextName(main));
        ajustes.findViewById(R.id.rating).performClick();
        idle();

        dark.performClick();
        idle();
        // Empty values here still read "y", because the switch wrote that value to the shared
        // store.
        assertEquals("y", new DarkMode(main, "app", "nocturno", "", "").getData());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
