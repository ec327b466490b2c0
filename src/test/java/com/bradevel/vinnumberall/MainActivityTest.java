/*
 * Checks what MainActivity does at start. A user who is not signed in is sent to LoginActivity,
 * and MainActivity finishes. A signed-in user gets three tabs: brands, settings and a "Más" page
 * with instructions. The stored app/nocturno value sets night mode, and the subscription state is
 * rewritten.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {
    @Test
    public void signedOutUserIsSentToLogin() throws Exception {
        MainActivity main = start(MainActivity.class);

        // MainActivity finishes itself when no one is signed in and starts LoginActivity, whose
        // tabs are then read.
        assertTrue(main.isFinishing());
        LoginActivity login = (LoginActivity) next(main);
        TabLayout tabs = login.findViewById(R.id.tablayout);
        assertEquals("Login", tabs.getTabAt(0).getText());
        assertEquals("Registro", tabs.getTabAt(1).getText());
    }

    @Test
    public void signedInUserSeesTheTabsInTheStoredMode() {
        signUp("ana@mail.example", "secreto1");
        // Both values are stored before the activity starts, so the start reads them.
        new DarkMode(RuntimeEnvironment.getApplication(), "suscripcion", "state", "yes", "no").setData();
        new DarkMode(RuntimeEnvironment.getApplication(), "app", "nocturno", "y", "no").setData();

        MainActivity main = start(MainActivity.class);

        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Marcas", tabs.getTabAt(0).getText());
        assertEquals("AJUSTES", tabs.getTabAt(1).getText());
        assertEquals("Más", tabs.getTabAt(2).getText());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The "yes" stored above now reads "no", so starting MainActivity rewrote the state; the
        // "none" default would show only if nothing had been stored.
        assertEquals("no", new DarkMode(main, "suscripcion", "state", "", "none").getData());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theMoreTabShowsTheInstructions() {
        signUp("ana@mail.example", "secreto1");

        // Index 2 is the "Más" tab.
        View mas = page(start(MainActivity.class), 2).getView();

        assertEquals("Instrucciones", ((TextView) mas.findViewById(R.id.title_fragment)).getText());
        assertEquals(View.VISIBLE, mas.findViewById(R.id.tvTitleRvMarcas).getVisibility());
    }
}
