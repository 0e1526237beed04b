/*
 * Drives the laboratory's jobs under Robolectric: releasing cleaned lines, damage reports,
 * blocking orders, product checks with photos, the brix calculation, sample barrels, aroma
 * batches, damaged barrels and sample jars. Before each test, the lab user logs in to the lab
 * Dashboard. Each test taps through screens with app, checks texts and messages, then reads
 * app.server's records. The camera is handled in two ways. takePhotos answers the capture intents
 * listed in app.external with a copied picture. scan calls the barcode view's private callback
 * through reflection, but only while the camera has an instance. The remaining helpers find rows,
 * views, dialogs and parents in the current window's tree.
 */
package com.torrivik.division.laboratory;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torrivik.AppDriver;
import com.torrivik.R;
import com.torrivik.division.warehouse.DamageReport;
import com.torrivik.division.warehouse.DamageReportOverview;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.lib.form.FormSwitch;
import com.torrivik.lib.gallery.GalleryOverview;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.ProductionLineRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static com.torrivik.AppDriver.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The laboratory's jobs, each started from its dashboard as the lab user would. */
@RunWith(RobolectricTestRunner.class)
public class LaboratoryJobsTest {

    /**
     * JUnit creates one instance per test, so each test has its own driver and server.
     */
    private final AppDriver app = new AppDriver();

    /**
     * The camera's file provider keeps the folders of the first test's files, and the local
     * broadcasts reach the screens of earlier tests; each test starts without both. The device
     * has a back camera, which the scanning screens open.
     */
    @Before
    public void logIn() throws ReflectiveOperationException {
        // Every test starts on the lab Dashboard. app.current(Dashboard.class) is the check that
        // it got there.
        app.start();
        app.logIn("lab", "Welkom@2026!");
        app.current(Dashboard.class);
    }

    @Test
    public void cleanedProductionLineIsReleased() {
        // The button's count drops from 1 to 0 once the only line awaiting a check is released.
        assertEquals("Controle na reiniging (1)", text(R.id.openCheckCleanAfterRepair));
        app.click(R.id.openCheckCleanAfterRepair);
        List<String> messages = AppDriver.messages(app.current(CheckUpAfterCleaning.class));
        // The row is found by its text, and its rootView is the part that takes the tap.
        app.click(view(ProductionLineRow.class, "PL05").findViewById(R.id.rootView));
        app.click(R.id.submitBtn);

        assertTrue(messages.toString(), messages.contains("Productielijn PL05 succesvol weggeschreven!"));
        assertEquals("VRIJGEGEVEN", app.server.find("productielijnen", "Nummer", 5).get("Status").getAsString());
        // After the release, no ProductionLineRow is left on the screen.
        for (View row : views(app.current().getWindow().getDecorView())) assertFalse(row instanceof ProductionLineRow);
        app.back();
        assertEquals("Controle na reiniging (0)", text(R.id.openCheckCleanAfterRepair));
    }

