package com.bradevel.vinnumberall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

/**
 * The app's start (README): starts the launcher activity under Robolectric and prints each
 * activity that shows, with its texts, following the activities that the app opens. Left out of
 * the test run; `mvn -B test -Dtest=StartApp` runs it.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = start(MainActivity.class);
        while (true) {
            System.out.println(activity.getLocalClassName() + (activity.isFinishing() ? " (finished)" : ""));
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            if (shadowOf(activity).peekNextStartedActivity() == null) {
                break;
            }
            activity = next(activity);
        }
    }
}
