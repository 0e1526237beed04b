/*
 * Robolectric tests that play the warehouse jobs as the user "loods": override orders, check-up,
 * check-out, load and packing-list scanning, damage reports, damaged barrels and sticker
 * replacement. Each test logs in fresh, starts from the dashboard, and acts through AppDriver
 * clicks plus helpers that find views by their shown text, pick items in the latest dialog and
 * confirm it. Camera and gallery results are faked by copying one stored photo and handing the
 * result to the current activity for the last external intent. Outcomes are checked on the screen,
 * in the dialogs and messages, and in the server stub's stored records and last requests.
 */
package com.torrivik.division.warehouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torrivik.AppDriver;
import com.torrivik.R;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.lib.gallery.GalleryOverview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The warehouse jobs, each started from the warehouse dashboard as the user "loods" would, against
 * the company server's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobsTest {

    /**
     * A relative path, so the tests must run with the project directory as the working directory.
     */
    private static final File PHOTO = new File("stubs/server/photos/vat-326199-merk.jpg");

    /**
     * Created in logIn rather than here, so each test gets a new driver before starting the app.
     */
    private AppDriver app;

    @Before
    public void logIn() {
        app = new AppDriver();
        app.start();
        app.logIn("loods", "Welkom@2026!");
        app.current(Dashboard.class);
    }

    /** A test that fails midway leaves tasks (such as the click debouncer's reset) for the next one. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void overrideOrderBatchIsBookedOffAndItsCmrPrinted() {
        app.click(R.id.overrideOrders);
        assertTrue(shows("754530"));
        app.enter(R.id.scan_order, "754524");
        app.current(OverrideOrderDetail.class);
        // The detail screen offers printing from the start, before any batch is booked off.
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.printBtn).getVisibility());

        clickText("326199");
        app.current(OverrideOrderCraWizard.class);
        chooseIn("Locatie", "Overrijplaats");
        chooseIn("LP", "LP2");
        typeNextTo("Aantal overgereden", "4");
        typeNextTo("Opmerking", "Eerste rit");
        app.click(R.id.submitBtn);
        app.current(OverrideOrderDetail.class);
        // Only the edited batch gains AantalOvergereden 4 and the remark; the order's other batch
        // keeps 0 and gets no Opmerking key.
        assertEquals("[{\"PartijNummer\":326199,\"Aantal\":10,\"AantalOvergereden\":4,\"Opmerking\":\"Eerste rit\"},"
                + "{\"PartijNummer\":326200,\"Aantal\":4,\"AantalOvergereden\":0}]",
                app.server.find("overrijdOrders", "OrderNummer", 754524).get("OverrijdPartijen").toString());
        // The booking request is checked through the stub's last recorded call of that name, so a
        // later call would replace it.
        assertEquals(921, app.server.last("OverrijdOrderAfboeken").body.get("CelRijnr").getAsInt());
        assertEquals("4", inRowOf("326199", R.id.override_amount));

        app.click(R.id.printBtn);
        // Printing asks for confirmation first; only after it is the CMR marked as printed.
        confirm();
        assertTrue(shows("CMR afgedrukt!"));
        assertEquals(1, app.server.find("overrijdOrders", "OrderNummer", 754524).get("CmrAfgedrukt").getAsInt());
    }

    @Test
    public void batchIsCheckedUpWithPhotosAndANewCellRow() throws IOException, InterruptedException {
        app.click(R.id.openCheckUp);
        app.enter(R.id.scanner_view, "326199");
        assertTrue(shows("Sinaasappelsap concentraat 65 Brix"));

        clickText("Merk foto toevoegen");
        app.current(CheckUpPhotoPicker.class);
        app.click(R.id.make_frontview_photos);
        camera();
        app.click(R.id.showMarkscreen);
        app.click(R.id.select_mark_photos);
        gallery();
        app.click(R.id.uploadImages);
        app.current(CheckUp.class);
        // The filter counts every MERKEN photo the server holds for the batch, not only those
        // uploaded just now.
        assertEquals(3, app.server.all("fotos", f -> f.has("PartijNummer") && f.get("PartijNummer").getAsString().equals("326199")
                && f.get("SoortFoto").getAsString().equals("MERKEN")).size());

        clickText("Nieuwe rij toevoegen");
        chooseIn("Selectie locatie", "Loods 1");
        chooseIn("Selectie cel", "Cel A");
        chooseIn("Selecteer rij", "Rij 2");
        chooseIn("Selecteer positie", "Links");
        typeNextTo("Aantal", "6");
        app.click(R.id.submitBtn);
        app.current(CheckUp.class);
        // Index 2 is the third cell-row entry, so the new row is appended after the two the batch
        // already had.
        JsonObject rij = app.server.find("partijen", "PartijNummer", 326199).getAsJsonArray("CelRijAantal").get(2).getAsJsonObject();
        assertEquals("A2", rij.get("CelRij").getAsString());
        assertEquals(6, rij.get("Aantal").getAsInt());
        // The chosen Cel A, Rij 2, Links and amount 6 are shown together as A-2L-6.
        assertTrue(shows("A-2L-6"));

        // Of two look-ups that overlap, the batch asked for last is shown.
        CheckUp checkUp = app.current(CheckUp.class);
        typeIn(R.id.scanner_view, "326200");
        checkUp.fetchBatchInfo();
        // Waits on the real clock, at most 500 times 10 ms, until the stub has received the
        // request for 326200, so that look-up is still under way when the second one starts.
        for (int i = 0; i < 500 && !"326200".equals(app.server.last("PartijInformatie").str("PartijNummer")); i++) Thread.sleep(10);
        typeIn(R.id.scanner_view, "326199");
        checkUp.fetchBatchInfo();
        app.rest();
        assertTrue(shows("Sinaasappelsap concentraat 65 Brix"));

        // A short HW code is looked up as it is.
        cameraScan(R.id.scanner_view, "HW12");
        // Only checks that the check-up screen stays current after the short code.
        app.current(CheckUp.class);
    }

    @Test
    public void checkOutPhotosAreSentWithTheOrder() throws IOException {
        app.click(R.id.openCheckOut);
        // A refused order drops the photos sent with it.
        typeIn(R.id.scan_order, "754599");
        app.click(R.id.make_photo);
        camera();
        // The returned list is read after the click, so it also collects messages shown later.
        List<String> refused = AppDriver.messages(app.current());
        app.click(R.id.submitBtn);
        assertEquals("[Deze order kan niet (meer) gescand worden.]", refused.toString());

        typeIn(R.id.scan_order, "754525");
        app.click(R.id.submitBtn);
        // The photo taken for the refused order is gone, so this order is refused until a new
        // photo is added.
        assertTrue(shows("U dient minstens 1 foto mee te sturen!"));

        app.type(R.id.comment, "Vat 3 licht gedeukt");
        app.click(R.id.make_photo);
        camera();
        List<String> messages = AppDriver.messages(app.current());
        app.click(R.id.submitBtn);
        // After the write the app returns to the dashboard, checked on the next line.
        assertEquals("[Foto’s wegschrijven succesvol]", messages.toString());
        app.current(Dashboard.class);
        JsonObject uitslag = app.server.find("schadeUitslagen", "OrderNummer", "754525");
        assertEquals("Vat 3 licht gedeukt", uitslag.get("Opmerking").getAsString());
        assertEquals(1, uitslag.getAsJsonArray("Fotos").size());
    }

    @Test
    public void loadOrderIsScannedPerTransportUnit() throws IOException {
        app.click(R.id.openWarehouseScanner);
        // The list leaves out order 754526, which a later test opens only by typing its number.
        assertFalse(shows("754526"));
        clickText("754525");
        WarehouseScanner scanner = app.current(WarehouseScanner.class);
        assertEquals("1 - BX-472-K", ((TextView) scanner.findViewById(R.id.showTransportUnitPicker)).getText().toString());
        assertEquals("0 / 2", ((TextView) scanner.findViewById(R.id.batchStatus)).getText().toString());
        assertTrue(shows("Partij 326200 MV - Dok 3"));

        manualInput("326199", "12");
        // Batch 326199 and barrel 12 become the barcode 3261990012: the batch number followed by
        // the barrel number padded to four digits.
        assertNotNull(scanned("3261990012"));
        assertEquals("1", inRowOf("Partij 326199", R.id.subtotal));
        List<String> messages = AppDriver.messages(scanner);
        manualInput("326199", "12");
        // The second entry of the same barrel is refused with a message, and the subtotal is not
        // asserted again here.
        assertTrue(messages.toString(), messages.contains("Barcode 3261990012 is al eerder gescand!"));

        unknownBarrel("326200", "X7781");
        unknownBarrel("326199", "X7782");
        List<String> reported = new ArrayList<>();
        for (JsonObject vat : app.server.all("onbekendeVaten", v -> true)) {
            reported.add(vat.get("PartijNummer").getAsString() + " " + vat.get("Barcode").getAsString());
        }
        // The stub keeps the reports in the order they were sent, each with the batch chosen in
        // the dialog.
        assertEquals("[326200 X7781, 326199 X7782]", reported.toString());
        assertTrue(shows("Succesvol verstuurd"));
        // No progress dialog is left behind once both reports are sent.
        assertNull(DialogHelper.progressDialog);

        clickText("Partij 326199");
        // Picks the first entry of the batch row's list dialog; the confirm after it removes the
        // scan both on the server and from the subtotal.
        dialog().getListView().performItemClick(null, 0, 0);
        confirm();
        assertNull(scanned("3261990012"));
        assertEquals("0", inRowOf("Partij 326199", R.id.subtotal));
    }

    @Test
    public void loadScannerAnswersEachRefusalAndTheCompleteOrder() throws ReflectiveOperationException {
        app.click(R.id.openWarehouseScanner);
        clickText("754525");
        List<String> messages = AppDriver.messages(app.current());
        manualInput("326200", "2");
        manualInput("326200", "3");
        // Once barrels 2 and 3 of 326200 are scanned, a dialog reports that batch as fully scanned
        // instead of adding a message.
        assertTrue(dialogShows("Alle vaten van partij 326200 zijn al gescand"));
        confirm();
        manualInput("Geen partijnummer", "9999990001");
        chooseIn(R.id.showTransportUnitPicker, "2");
        manualInput("Geen partijnummer", "3262000004");
        // Unit 2 is picked only before the last code, which the order does not own; the three
        // messages answer, in order, barrel 2, the unknown code and that code.
        assertEquals("[Barcode succesvol gescand, Deze barcode is onbekend., Deze barcode hoort niet bij deze order.]", messages.toString());

        manualInput("326199", "5");
        chooseIn(R.id.showTransportUnitPicker, "1 - BX-472-K");
        manualInput("326199", "1");
        manualInput("326199", "2");
        assertFalse(dialogShows("Order compleet"));
        manualInput("326199", "3");
        // The order counts as complete only after barrel 3 on unit 1; barrels 1 and 2 leave it
        // open.
        assertTrue(dialogShows("De gehele order 754525 is gescand!"));

        app.back();
        typeIn(R.id.scan_order, "754526");
        app.click(R.id.fetchOrder);
        WarehouseScanner blocked = app.current(WarehouseScanner.class);
        List<String> tries = AppDriver.messages(app.current());
        // Reads BarcodeView's private callback by reflection so camera results can be fed in as if
        // decoded, without a camera.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        BarcodeCallback camera = (BarcodeCallback) callback.get(((DecoratedBarcodeView) blocked.findViewById(R.id.barcode_scanner)).getBarcodeView());
        for (int i = 0; i < 3; i++) {
            camera.barcodeResult(new BarcodeResult(new Result("3262000001", null, null, BarcodeFormat.CODE_128), null));
            app.rest();
        }
        assertTrue(dialogShows("Partij 326200 is geblokkeerd voor uitslag"));
        // Only the first two failures give a retry message with the attempt count; the third ends
        // in the blocked dialog instead.
        assertEquals("[Er is iets misgegaan probeer het nog eens. (Poging 1 / 3), Er is iets misgegaan probeer het nog eens. (Poging 2 / 3)]", tries.toString());
        // None of the three attempts stores a scan for the blocked order.
        assertNull(app.server.find("laadScans", "OrderNummer", "754526"));
    }

    @Test
    public void packingListIsScannedAndABarcodeRemoved() {
        app.click(R.id.openPackingListScanner);
        typeIn(R.id.scan_order, "754525");
        // click returns the activity it opens, here the packing-list scanner.
        PackingListScanner packingList = (PackingListScanner) app.click(R.id.submitBtn);
        assertEquals("Paklijst scannen 754525 / 1 - BX-472-K", packingList.getSupportActionBar().getTitle().toString());
        assertTrue(shows("Aantal gescand: 0"));

        manualInput("3261990021");
        assertTrue(shows("1x"));
        assertTrue(shows("Aantal gescand: 1"));
        List<String> messages = AppDriver.messages(app.current());
        manualInput("3261990021");
        assertTrue(messages.toString(), messages.contains("Barcode 3261990021 is al eerder gescand!"));
        // A scan from the packing list is stored as a load scan flagged with Paklijst true.
        assertTrue(scanned("3261990021").get("Paklijst").getAsBoolean());

        clickText("3261990021");
        confirm();
        assertTrue(shows("Aantal gescand: 0"));
        assertNull(scanned("3261990021"));
    }

    @Test
    public void damageReportIsFiledWithBarrelsAndPhotosAndRemovedFromTheOverview() throws IOException {
        app.click(R.id.openDamageReportDashboard);
        app.click(R.id.openDamageReportOverview);
        app.enter(R.id.scan_order, "326199");
        assertTrue(shows("Schademelding 5012"));

        app.click(R.id.createDamageReport);
        fillDamageReport();
        chooseIn(R.id.damageCause, "Heftruck");
        app.click(R.id.submitButton);

        // The stub numbers the new report 5014, next to the existing 5012 shown above.
        JsonObject melding = app.server.find("schademeldingen", "Schadenr", 5014);
        assertEquals("[\"Lekkage\"]", melding.get("Label").toString());
        // Only the first barrel pair remains, since fillDamageReport removes the second one before
        // submitting.
        assertEquals("[\"3261990011\"]", melding.get("VatNr").toString());
        assertEquals("[\"D40200\"]", melding.get("SchadeVaten").toString());
        // The chosen location is stored as a number, not as its shown name.
        assertEquals(801, melding.get("Locatie").getAsInt());
        assertEquals("Heftruck", melding.get("OorzaakSchade").getAsString());
        assertEquals(3, app.server.all("fotos", f -> f.has("SchadeNummer") && f.get("SchadeNummer").getAsString().equals("5014")).size());
        assertTrue(dialogShows("Vaten naar aangegeven locatie ter controle en anders de cel in"));
        confirm();

        app.current(DamageReportOverview.class);
        app.enter(R.id.scan_order, "326199");
        // The new report is listed with today's date in dd-MM-yyyy form and the name of the
        // logged-in user.
        assertTrue(shows(new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + " - Lars Loods"));
        clickText("Schademelding 5014");
        confirm();
        assertNull(app.server.find("schademeldingen", "Schadenr", 5014));
        assertFalse(shows("Schademelding 5014"));
        assertTrue(shows("Schademelding 5012"));
    }

    @Test
    public void damageReportWithoutCauseIsNotSent() throws IOException {
        app.click(R.id.openDamageReportDashboard);
        app.click(R.id.openDamageReportOverview);
        app.click(R.id.createDamageReport);
        cameraScan(R.id.partijNummerScan, "HW12345");
        // A camera scan starting with HW is not copied whole: HW12345 ends up as 345.
        assertEquals("345", ((TextView) app.current().findViewById(R.id.partijNummerScan).findViewById(R.id.scanner_result)).getText().toString());
        fillDamageReport();
        List<String> messages = AppDriver.messages(app.current());
        manualInput("32619");
        // A barrel code whose first six digits don't repeat the batch number is refused with a
        // message.
        assertTrue(messages.toString(), messages.contains("Eerste 6 cijfers moeten overeenkomen met partijnummer"));
        app.click(R.id.submitButton);
        assertTrue(shows("Selecteer een oorzaak!"));
        // Without a cause no submit request reaches the server at all.
        assertNull(app.server.last("IndienenSchademelding"));
    }

    @Test
    public void damagedBarrelStatusShowsItsStepsDetailsAndPhotos() {
        app.click(R.id.openDamageReportDashboard);
        app.click(R.id.openDamageBarrelInfo);
        typeIn(R.id.scan_order, "40121");
        app.click(R.id.submitButton);
        // The typed number 40121 is sent with a D prefix as the damaged barrel's barcode.
        assertEquals("D40121", app.server.last("OphalenStatusSchadeVat").body.get("Barcode").getAsString());
        assertTrue(shows("Overpompen in nieuw vat"));
        assertTrue(shows("Sinaasappelsap concentraat 65 Brix"));
        assertTrue(shows("Schadecel S1"));
        clickText("Bekijk schademelding");
        assertTrue(dialogShows("14-12-2026"));
        // The details dialog must be dismissed before the next row can be tapped.
        ShadowDialog.getLatestDialog().dismiss();

        clickText("Bekijk schade foto's");
        GalleryOverview gallery = app.current(GalleryOverview.class);
        assertEquals(1, ((android.widget.GridView) gallery.findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    @Test
    public void damageBarrelsAreCarriedOff() {
        app.click(R.id.openDamageReportDashboard);
        app.click(R.id.openDeliveryDamageBarrelScanner);
        manualInput("D40130");
        manualInput("3262000004");
        // A barrel that belongs to an already scanned damaged barrel is refused, and the message
        // names that damaged barrel.
        assertTrue(shows("Bij behorend schadevat: D40130 is al gescand!"));
        manualInput("3262000005");
        manualInput("3261990099");
        assertTrue(shows("Aantal gescand: 2"));

        List<String> messages = AppDriver.messages(app.current());
        app.click(R.id.submitBtn);
        assertEquals("[Barcodes weggeschreven!]", messages.toString());
        app.current(DamageReportDashboard.class);
        // Only two damaged barrels count on report 5013, although four codes were entered.
        assertEquals("[\"D40130\",\"D40131\"]", app.server.find("schademeldingen", "Schadenr", 5013).get("AfgevoerdeVaten").toString());
    }

    @Test
    public void stickerIsReplaced() {
        app.click(R.id.openStickerReplacement);
        cameraScan(R.id.scan_old_sticker, "326199123");
        // A scan dialog closed without a scan leaves its field out of the next one.
        app.click(app.current().findViewById(R.id.scan_old_sticker).findViewById(R.id.scanner_button));
        ShadowDialog.getLatestDialog().cancel();
        app.rest();
        cameraScan(R.id.scan_new_sticker, "V80412");
        List<String> messages = AppDriver.messages(app.current());
        app.click(R.id.requestOrder);
        assertEquals("[Sticker succesvol weggeschreven!]", messages.toString());
        app.current(Dashboard.class);
        JsonObject sticker = app.server.find("stickers", "StickerNieuw", "V80412");
        // Of the old sticker 326199123 only the first six digits, the batch number, are stored.
        assertEquals("326199", sticker.get("StickerOud").getAsString());
    }

    /**
     * Everything but the cause: batch 326199, process, a damage type that needs a location, two
     * barrel pairs of which one is removed again, and three photos (camera, gallery, camera).
     */
    private void fillDamageReport() throws IOException {
        // Called on the new-report screen, which must already be current.
        DamageReport report = app.current(DamageReport.class);
        typeIn(R.id.partijNummerScan, "326199");
        app.click(R.id.checkBatchID);
        // The rest of the form appears only after the batch number has been checked.
        assertEquals(View.VISIBLE, report.findViewById(R.id.dependingOnValidBatchID).getVisibility());
        chooseIn(R.id.damageReportType, "Inslag");
        // The confirmation dialog for the Inslag type is handled only when it is shown, so this
        // step works either way.
        if (dialogShows("Weet je zeker dat het om schade bij inslag gaat?")) {
            confirm();
        }
        app.click(R.id.damageType);
        choose("Lekkage");
        // The damage type is picked in a dialog that needs its own confirmation.
        confirm();
        chooseIn(R.id.location, "Schadecel S1");
        app.type(R.id.comment, "Lekt bij de bodem");
        manualInput("3261990011");
        manualInput("D40200");
        manualInput("3261990012");
        manualInput("D40201");
        // Tapping the second pair's barrel and confirming removes that pair, leaving one barrel.
        clickText("3261990012");
        confirm();
        assertTrue(shows("Aantal vaten gescand: 1"));
        app.click(R.id.takePhoto1);
        camera();
        app.click(R.id.select_photos2);
        gallery();
        app.click(R.id.takePhoto3);
        camera();
    }

    /**
     * Only sets the text of the scanner field's inner EditText; nothing is looked up until the
     * caller clicks or fetches.
     */
    private void typeIn(int scannerId, String code) {
        ((EditText) app.current().findViewById(scannerId).findViewById(R.id.scanner_result)).setText(code);
    }

    /** Scans with the camera dialog of a scanner field. */
    private void cameraScan(int scannerId, String code) {
        // Opens the field's camera dialog first, so the scan has a listener to receive it.
        app.click(app.current().findViewById(scannerId).findViewById(R.id.scanner_button));
        // Delivers the code in the local broadcast that the scanner dialog receives with a scanned
        // code.
        LocalBroadcastManager.getInstance(app.current()).sendBroadcast(new Intent("barcodeScanned").putExtra("barcode", code));
        app.rest();
    }

    /**
     * For screens whose manual dialog takes one barcode and no batch.
     */
    private void manualInput(String barcode) {
        app.click(R.id.openManualInput);
        ((EditText) dialog().findViewById(R.id.barcode)).setText(barcode);
        confirm();
    }

    /** Enters a barrel in the warehouse scanner by hand: its batch and barrel number. */
    private void manualInput(String batch, String barrel) {
        app.click(R.id.openManualInput);
        // The dialog is held in a variable because choose() opens the batch picker, which then
        // becomes the latest dialog.
        AlertDialog manual = dialog();
        app.click(manual.findViewById(R.id.batchPicker));
        choose(batch);
        ((EditText) manual.findViewById(R.id.barcode)).setText(barrel);
        // Presses this dialog's own button rather than using confirm(), which would act on the
        // picker.
        manual.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.rest();
    }

    /** Reports an unknown barrel with a photo in the warehouse scanner. */
    private void unknownBarrel(String batch, String barcode) throws IOException {
        app.click(R.id.openPhotoInput);
        AlertDialog report = dialog();
        app.click(report.findViewById(R.id.batchPicker));
        choose(batch);
        ((EditText) report.findViewById(R.id.scan_barcode).findViewById(R.id.scanner_result)).setText(barcode);
        app.click(report.findViewById(R.id.photo_picker));
        camera();
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the report and its photo upload finish before the next step.
        app.rest();
    }

    /** The server's record of a scanned barcode, or null. */
    private JsonObject scanned(String barcode) {
        // The first load scan whose barcode matches exactly, or null when none is stored.
        return app.server.all("laadScans", s -> s.get("Barcode").getAsString().equals(barcode)).stream().findFirst().orElse(null);
    }

    /** Opens the choice dialog of a field and picks an item. */
    private void chooseIn(int field, String item) {
        app.click(field);
        choose(item);
    }

    /**
     * Same, but the field is a button found by its shown text.
     */
    private void chooseIn(String button, String item) {
        clickText(button);
        choose(item);
    }

    /** Types into the input field of a form row with that label. */
    private void typeNextTo(String label, String text) {
        // Climbs from the label up through its parents until one holds an EditText, and types into
        // the first EditText found there.
        View row = (View) find(app.current().getWindow().getDecorView(), label).getParent();
        while (find(row, v -> v instanceof EditText) == null) row = (View) row.getParent();
        ((EditText) find(row, v -> v instanceof EditText)).setText(text);
    }

    private void choose(String item) {
        // Always the latest dialog, so the choice list must have just been opened.
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared whole by their string form; a partial match is not enough.
            if (list.getItemAtPosition(i).toString().equals(item)) {
                list.performItemClick(null, i, i);
                app.rest();
                return;
            }
        }
        // A missing item fails the test at once.
        throw new AssertionError("No choice " + item);
    }

    private void camera() throws IOException {
        // Writes the photo where the app expects the camera to store it, replacing any earlier
        // copy.
        Files.copy(PHOTO.toPath(), new File(PhotoHelper.tmpImageFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Answers the last external intent the driver recorded, so the camera must have been
        // started just before.
        shadowOf(app.current()).receiveResult(app.external.get(app.external.size() - 1), Activity.RESULT_OK, null);
        app.rest();
    }

    private void gallery() throws IOException {
        File picked = File.createTempFile("gekozen", ".jpg");
        Files.copy(PHOTO.toPath(), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Returns a temporary copy as a file Uri, the same way a picked image comes back.
        shadowOf(app.current()).receiveResult(app.external.get(app.external.size() - 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.rest();
    }

    /** Taps the positive button of the latest dialog. */
    private void confirm() {
        // Only works on an AlertDialog; a latest dialog of another type makes the cast fail.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.rest();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog exists or the latest one is closed, so a dialog that was dismissed
        // no longer counts.
        return dialog != null && dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    private boolean shows(String text) {
        // A substring check over all texts of the current screen.
        return AppDriver.texts(app.current()).contains(text);
    }

    /** Taps the row that shows the text. */
    private void clickText(String text) {
        // The first TextView whose text contains the given text, so a short text can match a
        // longer one first.
        View view = find(app.current().getWindow().getDecorView(), text);
        assertNotNull("Not shown: " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        app.click(view);
    }

    private static View find(View root, String text) {
        // Matches any TextView whose text contains the text, the first one in the order
        // AppDriver.views walks.
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static View find(View root, Predicate<View> test) {
        return AppDriver.views(root).stream().filter(test).findFirst().orElse(null);
    }

    /** The text of the view with that id in the row that shows the given text. */
    private String inRowOf(String text, int id) {
        // Looks for the id only within the direct parent of the first view showing the text, so
        // both must sit in that same row.
        return ((TextView) ((View) find(app.current().getWindow().getDecorView(), text).getParent()).findViewById(id)).getText().toString();
    }
}
