/*
 * Runs the app's core jobs end to end under Robolectric through an AppDriver, which starts
 * screens, lets the app settle and holds app.server, whose records (users, sessions, photos) the
 * tests both read and change. Each test acts as a user: logging in, restarting from the splash
 * screen, using the side menu and the inbox icon, and browsing a batch's photos. It then checks
 * the screen reached and the server records the flow left behind. JUnit builds a new instance for
 * each test, so each one gets its own driver and server.
 */
package com.torrivik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torrivik.division.settings.InboxActivity;
import com.torrivik.division.warehouse.CheckUp;
import com.torrivik.lib.gallery.GalleryDetail;
import com.torrivik.lib.gallery.GalleryFolderOverview;
import com.torrivik.lib.gallery.GalleryOverview;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.form.PhotoViewButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;


import static com.torrivik.AppDriver.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The core jobs, each driven from the screen it starts on.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    /**
     * Used by every login here except the ones that test a wrong password or one that has just
     * been renewed.
     */
    private static final String PASSWORD = "Welkom@2026!";
    private final AppDriver app = new AppDriver();

    /**
     * SplashActivity is started with NEW_TASK | CLEAR_TASK, so the screens already open are
     * dropped as on a cold start. The server's sessions and users are kept, so the splash screen's
     * own check decides where the app goes.
     */
    private Activity restart() {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Opens the side drawer of the current ApplicationActivity and taps the entry whose adapter
     * item equals the text. It returns the screen the app rests on after the tap. The current
     * screen must be an ApplicationActivity, or the cast fails.
     */
    private Activity menu(String item) {
        ApplicationActivity screen = (ApplicationActivity) app.current();
        screen.drawerHelper.handleToggle();
        // The drawer's list is only looked for after the toggle has settled.
        app.rest();
        ListView menu = null;
        // The loop keeps overwriting menu, so the last ListView in the window's tree is used. With
        // no ListView, menu stays null and the loop below throws a NullPointerException.
        for (View view : views(screen.getWindow().getDecorView())) if (view instanceof ListView) menu = (ListView) view;
        for (int i = 0; i < menu.getCount(); i++) {
            // The match uses equals on the adapter item, so it holds only when the items are the
            // menu's strings themselves.
            if (item.equals(menu.getItemAtPosition(i))) {
                menu.performItemClick(null, i, menu.getItemIdAtPosition(i));
                return app.rest();
            }
        }
        throw new AssertionError("No menu item " + item);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the action bar's custom view only while DISPLAY_SHOW_CUSTOM is set in its display
     * options, and null otherwise. A null result is how the inbox test sees that the icon is gone.
     */
    private static View inboxIcon(Activity screen) {
        androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) screen).getSupportActionBar();
        return (bar.getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM) != 0 ? bar.getCustomView() : null;
    }

    @Test
    public void startWithAStoredSessionOpensTheDashboardAndAnEndedOneTheLogin() {
        app.start();
        app.logIn("beheer", PASSWORD);
        assertTrue(restart() instanceof DashboardActivity);
        // The restart must have asked the server whether the stored session is still active.
        assertEquals("IsSessieActief", app.server.last("IsSessieActief").route);

        // Emptying the server's sessions turns the stored session into an ended one for the next
        // restart.
        app.server.sessions.clear();
        assertTrue(restart() instanceof LoginActivity);
        assertTrue(app.message().startsWith("Uw sessie is verlopen"));

        app.logIn("loods", PASSWORD);
        // The user is flagged on the server after logging in, so the restart has to send a user
        // with a live session back to the login screen.
        app.server.find("users", "UserName", "loods").addProperty("WachtwoordVernieuwen", true);
        restart();
        app.current(LoginActivity.class);
        assertTrue(app.message().startsWith("Uw sessie is verlopen"));
    }

    @Test
    public void logInRemembersTheUsernameShowsTheDeviceCodeAndRefusesAWrongPassword() throws Exception {
        LoginActivity login = (LoginActivity) app.start();
        ((TextView) login.findViewById(R.id.rememberUsernameSwitch)).performClick();
        app.logIn("loods", "fout");
        assertEquals("Gebruikersnaam of wachtwoord onjuist.", app.message());
        // After a wrong password, the password field is emptied and no progress dialog is left
        // open.
        assertEquals("", text(login, R.id.password));
        assertNull(com.torrivik.helper.DialogHelper.progressDialog);
        // The device code is filled in only after the screen has opened, so the test waits for the
        // field to have any text.
        app.until(() -> text(login, R.id.android10_UID).length() > 0);
        // The code is derived from the advertising ID: it is upper-cased, dashes are removed, and
        // the first six characters are shown as two groups of three. For example, an ID starting
        // "ab12cd34-" becomes "AB12CD34…" and is shown as "AB1-2CD".
        String id = AdvertisingIdClient.getAdvertisingIdInfo(login).getId().toUpperCase().replace("-", "");
        assertEquals("Geef deze code door aan afdeling IT: " + id.substring(0, 3) + "-" + id.substring(3, 6), text(login, R.id.android10_UID));
        // The login request carries the same code in its IMEI field.
        assertEquals(id.substring(0, 3) + "-" + id.substring(3, 6), app.server.last("UserLogin").body.get("IMEI").getAsString());

        app.logIn("loods", PASSWORD);
        app.current(com.torrivik.division.warehouse.Dashboard.class);
        menu("Uitloggen");
        // The remember switch tapped at the start keeps the username in the login form after
        // logging out.
        assertEquals("loods", text(app.current(LoginActivity.class), R.id.username));
    }

    @Test
    public void aFlaggedUserRenewsThePassword() {
        app.start();
        // The user "nieuw" is sent to PasswordRenewal instead of a dashboard.
        PasswordRenewal renewal = (PasswordRenewal) app.logIn("nieuw", PASSWORD);
        // Two different passwords are refused first, then a short one. The message is checked
        // after each try.
        app.type(R.id.password, "Nieuw@Wachtwoord1");
        app.type(R.id.repeat_password, "Nieuw@Wachtwoord2");
        app.click(R.id.submitBtn);
        assertEquals("Wachtwoorden komen niet overeen!", app.message());
        app.type(R.id.password, "kort");
        app.type(R.id.repeat_password, "kort");
        app.click(R.id.submitBtn);
        assertEquals("Wachtwoord voldoet niet aan de eisen!", app.message());

        app.type(R.id.password, "Nieuw@Wachtwoord1");
        app.type(R.id.repeat_password, "Nieuw@Wachtwoord1");
        app.click(R.id.submitBtn);
        app.current(LoginActivity.class);
        assertEquals("Wachtwoord vernieuwd!", app.message());
        JsonObject user = app.server.find("users", "UserName", "nieuw");
        assertEquals("Nieuw@Wachtwoord1", user.get("Password").getAsString());
        // Renewing also empties the stored push ID.
        assertEquals("", user.get("PushID").getAsString());

        // The old password no longer works, and the new one leads to the warehouse dashboard.
        app.logIn("nieuw", PASSWORD);
        assertEquals("Gebruikersnaam of wachtwoord onjuist.", app.message());
        app.logIn("nieuw", "Nieuw@Wachtwoord1");
        app.current(com.torrivik.division.warehouse.Dashboard.class);
    }

    @Test
    public void logOutFromTheMenuEndsTheSession() {
        app.start();
        app.logIn("beheer", PASSWORD);
        // Only one session exists after a single login, so the first key is that login's session.
        String session = app.server.sessions.keySet().iterator().next();
        menu("Uitloggen");
        app.current(LoginActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success_logout), app.message());
        // Logging out removes the session on the server and clears the user's push ID.
        assertFalse(app.server.sessions.containsKey(session));
        assertEquals("", app.server.find("users", "UserName", "beheer").get("PushID").getAsString());
    }

    @Test
    public void theRoleDashboardOpensEachRolesDivision() {
        app.start();
        DashboardActivity dashboard = (DashboardActivity) app.logIn("beheer", PASSWORD);
        GridView grid = dashboard.findViewById(R.id.dashboardGrid);
        // The "beheer" user sees six division tiles.
        assertEquals(6, grid.getAdapter().getCount());
        // Tile 2 opens the laboratory dashboard with showBackArrow set. On that screen the drawer
        // toggle leads back to the role dashboard.
        grid.performItemClick(null, 2, 0);
        com.torrivik.division.laboratory.Dashboard lab = app.current(com.torrivik.division.laboratory.Dashboard.class);
        assertTrue(lab.getIntent().getBooleanExtra("showBackArrow", false));
        lab.drawerHelper.handleToggle();
        app.current(DashboardActivity.class);

        restart();
        menu("Uitloggen");
        app.logIn("td", PASSWORD);
        // A user with one division lands straight on that division's dashboard. Passing true as
        // the default makes the check fail when the extra is missing, not only when it is true.
        assertFalse(app.current(com.torrivik.division.technical_service.Dashboard.class).getIntent().getBooleanExtra("showBackArrow", true));
    }

    @Test
    public void theInboxIconOpensTheMessagesAndGoesWhenTheyAreRead() {
        app.start();
        DashboardActivity dashboard = (DashboardActivity) app.logIn("beheer", PASSWORD);
        inboxIcon(dashboard).performClick();
        InboxActivity inbox = app.current(InboxActivity.class);
        FormView rows = inbox.findViewById(R.id.form);
        // The seeded inbox holds two messages. The first one starts out in a colour other than
        // DKGRAY.
        assertEquals(2, rows.getChildCount());
        assertEquals("Loods 3 is vrijdag gesloten.", ((TextView) rows.getChildAt(0).findViewById(R.id.pushMessage)).getText().toString());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.pushMessage)).getCurrentTextColor() != Color.DKGRAY);

        app.back();
        // After the messages have been viewed and the user goes back, the dashboard has no inbox
        // icon.
        assertNull(inboxIcon(app.current(DashboardActivity.class)));
        menu("Berichten");
        rows = app.current(InboxActivity.class).findViewById(R.id.form);
        // On a second visit through the menu, the second message is drawn in DKGRAY.
        assertEquals(Color.DKGRAY, ((TextView) rows.getChildAt(1).findViewById(R.id.pushMessage)).getCurrentTextColor());
    }

    @Test
    public void theDashboardRegistersThePushToken() {
        app.start();
        app.logIn("beheer", PASSWORD);
        // The dashboard stores the Firebase messaging token as the user's PushID.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, app.server.find("users", "UserName", "beheer").get("PushID").getAsString());
    }

    @Test
    public void aBatchsPhotosAreBrowsedFolderByFolder() {
        app.start();
        app.logIn("loods", PASSWORD);
        app.click(R.id.openCheckUp);
        CheckUp checkUp = app.current(CheckUp.class);
        // Entering batch 326199 in the check-up scanner brings up the batch's photo buttons.
        app.enter(R.id.scanner_view, "326199");
        PhotoViewButton view = null;
        for (View v : views(checkUp.getWindow().getDecorView())) {
            // The last PhotoViewButton whose label matches is kept. If none matches, view stays
            // null and the click below fails.
            if (v instanceof PhotoViewButton && "Bekijk foto's".equals(((TextView) v.findViewById(R.id.btnText)).getText().toString())) view = (PhotoViewButton) v;
        }
        app.click(view.findViewById(R.id.rootView));
        GalleryFolderOverview folders = app.current(GalleryFolderOverview.class);
        android.widget.LinearLayout list = folders.findViewById(R.id.folderList);
        TextView merken = list.getChildAt(0).findViewById(R.id.folderBtn);
        // Folder labels show a count in brackets, such as "MERKEN (1)" for one photo.
        assertEquals("MERKEN (1)", merken.getText().toString());
        assertEquals("PRODUCTCONTROLE (1)", ((TextView) list.getChildAt(4).findViewById(R.id.folderBtn)).getText().toString());
        app.click(merken);
        GalleryOverview grid = app.current(GalleryOverview.class);
        GridView cells = grid.findViewById(R.id.grid_view);
        assertEquals(1, cells.getAdapter().getCount());
        // Cell 0's view is built through the adapter and the app rests before that cell is tapped.
        cells.getAdapter().getView(0, null, cells);
        app.rest();
        cells.performItemClick(null, 0, 0);
        GalleryDetail detail = app.current(GalleryDetail.class);
        // The test waits until the detail image has a drawable, then checks which file name the
        // download asked for.
        app.until(() -> ((android.widget.ImageView) detail.findViewById(R.id.imageView)).getDrawable() != null);
        assertEquals("vat-326199-merk.jpg", app.server.last("DownloadFoto").body.get("BestandsNaamPad").getAsString());

        // Two backs return to the folder overview. Removing the batch's SCHADE photo record then
        // leaves the third folder empty, which shows a message instead of a grid.
        app.back();
        app.back();
        app.server.list("fotos").remove(app.server.find("fotos", "SoortFoto", "SCHADE"));
        app.click(list.getChildAt(2).findViewById(R.id.folderBtn));
        assertEquals("Geen afbeeldingen beschikbaar", app.message());
    }

    @Test
    public void theScannerLightSettingTurnsTheTorchOn() {
        app.start();
        app.logIn("loods", PASSWORD);
        menu("Instellingen");
        app.click(R.id.cameraLightOn);
        app.back();
        app.click(R.id.openCheckUp);
        app.click(app.current().findViewById(R.id.scanner_view).findViewById(R.id.scanner_button));
        // The scanner button opens a dialog that holds the barcode view.
        DecoratedBarcodeView scanner = ShadowDialog.getLatestDialog().findViewById(R.id.barcode_scanner);
        // The barcode view's private torchOn field is read by reflection. It must be true after
        // the light setting was switched on.
        assertTrue(ReflectionHelpers.<Boolean>getField(scanner.getBarcodeView(), "torchOn"));
    }
}
