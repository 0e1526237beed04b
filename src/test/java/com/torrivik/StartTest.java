/*
 * Checks that a fresh start through AppDriver ends on the login screen when no session is stored.
 */
package com.torrivik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        AppDriver app = new AppDriver();
        assertTrue(app.start() instanceof LoginActivity);
    }
}
