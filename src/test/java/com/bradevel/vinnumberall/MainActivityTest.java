package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    @Test
    public void signedOutUserIsSentToLogin() throws Exception {
        MainActivity main = start(MainActivity.class);

        assertTrue(main.isFinishing());
        LoginActivity login = (LoginActivity) next(main);
        TabLayout tabs = login.findViewById(R.id.tablayout);
        assertEquals("Login", tabs.getTabAt(0).getText());
        assertEquals("Registro", tabs.getTabAt(1).getText());
    }

    @Test
    public void signedInUserSeesTheTabsInTheStoredMode() {
        signUp("ana@mail.example", "secreto1");
        new DarkMode(org.robolectric.RuntimeEnvironment.getApplication(), "suscripcion", "state", "yes", "no").setData();
        new DarkMode(org.robolectric.RuntimeEnvironment.getApplication(), "app", "nocturno", "y", "no").setData();

        MainActivity main = start(MainActivity.class);

        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Marcas", tabs.getTabAt(0).getText());
        assertEquals("AJUSTES", tabs.getTabAt(1).getText());
        assertEquals("Más", tabs.getTabAt(2).getText());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("no", new DarkMode(main, "suscripcion", "state", "", "none").getData());
        assertTrue(!main.isFinishing());
    }
}
