package com.torrivik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        AppDriver app = new AppDriver();
        assertTrue(app.start() instanceof LoginActivity);
    }

    @Test
    public void userOfTheDataFileLogsInToTheRoleDashboard() {
        AppDriver app = new AppDriver();
        app.start();
        DashboardActivity dashboard = (DashboardActivity) app.logIn("beheer", "Welkom@2026!");
        assertEquals(6, ((android.widget.GridView) dashboard.findViewById(R.id.dashboardGrid)).getAdapter().getCount());
    }
}
