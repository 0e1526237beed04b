/*
 * Starts the app, logs in with the office account and checks that the dashboard's action bar reads
 * Kantoor and that the server's first session holds the UserName kantoor.
 */
package com.torrivik.division.office;

import com.torrivik.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OfficeDashboardTest {

    @Test
    public void anOfficeUserLandsOnTheOfficeDashboard() {
        AppDriver app = new AppDriver();
        app.start();
        app.logIn("kantoor", "Welkom@2026!");

        assertEquals("Kantoor", app.current(Dashboard.class).getSupportActionBar().getTitle());
        assertEquals("kantoor", app.server.sessions.values().iterator().next().get("UserName").getAsString());
    }
}
