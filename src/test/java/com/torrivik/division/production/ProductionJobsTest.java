/*
 * Drives the production division's screens end to end under Robolectric through an AppDriver,
 * which starts the app, logs in and holds a server whose stored JSON records the assertions read
 * back. Each test presses a dashboard button, acts on the screen through helpers that search the
 * current window's view tree by exact text or view class, answer dialogs and feed camera and
 * scanner results, then checks the messages shown and what the server saved. Several helpers call
 * app.rest() after acting so the next lookup sees the outcome, and the @After hook clears any
 * dialog left open.
 */
package com.torrivik.division.production;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torrivik.AppDriver;
import com.torrivik.R;
import com.torrivik.division.warehouse.DamageReport;
import com.torrivik.division.warehouse.WarehouseScanner;
import com.torrivik.division.production.tanker_wizard.LoadTankerBarrelControl;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepFilterArm;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepFilterCondition;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepFilterMachine;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepHaccp;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepPreparation;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepSealCertificate;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepSealPhotos;
import com.torrivik.helper.PhotoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductionJobsTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /**
     * The camera's file provider keeps the folders of the first test's files, and the local
     * broadcasts reach the screens of earlier tests; each test starts without both.
     */
    /**
     * A dialog left open keeps the next test's start screen from going on, and a test that fails
     * midway leaves tasks (such as the click debouncer's reset) for the next one.
     */
    @After
    public void closeDialogAndIdle() {
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        // Runs the tasks queued on the main looper now, so they finish inside this test rather
        // than in the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tankerIsLoadedThroughEveryStepOfTheWizard() throws IOException {
        // Each block below presses nextStep, checks which step screen opened, fills it in, and
        // reads the saved progress number from the returned tanker.
        JsonObject tankAuto = openTanker("754601");

        app.click(R.id.nextStep);
        app.current(LoadTankerStepPreparation.class);
        choose("Kies een blendtank", "B12");
        // The temperature field shows 0.0 until it is set, and tapping it opens a dialog holding a
        // NumberPicker.
        tap("0.0");
        ((NumberPicker) find(dialog().getWindow().getDecorView(), NumberPicker.class)).setValue((30 + 12) * 10 + 5);
        confirm();
        choose("Kies een actie", "Onder geladen");
        app.click(R.id.submitBtn);
        app.current(LoadTankerProgress.class);
        // Progress is stored as a step number, and it is 2 after the preparation step.
        assertEquals(2, tankAuto.get("VoortgangLaden").getAsInt());
        assertEquals("B12", tankAuto.get("BlendTank").getAsString());
        assertEquals(12.5, tankAuto.get("GemetenTemperatuur").getAsDouble(), 0.01);
        assertEquals(1, tankAuto.get("OnderBovenGeladen").getAsInt());

        app.click(R.id.nextStep);
        app.current(LoadTankerStepFilterMachine.class);
        choose("Kies een filterhuis", "2 mm (rond)");
        choose("Kies een filterdoek", "Filter 400 NMO 0.4 mm");
        choose("Kies een filterconditie", "Geen vervuiling");
        app.click(R.id.takePhoto);
        photo(Activity.RESULT_OK);
        app.click(R.id.submitBtn);
        app.current(LoadTankerProgress.class);
        assertEquals(3, tankAuto.get("VoortgangLaden").getAsInt());
        // The machine filter is stored as text with a decimal comma, here 5,0, and not as any of
        // the labels picked above.
        assertEquals("5,0", tankAuto.get("FilterDoekMachine").getAsString());
        assertEquals(1, app.server.all("fotos", f -> "FILTERDOEKMACHINE".equals(f.get("SoortFoto").getAsString())).size());
        // Reopened, the step shows the photo from the server, which can be deleted there.
        tap("Filter conditie machine");
        // Reopening the step fetches its photo through DownloadFoto, and the reply's Success flag
        // is checked.
        assertTrue(app.server.last("DownloadFoto").reply.get("Success").getAsBoolean());
        // Clicking the first thumbnail asks whether to delete it, and confirming removes the
        // FILTERDOEKMACHINE photo from the server.
        app.click(((ViewGroup) app.current().findViewById(R.id.selected_photos_container)).getChildAt(0));
        confirm();
        assertEquals(0, app.server.all("fotos", f -> "FILTERDOEKMACHINE".equals(f.get("SoortFoto").getAsString())).size());
        // Back returns from the reopened step to the progress screen.
        app.back();
        app.current(LoadTankerProgress.class);

        app.click(R.id.nextStep);
        app.current(LoadTankerStepSealCertificate.class);
        // Tapping the certificate number opens a confirmation, and after it the camera is asked
        // for a photo that is saved as R204511.jpg.
        tap("R204511");
        confirm();
        photo(Activity.RESULT_OK);
        app.click(R.id.submitBtn);
        app.current(LoadTankerProgress.class);
        assertEquals(4, tankAuto.get("VoortgangLaden").getAsInt());
        assertEquals(1, tankAuto.getAsJsonArray("ReinigingsZegels").get(0).getAsJsonObject().get("Ok").getAsInt());
        assertEquals(1, app.server.all("fotos", f -> "R204511.jpg".equals(f.get("BestandsNaam").getAsString())).size());

        app.click(R.id.nextStep);
        app.current(LoadTankerStepHaccp.class);
        answer("Is de tankauto van binnen schoon, droog en reukloos?", R.id.radio_yes);
        answer("Zijn er sporen van een vorige lading?", R.id.radio_no);
        app.click(R.id.submitButton);
        app.current(LoadTankerProgress.class);
        // The HACCP step moves progress from 4 to 6, skipping 5.
        assertEquals(6, tankAuto.get("VoortgangLaden").getAsInt());
        assertEquals(1, tankAuto.get("ConformHACCP").getAsInt());

        app.click(R.id.nextStep);
        app.current(LoadTankerStepFilterArm.class);
        choose("Kies een filterhuis", "1 mm");
        choose("Kies een filterdoek", "Filter 200 NMO 0.2 mm");
        app.click(R.id.submitBtn);
        app.current(LoadTankerProgress.class);
        assertEquals(7, tankAuto.get("VoortgangLaden").getAsInt());
        // The loading arm filter is stored the same way, as 7,0.
        assertEquals("7,0", tankAuto.get("FilterDoekLaadarm").getAsString());

        app.click(R.id.nextStep);
        app.current(LoadTankerStepSealPhotos.class);
        app.click(R.id.addBtn);
        ((EditText) find(dialog().getWindow().getDecorView(), EditText.class)).setText("Z778812");
        confirm();
        // The seal's camera is cancelled and the collector photo taken: it goes to the collector only.
        app.click(app.current().findViewById(R.id.form).findViewById(R.id.thumb));
        photo(Activity.RESULT_CANCELED);
        app.click(R.id.takeCollectorPhoto);
        photo(Activity.RESULT_OK);
        app.click(R.id.submitBtn);
        // Submitting while the seal still has no photo is refused with this message.
        assertEquals("Alle zegels dienen voorzien van een foto", app.message());
        // Clicking the seal's thumbnail again asks the camera once more, and this time the photo
        // is returned.
        app.click(app.current().findViewById(R.id.form).findViewById(R.id.thumb));
        photo(Activity.RESULT_OK);
        app.click(R.id.submitBtn);
        // The last wizard step ends on the tanker list instead of the progress screen.
        app.current(LoadTankerFetch.class);
        assertEquals(8, tankAuto.get("VoortgangLaden").getAsInt());
        assertEquals("Z778812", tankAuto.getAsJsonArray("Zegels").get(0).getAsJsonObject().get("ZegelNummer").getAsString());
        assertEquals(1, app.server.all("fotos", f -> "COLLECTOR".equals(f.get("SoortFoto").getAsString())).size());

        // From the list, the same order opens again, and its next step is the filter condition
        // after loading.
        tap("754601");
        app.click(R.id.nextStep);
        app.current(LoadTankerStepFilterCondition.class);
        choose("Kies een filterconditie", "Vreemde delen");
        app.click(R.id.takePhoto);
        photo(Activity.RESULT_OK);
        app.click(R.id.submitBtn);
        app.current(LoadTankerFetch.class);
        // The picked condition, Vreemde delen, is stored as the number 3.
        assertEquals(3, tankAuto.get("ConditieFilterNaVerladingLaadarm").getAsInt());
        assertEquals(1, app.server.all("fotos", f -> "FILTERDOEKLAADARM".equals(f.get("SoortFoto").getAsString())).size());
    }

    @Test
    public void preparationWithoutBlendTankIsIncomplete() {
        openTanker("754601");
        app.click(R.id.nextStep);
        // Submitting before any choice is made keeps the preparation step open.
        app.click(R.id.submitBtn);
        app.current(LoadTankerStepPreparation.class);
        assertEquals("Invoer incompleet", app.message());
        // No WegschrijvenTankAuto request reached the server.
        assertNull(app.server.last("WegschrijvenTankAuto"));
    }

    @Test
    public void dboTankerBarrelControlSavesEachAnswer() {
        // Order 754602 goes from the progress screen straight to the barrel control.
        JsonObject tankAuto = openTanker("754602");
        app.click(R.id.nextStep);
        app.current(LoadTankerBarrelControl.class);
        answer("Zijn de binnen en buitenkant van de vaten schoon & droog?", R.id.radio_yes);
        answer("Zijn er losse verfschilfers?", R.id.radio_no);
        answer("Zijn er 2 zakken geplaatst?", R.id.radio_yes);
        answer("Waarmee zijn de zakken gesloten?", R.id.radio_choice_1);
        answer("Selecteer kleur van de zakken", R.id.radio_choice_2);
        app.click(R.id.submitButton);
        app.current(LoadTankerProgress.class);
        // Barrel control also leaves progress at 6.
        assertEquals(6, tankAuto.get("VoortgangLaden").getAsInt());
        assertEquals(1, tankAuto.get("DBOBinnenBuitenSchoon").getAsInt());
        assertEquals(0, tankAuto.get("DBOVerfschilfers").getAsInt());
        assertEquals(1, tankAuto.get("DBOZakkenGeplaatst").getAsInt());
        // Yes is stored as 1 and no as 0, and the first choice button, whose label the message
        // names, is stored as 1.
        assertEquals("Wurgdraadjes", 1, tankAuto.get("DBOZakkenGesloten").getAsInt());
        // The second colour choice, Transparant, is stored as 0, so a choice is not stored as its
        // button's position.
        assertEquals("Transparant", 0, tankAuto.get("DBOKleurZakken").getAsInt());
    }

    @Test
    public void wrongHaccpAnswerBlocksTheOrderOnceConfirmed() {
        // Setting the server's progress to 4 before opening makes the next step the HACCP
        // questions.
        app.server.find("tankAutos", "OrderNummer", 754601).addProperty("VoortgangLaden", 4);
        JsonObject tankAuto = openTanker("754601");
        app.click(R.id.nextStep);
        answer("Is de tankauto van binnen schoon, droog en reukloos?", R.id.radio_yes);
        answer("Zijn er sporen van een vorige lading?", R.id.radio_yes);
        app.click(R.id.submitButton);
        // A yes to the earlier-load question adds a follow-up question, and submitting without
        // answering it opens a dialog with this title.
        assertEquals("Niet alle vragen beantwoord", shownDialogTitle());
        answer("Is de tank opnieuw gereinigd?", R.id.radio_yes);
        app.click(R.id.submitButton);
        // Confirming the dialog blocks the order and returns to the tanker list.
        confirm();
        app.current(LoadTankerFetch.class);
        assertTrue(tankAuto.get("Geblokkeerd").getAsBoolean());
        // The blocked tanker keeps progress 4, and the order record is marked blocked too.
        assertEquals(4, tankAuto.get("VoortgangLaden").getAsInt());
        assertTrue(app.server.find("orders", "OrderNummer", 754601).get("Geblokkeerd").getAsBoolean());
    }

    @Test
    public void batchInfoShowsTheOwners() {
        dashboard(R.id.openCheckUp);
        // The batch number goes into the scanner view, and Eigenaren is then tapped to show the
        // owners.
        app.enter(R.id.scanner_view, "326199");
        tap("Eigenaren");
        assertTrue(shows("Citrus Handel BV"));
    }

    @Test
    public void damageReportsOfProductionOfferProductionCauses() {
        dashboard(R.id.openDamageReportDashboard);
        // The damage dashboard opened from production carries a production title.
        assertEquals("Schade bij productie", title());
        app.enter(R.id.scan_order, "326199");
        assertTrue(shows("Schademelding 5012"));
        app.click(R.id.createDamageReport);
        DamageReport report = app.current(DamageReport.class);
        ((TextView) report.findViewById(R.id.partijNummerScan).findViewById(R.id.scanner_result)).setText("326199");
        app.click(R.id.checkBatchID);
        app.click(R.id.damageCause);
        // Only one cause is offered to production, and it is Vullijn.
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        assertEquals("Vullijn", dialog().getListView().getAdapter().getItem(0));
    }

    @Test
    public void productCheckIsRequestedWithPhotoForTheLaboratory() throws IOException {
        dashboard(R.id.productCheckRequest);
        app.enter(R.id.scan_order, "754525");
        assertTrue(shows("326199"));
        app.click(R.id.no_of_barrels);
        ((NumberPicker) find(dialog().getWindow().getDecorView(), NumberPicker.class)).setValue(3);
        confirm();
        app.type(R.id.comment, "Deksels van 3 vaten lekken");
        app.click(R.id.make_photo);
        photo(Activity.RESULT_OK);
        app.click(R.id.submitBtn);
        app.current(Dashboard.class);
        // The saved check is looked up by the typed comment, and scanning order 754525 gives it
        // batch 326199.
        JsonObject controle = app.server.find("productControles", "CommentaarProd", "Deksels van 3 vaten lekken");
        assertEquals(326199, controle.get("PartijNummer").getAsInt());
        assertEquals(3, controle.get("Aantal").getAsInt());
        assertEquals("Deksels van 3 vaten lekken", controle.get("CommentaarProd").getAsString());
        assertEquals(1, controle.get("AantalProductControleFotos").getAsInt());
    }

    @Test
    public void tankOrderLineIsChecked() {
        dashboard(R.id.tankOrderCheck);
        app.enter(R.id.scan_order, "754601");
        app.current(TankOrderCheck.class);
        // Clicks the controle view in the row of batch 326199.
        app.click(near("326199", R.id.controle));
        assertEquals("Partijnummer 326199 succesvol weggeschreven!", app.message());
        JsonObject regel = app.server.find("tankOrders", "OrderNummer", 754601).getAsJsonArray("TankOrderRegels").get(0).getAsJsonObject();
        assertTrue(regel.get("Gecontroleerd").getAsBoolean());
    }

    @Test
    public void cleanedProductionLineLeavesTheList() {
        dashboard(R.id.openCleanAfterRepair);
        tap("PL04 - Pasteur");
        app.click(R.id.submitBtn);
        // Submitting sets the line's status to TE_CONTROLEREN.
        assertEquals("TE_CONTROLEREN", app.server.find("productielijnen", "Code", "PL04").get("Status").getAsString());
        assertEquals("Productielijn PL04 succesvol weggeschreven!", app.message());
        // With PL04 gone the list is empty, so the empty message shows and the submit button is
        // hidden.
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.noItemsMessage).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(R.id.submitBtn).getVisibility());
    }

    @Test
    public void secondWaterCorrectionIsConfirmed() throws InterruptedException {
        dashboard(R.id.addWater);
        tap("754602");
        // Tanker 754602 asks for a second water correction through a dialog with this title.
        assertEquals("Tweede watercorrectie", shownDialogTitle());
        confirm();
        assertTrue(app.server.find("tankAutos", "OrderNummer", 754602).get("WaterCorrectie2Gedaan").getAsBoolean());
        assertEquals("Tankorder 754602 succesvol weggeschreven!", app.message());
        assertTrue(shows("754601"));
        // The written order leaves the list, so no visible view carries its number.
        assertNull(find(app.current().getWindow().getDecorView(), "754602"));

        // The answer for a day already left again is not shown.
        TankerExtraWater screen = app.current(TankerExtraWater.class);
        // The date of the last fetch, taken before the day changes.
        String day = app.server.last("OphalenTankautoWaterToevoegen").str("Datum");
        screen.nextDay();
        // Waits up to 5 seconds, as 500 polls of 10 ms, until a fetch for another date has reached
        // the server, so the day goes back while that fetch is under way.
        for (int i = 0; i < 500 && day.equals(app.server.last("OphalenTankautoWaterToevoegen").str("Datum")); i++) Thread.sleep(10);
        screen.previousDay();
        // Once the replies settle, the list shown must be the earlier day's, with 754601 in it.
        app.rest();
        assertTrue(shows("754601"));
    }

    @Test
    public void productionScannerOpensTheWarehouseScannerForAnOrder() {
        dashboard(R.id.openWarehouseScanner);
        app.current(ProductionScannerFetch.class);
        // The fetch screen lists the orders together with their plate numbers before one is
        // picked.
        assertTrue(shows("28-VLK-4"));
        tap("754525");
        WarehouseScanner scanner = app.current(WarehouseScanner.class);
        // The picked order reaches the warehouse scanner as the OrderNummer extra and also ends
        // its title.
        assertEquals("754525", scanner.getIntent().getStringExtra("OrderNummer"));
        assertTrue(title().endsWith(" - 754525"));
    }

    @Test
    public void barrelsAreDrummedUpWithTheClosingBarrelsWeight() throws ReflectiveOperationException {
        dashboard(R.id.openOpdrummers);
        app.enter(R.id.scan_batch_no, "326210");
        // The counter shows 2 / 4 before any scan and 3 / 4 after one barrel of the batch is
        // scanned.
        assertTrue(shows("2 / 4"));
        scanBarrel("3262100003");
        assertTrue(shows("3 / 4"));
        // A barrel of batch 326211 is taken as the closing barrel, and a platform dialog asks for
        // its weight, typed with a decimal comma.
        scanBarrel("3262110001");
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("187,5");
        confirm();
        // The closing barrel gets its own counter, 1 / 1.
        assertTrue(shows("1 / 1"));
        // Removing the scanned barrel and confirming brings the count back to 2 / 4.
        app.click(near("3262100003", R.id.times_icon));
        confirm();
        assertTrue(shows("2 / 4"));
        JsonObject opdrummer = app.server.find("opdrummers", "PartijNummer", 326210);
        // Two barcodes remain on the server, and the weight 187,5 is saved as 187.5.
        assertEquals(2, opdrummer.getAsJsonArray("GescandeBarcodes").size());
        assertEquals(187.5, opdrummer.getAsJsonObject("Sluitvat").get("NettoGewicht").getAsDouble(), 0.01);
    }

    @Test
    public void drummingUpIgnoresALetteredBatchAndABarrelBeforeAnyBatch() throws ReflectiveOperationException {
        dashboard(R.id.openOpdrummers);
        // A batch number with a letter is ignored, and a barrel scanned before any batch leaves
        // the screen on Opdrummers.
        app.enter(R.id.scan_batch_no, "P326210");
        scanBarrel("3262100003");
        app.current(Opdrummers.class);
        app.enter(R.id.scan_batch_no, "326210");
        // A valid batch still loads after both of them.
        assertTrue(shows("2 / 4"));
    }

    /** Logs in to the production dashboard, opens the tanker's order from today's list and returns the server's tanker. */
    private JsonObject openTanker(String order) {
        // Each call starts the app and logs in afresh, so openTanker is where a test begins.
        dashboard(R.id.loadTanker);
        tap(order);
        app.current(LoadTankerProgress.class);
        // The returned object is the server's own record, since assertions on it see what later
        // steps write.
        return app.server.find("tankAutos", "OrderNummer", order);
    }

    /**
     * Starts the app, logs in as the production user and presses the given dashboard button, which
     * is how each test here opens its screen.
     */
    private void dashboard(int button) {
        app.start();
        app.logIn("productie", "Welkom@2026!");
        app.click(button);
    }


    /** A barrel label read by the camera scanner. */
    private void scanBarrel(String code) throws ReflectiveOperationException {
        // BarcodeView keeps its decode callback in a private field, and it is read by reflection
        // so the code reaches the app as a camera decode would.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        BarcodeView view = ((DecoratedBarcodeView) app.current().findViewById(R.id.barcode_scanner)).getBarcodeView();
        ((BarcodeCallback) callback.get(view)).barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_128), null));
        app.rest();
    }

    /**
     * Returns the current screen's action bar title, so that screen must be an AppCompatActivity.
     */
    private String title() {
        return ((AppCompatActivity) app.current()).getSupportActionBar().getTitle().toString();
    }

    /**
     * Reads the title through AppCompat's alertTitle id, so it works only with AppCompat dialogs.
     */
    private String shownDialogTitle() {
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * Clicks a visible view by its exact text, and fails with the screen's class name when no such
     * view is shown.
     */
    private void tap(String text) {
        View view = find(app.current().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("No \"" + text + "\" on " + app.current().getClass().getName());
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        app.click(view);
    }

    private boolean shows(String text) {
        return find(app.current().getWindow().getDecorView(), text) != null;
    }

    /** The first shown view with this text, or of this class. */
    private static View find(View view, Object what) {
        // A view that is not VISIBLE hides its whole subtree, so hidden rows never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A class also matches its subclasses, and text must equal the whole text of a TextView,
        // which includes buttons and edit fields.
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && ((TextView) view).getText().toString().equals(what)) return view;
        if (!(view instanceof ViewGroup)) return null;
        // The search goes depth first in child order, so the first match in layout order wins.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), what);
            if (found != null) return found;
        }
        return null;
    }

    private AlertDialog dialog() {
        // Casts the latest dialog to the AppCompat type, so it fails on the platform weight
        // dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the dialog showing (the weight dialog is a platform one). */
    private void confirm() {
        Dialog shown = ShadowDialog.getLatestDialog();
        (shown instanceof AlertDialog ? ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Runs after the click so the next check sees its effect.
        app.rest();
    }

    /** Opens a choice button's list and picks the item. */
    private void choose(String button, String item) {
        tap(button);
        // The items come from the latest dialog's ListView and are compared by toString, so labels
        // must match exactly.
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // Position and id are both i, and no row view is passed.
                list.performItemClick(null, i, i);
                app.rest();
                return;
            }
        }
        // Reached when no item matches, and the message names the missing one.
        throw new AssertionError("No choice " + item);
    }

    /**
     * Clicks the radio button with this id in the question's row.
     */
    private void answer(String question, int radio) {
        app.click(near(question, radio));
    }

    /** The view with the id in the nearest row around the text. */
    private View near(String text, int id) {
        View view = find(app.current().getWindow().getDecorView(), text);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    /** The camera hands back the result for the last photo the app asked for. */
    private void photo(int result) throws IOException {
        // On success a stub photo is copied over the temporary file the camera would fill,
        // replacing any earlier one, while a cancel leaves the file as it is.
        if (result == Activity.RESULT_OK) {
            Files.copy(Paths.get("stubs/server/photos/vat-326199-merk.jpg"), Paths.get(PhotoHelper.tmpImageFile), StandardCopyOption.REPLACE_EXISTING);
        }
        // The result answers the last intent the app sent out, with no data, as a camera app does
        // after writing the file.
        shadowOf(app.current()).receiveResult(app.external.get(app.external.size() - 1), result, null);
        app.rest();
    }
}
