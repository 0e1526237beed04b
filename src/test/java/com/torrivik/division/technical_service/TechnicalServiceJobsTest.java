/*
 * Robolectric tests that drive the app as the technical service user through AppDriver and check
 * both the screen and the server stub's records. Each test logs in fresh, starts on the dashboard,
 * opens one job, ticks production-line rows found by their code with line(), and submits. status()
 * then reads the stored Status of the same lines by their number, so PL01 is checked as number 1.
 */
package com.torrivik.division.technical_service;

import android.view.View;
import android.widget.TextView;

import com.torrivik.AppDriver;
import com.torrivik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torrivik.AppDriver.texts;
import static com.torrivik.AppDriver.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The technical service's jobs on the production lines, each started from its dashboard. */
@RunWith(RobolectricTestRunner.class)
public class TechnicalServiceJobsTest {

    /**
     * A field initialiser, so each test method, run on its own instance by JUnit, gets a new
     * driver.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void logIn() {
        app.start();
        app.logIn("td", "Welkom@2026!");
        // Names the screen the login should land on, which every test takes as its starting point.
        app.current(Dashboard.class);
    }

    @Test
    public void maintenanceStartsOnEveryCheckedPlannedLine() {
        app.click(R.id.maintenanceStart);
        String shown = texts(app.current(StartMaintenance.class));
        // Only planned lines are offered: PL03, which the other tests find running, must not be
        // listed.
        assertTrue(shown, shown.contains("PL01 - Vullijn 1") && shown.contains("PL02 - Vullijn 2") && !shown.contains("PL03"));

        app.click(line("PL01"));
        app.click(line("PL02"));
        app.click(R.id.submitBtn);

        shown = texts(app.current());
        // Written lines drop out of the list, and the message confirms the write.
        assertTrue(shown, shown.contains("succesvol weggeschreven!") && !shown.contains("PL01 - Vullijn 1") && !shown.contains("PL02 - Vullijn 2"));
        assertEquals("LOPEND", status(1));
        assertEquals("LOPEND", status(2));
        // With every offered line written, the submit button is hidden.
        assertEquals(View.GONE, app.current().findViewById(R.id.submitBtn).getVisibility());
    }

    @Test
    public void maintenanceFinishesOnACheckedRunningLine() {
        app.click(R.id.maintenanceFinish);
        app.current(FinishMaintenance.class);
        app.click(line("PL03"));
        app.click(R.id.submitBtn);

        String shown = texts(app.current());
        assertTrue(shown, shown.contains("Productielijn PL03 succesvol weggeschreven!") && !shown.contains("PL03 - Menglijn"));
        assertEquals("TE_REINIGEN", status(3));
        assertEquals(View.GONE, app.current().findViewById(R.id.submitBtn).getVisibility());
    }

    @Test
    public void repairOverviewListsTheRunningLines() {
        app.click(R.id.openRepairOverview);
        String shown = texts(app.current(RepairOverview.class));

        assertTrue(shown, shown.contains("PL03 - Menglijn") && shown.contains("#3 - Klep revisie"));
        assertFalse(shown, shown.contains("PL01"));
        // Opening the overview leaves the running line's status unchanged.
        assertEquals("LOPEND", status(3));
    }

    /** The row of the production line with that code. */
    private View line(String code) {
        // Walks every view under the window, so rows outside the visible list part are also found;
        // the first row whose name starts with the code wins, so a short prefix matches the first
        // of several lines.
        for (View view : views(app.current().getWindow().getDecorView())) {
            if (view.getId() == R.id.rootView && ((TextView) view.findViewById(R.id.name)).getText().toString().startsWith(code)) return view;
        }
        throw new AssertionError("No line " + code + " on " + texts(app.current()));
    }

    private String status(int nummer) {
        // Reads the "productielijnen" record whose Nummer field equals the number.
        return app.server.find("productielijnen", "Nummer", nummer).get("Status").getAsString();
    }
}