    @Test
    public void damageIsReportedFromTheLab() throws IOException {
        app.click(R.id.openDamageReportDashboard);
        app.click(R.id.createDamageReport);
        DamageReport report = app.current(DamageReport.class);
        // A report started from the lab comes with its type already set.
        assertEquals("Monstername", text(R.id.damageReportType));
        ((TextView) report.findViewById(R.id.partijNummerScan).findViewById(R.id.scanner_result)).setText("326200");
        app.click(R.id.checkBatchID);
        app.click(R.id.damageType);
        pick("Deksel kapot");
        // Picking the damage type has to be confirmed in its dialog.
        confirm();
        choose(R.id.location, "Lab quarantaine");
        choose(R.id.damageCause, "Monstername");
        // Each code goes through the manual-input dialog. Going by the stored record, the first
        // code is kept as VatNr and the second as SchadeVaten.
        for (String barcode : new String[]{"3262000009", "D40160"}) {
            app.click(R.id.openManualInput);
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.barcode)).setText(barcode);
            confirm();
        }
        // Each photo slot opens the camera, and each gets its own picture.
        for (int slot : new int[]{R.id.takePhoto1, R.id.takePhoto2, R.id.takePhoto3}) {
            app.click(slot);
            takePhoto();
        }
        app.click(R.id.submitButton);
        confirm();

        // The new report is stored under number 5014.
        JsonObject melding = app.server.find("schademeldingen", "Schadenr", 5014);
        assertEquals(4, melding.get("Rapport").getAsInt());
        assertEquals(821, melding.get("Locatie").getAsInt());
        assertEquals("Monstername", melding.get("OorzaakSchade").getAsString());
        assertEquals("[\"3262000009\"]", melding.get("VatNr").toString());
        assertEquals("[\"D40160\"]", melding.get("SchadeVaten").toString());
        // The report's three photos are linked by SchadeNummer. getAsString lets the match work
        // whether the value is stored as a number or a string.
        assertEquals(3, app.server.all("fotos", f -> f.has("SchadeNummer") && f.get("SchadeNummer").getAsString().equals("5014")).size());
        app.current(DamageReportOverview.class);
    }

    @Test
    public void orderIsBlockedAndUnblocked() {
        app.click(R.id.orderBlock);
        app.enter(R.id.scan_order, "754525");
        assertTrue(texts().contains("Hudige status: open"));
        // Taken before the block, so the list holds only what blocking shows.
        List<String> messages = AppDriver.messages(app.current(OrderBlock.class));
        app.click(R.id.blockBtn);
        confirm();
        assertEquals("[Ordernummer 754525 succesvol geblokkeerd!]", messages.toString());
        JsonObject order = app.server.find("orders", "OrderNummer", 754525);
        assertEquals("TEST REDEN", order.get("BlokkadeReden").getAsString());

        // After the block, the app goes back to the dashboard, and the order is looked up again
        // there.
        app.current(Dashboard.class);
        app.click(R.id.orderBlock);
        app.enter(R.id.scan_order, "754525");
        // The status line now carries the stored reason on a second line.
        assertTrue(texts().contains("Hudige status: geblokkeerd\nTEST REDEN"));
        app.click(R.id.unblockBtn);
        confirm();
        // This reads the same order object fetched before the block. The check works because the
        // server updates that object in place.
        assertFalse(order.get("Geblokkeerd").getAsBoolean());
        app.current(Dashboard.class);
    }

    @Test
    public void productCheckLineIsJudgedWithAPhoto() throws IOException {
        app.click(R.id.openOrderMutation);
        app.click(rowWith(R.id.order_no, "754526"));
        // Order 754526 is still waiting for the lab. Tapping it shows a dialog instead of the
        // order, and the dialog is dismissed.
        assertEquals("Wacht op labuitslag", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        app.click(rowWith(R.id.order_no, "754525"));
        OrderMutation screen = app.current(OrderMutation.class);
        assertTrue(texts().contains("Deksel van drie vaten vervormd na het vullen"));
        // The photo button ends with the count of the batch's production photos.
        assertTrue(text(R.id.openProductionPhotos).endsWith("(1)"));
        app.click(R.id.openProductionPhotos);
        assertEquals("326199 - Product Controle", app.current(GalleryOverview.class).getIntent().getStringExtra("title"));
        app.back();

        // Approving asks how many barrels, and 2 is set on the dialog's NumberPicker.
        choose(R.id.barrel_action, "Vat goedgekeurd");
        AlertDialog count = (AlertDialog) ShadowDialog.getLatestDialog();
        first(views(count.getWindow().getDecorView()), NumberPicker.class).setValue(2);
        count.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.rest();
        // A lab photo is added before submitting, and the server then holds one PRODUCTCONTROLE
        // photo for the order.
        app.click(R.id.camera_icon);
        takePhoto();
        app.type(R.id.comment_lab, "Deksels recht gezet");
        List<String> messages = AppDriver.messages(screen);
        app.click(R.id.submitBtn);

        assertTrue(messages.toString(), messages.contains("Vat succesvol weggeschreven"));
        JsonObject regel = app.server.find("productControles", "OrderNummer", 754525);
        assertEquals("GOED_GEKEURD", regel.get("Keuring").getAsString());
        assertEquals(2, regel.get("AantalVaten").getAsInt());
        assertEquals("Deksels recht gezet", regel.get("CommentaarLab").getAsString());
        assertEquals(1, app.server.all("fotos", f -> f.has("OrderNummer") && f.get("OrderNummer").getAsString().equals("754525")
                && f.get("SoortFoto").getAsString().equals("PRODUCTCONTROLE")).size());
        // After the save, the list of orders to judge no longer shows 754525 but still shows
        // 754526.
        String shown = AppDriver.texts(app.current(OrderMutationFetch.class));
        assertTrue(shown, shown.contains("754526") && !shown.contains("754525"));
    }

    @Test
    public void brixIsCorrectedForTheAcidity() {
        app.click(R.id.openBrixCalc);
        // Brix 65 with acidity "1,2" gives 65.24 and 54.37. The ratio fits corrected brix ÷
        // acidity: 65.24 / 1.2 ≈ 54.37. The acidity is sent exactly as typed, comma included.
        app.type(R.id.brix, "65");
        app.type(R.id.aciditeit, "1,2");
        app.rest();
        assertEquals("65.24", text(R.id.result_brix));
        assertEquals("54.37", text(R.id.result_ratio));
        assertEquals("1,2", app.server.last("cBrixBerekenen").str("Aciditeit"));

        // Of two changes sent before an answer, the last one's answer shows.
        app.type(R.id.aciditeit, "1");
        // "1" and "2" are typed before the app rests, so both requests are in flight. The shown
        // result must be the one for 2: 65.4 / 2 = 32.7.
        app.type(R.id.aciditeit, "2");
        app.rest();
        assertEquals("65.4", text(R.id.result_brix));
        assertEquals("32.7", text(R.id.result_ratio));
    }

    @Test
    public void sampleBatchesAreFoundByLocationAndByNumber() {
        app.click(R.id.openSampleBarrelCheck);
        // Filtering on location MP-21 lists batch 326199 with one barrel, and only that row.
        choose(R.id.monsterOrderFilter, "MP-21");
        assertEquals("1", ((TextView) rowWith(R.id.bach_no, "326199").findViewById(R.id.no_of_barrels)).getText().toString());
        // Counts the views with id root in the form, which is one per row.
        assertEquals(1, views(app.current().findViewById(R.id.form)).stream().filter(v -> v.getId() == R.id.root).count());
        app.click(rowWith(R.id.bach_no, "326199"));
        String shown = AppDriver.texts(app.current(SampleBarrelCheck.class));
        assertTrue(shown, shown.contains("Partijnummer 326199") && shown.contains("Monstervat #4101") && shown.contains("Order #754525"));
        app.back();

        ((TabHost) app.current(SampleBarrelFetch.class).findViewById(R.id.tabHost)).setCurrentTab(1);
        // The second tab searches by batch number. That search sends an empty location.
        app.enter(R.id.scan_order, "326200");
        shown = AppDriver.texts(app.current(SampleBarrelCheck.class));
        assertTrue(shown, shown.contains("Partijnummer 326200") && shown.contains("Monstervat #4102"));
        assertEquals("", app.server.last("OphalenMonsterPartij").str("Locatie"));

        // A code entered on the barrel's details opens no second barrel screen from the search below.
        SampleBarrelCheck check = app.current(SampleBarrelCheck.class);
        // Pressing "next" in the barcode details' scanner field must not start a new screen, so
        // the same SampleBarrelCheck stays current.
        app.click(R.id.adjust_barrel_info);
        // The first ScannerEmbeddedView in the form's tree is the one that receives the code.
        TextView field = first(views(check.findViewById(R.id.form)), ScannerEmbeddedView.class).findViewById(R.id.scanner_result);
        field.setText("HW123");
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        app.rest();
        assertSame(check, app.current());
    }

    @Test
    public void barrelIsSampledFinishedSealedAndPhotographed() throws IOException {
        openBarrelsAt("MP-21", "326199");
        // Opens order 754525 by the rootView of its row. At first the action button offers to
        // accept the comment lines.
        app.click(parentWith(view(TextView.class, "Order #754525"), R.id.rootView));
        assertEquals("Accepteer bovenstaande regels", text(R.id.action_btn));
        // Ticking the line's checkbox changes the action to sampling.
        view(CompoundButton.class, "Monster in steriele pot van 250 ml").performClick();
        assertEquals("Bemonsteren", text(R.id.action_btn));
        app.click(R.id.action_btn);
        CompoundButton seal = app.current(SampleBarrelCheck.class).findViewById(R.id.barrel_sealed);
        // The seal switch stays disabled until the barrel's details are marked done.
        assertFalse(seal.isEnabled());

        app.click(R.id.adjust_barrel_info);
        app.click(R.id.doneBtn);
        seal = app.current().findViewById(R.id.barrel_sealed);
        assertTrue(seal.isEnabled());
        app.click(seal);
        // Adding a barrel photo first asks for confirmation, then opens the camera.
        app.click(R.id.add_barrel_photo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.rest();
        takePhoto();

        // Reads the sampling, accepted comment line, done and sealed flags and the one photo back
        // from barrel 4101's record.
        JsonObject vat = app.server.find("monsterVaten", "MonstervatNummer", 4101);
        JsonObject order = vat.getAsJsonArray("MonsterOrders").get(0).getAsJsonObject();
        assertTrue(order.get("Bemonsterd").getAsBoolean());
        assertTrue(order.getAsJsonArray("CommentaarRegels").get(0).getAsJsonObject().get("Geaccordeerd").getAsBoolean());
        assertTrue(vat.get("Gereed").getAsBoolean() && vat.get("Verzegeld").getAsBoolean());
        assertEquals(1, app.server.all("fotos", f -> f.has("MonstervatNummer") && f.get("MonstervatNummer").getAsString().equals("4101")).size());

        // A sampled barrel leaves the location's list and comes back sampled and sealed.
        app.back();
        // Once sampled, the barrel no longer appears under MP-21. It is still found by batch
        // number, checked and sealed.
        choose(R.id.monsterOrderFilter, "MP-21");
        assertTrue(texts().contains("Geen keuzes beschikbaar"));
        app.enter(R.id.scan_order, "326199");
        assertEquals(View.VISIBLE, app.current(SampleBarrelCheck.class).findViewById(R.id.order_checked).getVisibility());
        assertTrue(((CompoundButton) app.current().findViewById(R.id.barrel_sealed)).isChecked());

        // A recreated order screen gives way to the batch's overview.
        app.click(parentWith(view(TextView.class, "Order #754525"), R.id.rootView));
        // After the order screen is recreated, the screen shows the batch's overview.
        app.recreate();
        assertTrue(texts().contains("Partijnummer 326199"));
    }

    @Test
    public void barrelStatusIsAddedWithAPhoto() throws IOException {
        openBarrelsAt("MP-21", "326199");
        app.click(R.id.adjust_barrel_info);
        app.click(view(TextView.class, "Nieuwe status toevoegen"));
        SampleBarrelStatusDetail screen = app.current(SampleBarrelStatusDetail.class);
        // The status screen is filled with the barrel's number.
        assertEquals("4101", text(R.id.barrel_no));
        choose(R.id.status, "Anders, zie commentaar");
        app.type(R.id.comment, "Vat lekt bij de bodem");
        app.click(R.id.make_photo);
        // Two photos are taken. Tapping the first thumbnail afterwards leaves the saved status
        // with one photo.
        takePhotos(2);
        app.click(((ViewGroup) screen.findViewById(R.id.selected_photos_container)).getChildAt(0));
        List<String> messages = AppDriver.messages(screen);
        app.click(R.id.submitBtn);

        assertTrue(messages.toString(), messages.contains("Monstervat status succesvol weggeschreven"));
        JsonElement statussen = app.server.find("monsterVaten", "MonstervatNummer", 4101).get("MonstervatStatussen");
        // Index 1 is the status just added, after the barrel's existing one.
        JsonObject status = statussen.getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("999", status.get("StatusCode").getAsString());
        assertEquals("Vat lekt bij de bodem", status.get("Commentaar").getAsString());
        assertEquals(1, status.getAsJsonArray("MonstervatFotos").size());

        // The next fetch shows the new status line with its photo.
        app.back();
        app.back();
        // A new search by number shows the status line with its photo button visible.
        app.enter(R.id.scan_order, "326199");
        app.click(R.id.adjust_barrel_info);
        View row = parentWith(view(TextView.class, "Vat lekt bij de bodem"), R.id.view_photos);
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_photos).getVisibility());
    }

    @Test
    public void aromaBatchIsMarkedPrepared() throws InterruptedException {
        app.click(R.id.openAromaOverview);
        // Batch 326200's row already shows status V on the first day.
        assertEquals("V", ((TextView) rowWith(R.id.partij_nummer, "326200").findViewById(R.id.status)).getText().toString());
        // The next day's list holds the batch to mark. Its record is the one with DagOffset 1.
        app.click(R.id.nextDate);
        app.click(rowWith(R.id.partij_nummer, "326200"));
        AromaDetail detail = app.current(AromaDetail.class);
        assertTrue(texts().contains("AR-APP-02"));
        List<String> messages = AppDriver.messages(detail);
        // The switch inside the FormSwitch labelled "Voorbereid" is tapped. Flipping it saves
        // right away, with no submit button.
        app.click(first(views(view(FormSwitch.class, "Voorbereid")), CompoundButton.class));

        assertEquals("[Aromapartij succesvol weggeschreven!]", messages.toString());
        assertTrue(app.server.all("aromaPartijen", a -> a.get("DagOffset").getAsInt() == 1).get(0).get("Voorbereid").getAsBoolean());
        AromaFetch overview = app.current(AromaFetch.class);
        assertEquals("V", ((TextView) rowWith(R.id.partij_nummer, "326200").findViewById(R.id.status)).getText().toString());

        // The answer for a day already left again is not shown.
        String day = app.server.last("AromaPartijen").str("Datum");
        overview.nextDay();
        for (int i = 0; i < 500 && day.equals(app.server.last("AromaPartijen").str("Datum")); i++) Thread.sleep(10);
        overview.previousDay();
        app.rest();
        assertEquals("V", ((TextView) rowWith(R.id.partij_nummer, "326200").findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void damagedBarrelsAreKeptAndDisposed() {
        app.click(R.id.openDamageControlOverview);
        // Picks the damage location from the dialog the overview opens.
        pick("Schadecel S1 (2 verpakkingen)");
        app.click(rowWith(R.id.partijNummer, "326199"));
        DamageControl screen = app.current(DamageControl.class);
        // One barrel is scanned as kept and one as disposed, which fills both slots: 2 / 2.
        app.click(R.id.startKeepScan);
        scan("D40240");
        app.click(R.id.startDisposeScan);
        scan("D40241");
        assertEquals("2 / 2", text(R.id.progressBarinsideText));
        app.type(R.id.comment, "Deuk valt mee");
        List<String> messages = AppDriver.messages(screen);
        app.click(R.id.submitButton);

        assertEquals("[Barcodes weggeschreven!]", messages.toString());
        // Report 5010 stores each code in its own list and gets status 5.
        JsonObject melding = app.server.find("schademeldingen", "Schadenr", 5010);
        assertEquals("[\"D40240\"]", melding.get("Behouden").toString());
        assertEquals("[\"D40241\"]", melding.get("Afvoeren").toString());
        assertEquals(5, melding.get("Status").getAsInt());
        app.current(DamageControlOverview.class);
        // Back on the overview, the location dialog shows again. Only one location is left, and
        // its count is in brackets.
        AlertDialog locations = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, locations.getListView().getCount());
        assertEquals("Lab quarantaine (1 verpakking)", locations.getListView().getItemAtPosition(0));
    }

    @Test
    public void sampleJarsAreCheckedOutForAnOrder() {
        app.click(R.id.openSampleJarDashboard);
        app.click(R.id.sampleJarBtn3);
        // Scanning the order lists its jars, one per line.
        scan("754525");
        assertTrue(texts().contains("MNST5101 - Partij: 326199\nMNST5102 - Partij: 326199"));
        List<String> messages = AppDriver.messages(app.current(SampleJarCheckout.class));
        // The first jar is marked scanned without a message. The message comes only when the last
        // jar is scanned.
        scan("MNST5101");
        assertTrue(app.server.find("monsterpotjes", "Monsterpotnr", 5101).get("Gescand").getAsBoolean());
        assertTrue(messages.isEmpty());
        scan("MNST5102");
        assertEquals("[Alle monsterpotje(s) zijn gescanned]", messages.toString());
    }

    @Test
    public void externalSamplePhotoIsSent() throws IOException {
        List<String> messages = sendExternalSamplePhoto("5103");

        assertEquals("[Foto weggeschreven]", messages.toString());
        assertEquals(1, app.server.all("fotos", f -> f.has("ExternMonsternr") && f.get("ExternMonsternr").getAsString().equals("5103")).size());
        app.current(SampleJarDashboard.class);
    }

    @Test
    public void sampleJarsGoIntoACrate() {
        openSampleJarScreen(R.id.sampleJarIntoCrate);
        // Scanning crate code MLOC31 shows crate 1204. The jars then scanned are stored with
        // location 31.
        scan("MLOC31");
        assertEquals("1204", text(R.id.crate_id));
        scan("MNST5101");
        scan("MNST5102");
        app.click(R.id.submitBtn);
        confirm();

        assertEquals(31, app.server.find("monsterpotjes", "Monsterpotnr", 5101).get("InLocatie").getAsInt());
        assertEquals(31, app.server.find("monsterpotjes", "Monsterpotnr", 5102).get("InLocatie").getAsInt());
        app.current(SampleJarLocationDashboard.class);
    }

    @Test
    public void submittingJarsWithoutACrateAsksForOne() {
        openSampleJarScreen(R.id.sampleJarIntoCrate);
        List<String> messages = AppDriver.messages(app.current(SampleJarIntoCrate.class));
        // A jar is scanned with no crate. The submit only shows a message and sends nothing.
        scan("MNST5101");
        app.click(R.id.submitBtn);

        assertEquals("[Scan een krat]", messages.toString());
        assertNull(app.server.last("MonsterpotLocatieScannen"));
    }

    @Test
    public void sampleJarGoesIntoADrawer() {
        openSampleJarScreen(R.id.sampleJarIntoDrawer);
        // Drawer code MLOC41 shows "Lade 3", and the jar is stored with location 41.
        scan("MLOC41");
        assertEquals("Lade 3", text(R.id.crate_id));
        scan("MNST5103");
        app.click(R.id.submitBtn);
        confirm();

        assertEquals(41, app.server.find("monsterpotjes", "Monsterpotnr", 5103).get("InLocatie").getAsInt());
        app.current(SampleJarLocationDashboard.class);
    }

    @Test
    public void crateGoesIntoAStorageLocation() {
        openSampleJarScreen(R.id.sampleCrateIntoLocation);
        // The crate record, keyed by the string "1204", gets location 51 after being put in the
        // cooling cell.
        choose(R.id.location, "Koelcel 1");
        scan("MLOC31");
        assertTrue(texts().contains("1204"));
        app.click(R.id.submitBtn);

        assertEquals(51, app.server.find("monsterpotLocaties", "Locatie", "1204").get("InLocatie").getAsInt());
        app.current(SampleJarLocationDashboard.class);
    }

    @Test
    public void aFailedLookUpLeavesTheCameraScanning() {
        openSampleJarScreen(R.id.sampleJarIntoCrate);
        List<String> messages = AppDriver.messages(app.current(SampleJarIntoCrate.class));
        // After an unknown code, a known one is still read. scan asserts that the camera is
        // running, so this also shows the camera kept scanning.
        scan("MLOC99");
        assertEquals("[Deze barcode is onbekend.]", messages.toString());
        scan("MLOC32");
        assertEquals("1205", text(R.id.crate_id));

        app.back();
        app.back();
        app.click(R.id.sampleJarBtn3);
        messages = AppDriver.messages(app.current(SampleJarCheckout.class));
        scan("754525");
        // A jar of another order is refused with a message, and the right jar is still accepted
        // after it.
        scan("MNST5103");
        assertEquals("[Deze barcode hoort niet bij deze order.]", messages.toString());
        scan("MNST5101");
        assertTrue(app.server.find("monsterpotjes", "Monsterpotnr", 5101).get("Gescand").getAsBoolean());
    }

    @Test
    public void aFailedPhotoUploadIsRetriedThenReported() throws IOException {
        List<String> messages = sendExternalSamplePhoto("9999");
        SampleJarExternalPhoto screen = app.current(SampleJarExternalPhoto.class);

        // An upload for unknown number 9999 is tried 4 times in all before the failure is shown.
        assertEquals(4, app.server.calls.stream().filter(c -> c.route.equals("UploadExterneMonsterFoto")).count());
        assertEquals("[Deze barcode is onbekend.]", messages.toString());
        // After the failure the form is usable again: submit is clickable and the progress bar is
        // gone.
        assertTrue(screen.findViewById(R.id.submitBtn).isClickable());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());

        ((TextView) screen.findViewById(R.id.scan_order).findViewById(R.id.scanner_result)).setText("5103");
        app.click(R.id.submitBtn);
        assertEquals(1, app.server.all("fotos", f -> f.has("ExternMonsternr") && f.get("ExternMonsternr").getAsString().equals("5103")).size());
        app.current(SampleJarDashboard.class);
    }

    // ---- what the user does and sees ----

    private void openSampleJarScreen(int button) {
        // The first button on the sample-jar dashboard leads to the screen that holds the location
        // jobs.
        app.click(R.id.openSampleJarDashboard);
        app.click(R.id.sampleJarBtn1);
        app.click(button);
    }

    /** Sends a photo of the external sample of that number; the messages the screen shows. */
    private List<String> sendExternalSamplePhoto(String nummer) throws IOException {
        // Sets the number directly in the scanner field instead of scanning it.
        app.click(R.id.openSampleJarDashboard);
        app.click(R.id.sampleJarBtn2);
        SampleJarExternalPhoto screen = app.current(SampleJarExternalPhoto.class);
        ((TextView) screen.findViewById(R.id.scan_order).findViewById(R.id.scanner_result)).setText(nummer);
        app.click(R.id.make_photo);
        takePhoto();
        // Taken after the photo and before the submit, so the list holds only what sending shows.
        List<String> messages = AppDriver.messages(screen);
        app.click(R.id.submitBtn);
        return messages;
    }

    /** The sample barrel screen of a batch, picked from the list of a sample location. */
    private void openBarrelsAt(String locatie, String partij) {
        app.click(R.id.openSampleBarrelCheck);
        choose(R.id.monsterOrderFilter, locatie);
        app.click(rowWith(R.id.bach_no, partij));
        app.current(SampleBarrelCheck.class);
    }

    /** Holds a code before the screen's camera, which reads it only while running. */
    private void scan(String code) {
        // The scanning screen must have a DecoratedBarcodeView with id barcode_scanner.
        BarcodeView camera = ((DecoratedBarcodeView) app.current().findViewById(R.id.barcode_scanner)).getBarcodeView();
        // A null camera instance counts as a paused camera, and a scan at that point fails the
        // test instead of being delivered.
        assertTrue("The camera is paused", field(CameraPreview.class, "cameraInstance", camera) != null);
        ((BarcodeCallback) field(BarcodeView.class, "callback", camera)).barcodeResult(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_128), null));
        app.rest();
    }

    /**
     * Looks the field up on the class that declares it, because getDeclaredField does not search
     * superclasses. Any reflection failure becomes an AssertionError.
     */
    private static Object field(Class<?> cls, String name, Object target) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the camera the app opened a picture; when it opens the camera again, that one is cancelled. */
    private void takePhoto() throws IOException {
        takePhotos(1);
    }

    /** Takes the photos one after another while the screen reopens the camera, then closes it. */
    private void takePhotos(int count) throws IOException {
        // sent starts as the index of the last intent sent out, which must be the capture the
        // tapped button opened. For example, with 3 intents sent and count 2, intent 2 is
        // answered. If the screen then opens intent 3, that one is answered next. If it opens
        // intent 4 after that, intent 4 is cancelled.
        int sent = app.external.size() - 1;
        for (int taken = 0; taken < count; taken++) {
            Intent camera = app.external.get(sent);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // Copies the same stub picture over the app's temporary image file each time,
            // replacing what is there. The result passes no data Intent, so the picture arrives
            // only through that file.
            Files.copy(Paths.get("stubs/server/photos/vat-326199-merk.jpg"), Paths.get(PhotoHelper.tmpImageFile), StandardCopyOption.REPLACE_EXISTING);
            // sent moves to where the next intent the screen opens will be, before the result is
            // delivered.
            sent = app.external.size();
            shadowOf(app.current()).receiveResult(camera, Activity.RESULT_OK, null);
            app.rest();
        }
        // If the screen opened the camera again after the last photo, that intent is answered as
        // cancelled.
        if (app.external.size() > sent) {
            shadowOf(app.current()).receiveResult(app.external.get(sent), Activity.RESULT_CANCELED, null);
            app.rest();
        }
    }

    /** Taps the button and picks the item from its choice dialog. */
    private void choose(int button, String item) {
        app.click(button);
        pick(item);
    }

    private void pick(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            // Items are compared by toString. Every match is clicked, and with no match nothing is
            // clicked and no error is raised.
            if (item.equals(dialog.getListView().getItemAtPosition(i).toString())) dialog.getListView().performItemClick(null, i, i);
        }
        app.rest();
    }

    /**
     * Accepts the latest dialog with its positive button, then lets the app rest.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.rest();
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    /** The tappable root of the list row whose field shows the text. */
    private View rowWith(int field, String text) {
        for (View view : views(app.current().getWindow().getDecorView())) {
            // Every view with id root on the screen must hold the field as a TextView, or the
            // lookup throws before a later row can match.
            if (view.getId() == R.id.root && text.equals(((TextView) view.findViewById(field)).getText().toString())) return view;
        }
        throw new AssertionError("No row " + text + " on " + texts());
    }

    /** The first view of the class on the screen that shows the text. */
    private <T extends View> T view(Class<T> cls, String text) {
        for (View view : views(app.current().getWindow().getDecorView())) {
            // Matches on a part of the text, in tree order, so a longer text that contains it also
            // matches.
            if (cls.isInstance(view) && AppDriver.texts(view).contains(text)) return cls.cast(view);
        }
        throw new AssertionError("No " + cls.getSimpleName() + " " + text + " on " + texts());
    }

    /**
     * Walks up from the view until its subtree holds the id. Some ancestor must hold it, or the
     * walk runs past the window's root views and the cast fails.
     */
    private static View parentWith(View view, int id) {
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view;
    }

    /**
     * Returns the first view in the list that is an instance of the class, in list order.
     */
    private static <T> T first(List<View> views, Class<T> cls) {
        for (View view : views) {
            if (cls.isInstance(view)) return cls.cast(view);
        }
        throw new AssertionError("No " + cls.getSimpleName());
    }

    /**
     * All texts of the current screen, used in checks and in error messages.
     */
    private String texts() {
        return AppDriver.texts(app.current());
    }

}
