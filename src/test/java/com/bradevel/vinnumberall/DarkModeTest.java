/*
 * Checks that a DarkMode value reads as its last constructor argument until setData stores the
 * fourth: "no" before the call, "y" after.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DarkModeTest extends AppTest {
    @Test
    public void aKeyNeverWrittenReadsAsTheDefault() {
        DarkMode nocturno = new DarkMode(RuntimeEnvironment.getApplication(), "app", "nocturno", "y", "no");

        assertEquals("no", nocturno.getData());
        nocturno.setData();
        assertEquals("y", nocturno.getData());
    }
}
