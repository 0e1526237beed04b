/*
 * Drives the extern division's jobs under Robolectric: batch look-up in the check-up screen,
 * adding, changing, moving and deleting a batch's location rows, booking off and printing override
 * orders, and opening the warehouse scanner for an order. Before each test, the extern user logs
 * in to the division dashboard. Each test then taps its way through the screens as a user would.
 * It checks the texts on screen and the records in app.server. The private helpers find views by
 * text, id or class by walking the current window's view tree in order. Two of them read batch and
 * order records back from the server.
 */
package com.torrivik.division.extern;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrivik.AppDriver;
import com.torrivik.R;
import com.torrivik.division.production.view.BatchInfoCelRow;
import com.torrivik.division.warehouse.WarehouseScanner;
import com.torrivik.helper.DialogHelper;
import com.torrivik.lib.form.FormInputField;
import com.torrivik.lib.form.FormNumberField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.torrivik.AppDriver.texts;
import static com.torrivik.AppDriver.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The extern division's jobs, each started from its dashboard as the extern user would. */
@RunWith(RobolectricTestRunner.class)
public class ExternJobsTest {

    /**
     * JUnit creates one instance per test, so each test has its own driver and server.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Every test begins on the extern Dashboard. Here app.current(Dashboard.class) serves as the
     * check that the login landed there.
     */
    @Before
    public void logIn() {
        app.start();
        app.logIn("extern", "Welkom@2026!");
        app.current(Dashboard.class);
    }

    @Test
    public void batchLookUpShowsTheBatchAndStepsToTheNextOne() throws InterruptedException {
        app.click(R.id.openCheckUp);
        lookUp("326199");
        // The whole screen's text is passed as the assertion message, so a failure prints what was
        // shown.
        String shown = texts(app.current(CheckUp.class));
        assertTrue(shown, shown.contains("Sinaasappelsap concentraat 65 Brix"));
        assertTrue(shown, shown.contains("A-1L-24") && shown.contains("C-2R-16 MV"));
        // The toggle shows the batch's owner.
        app.click(R.id.toggleBtn);
        assertTrue(texts(app.current()).contains("Citrus Handel BV"));

        app.click(R.id.fetchNextBatch);
        shown = texts(app.current());
        assertTrue(shown, shown.contains("Appelsap concentraat 70 Brix") && shown.contains("Eigenaren - Niet beschikbaar"));
        // The next batch after 326199 is 326200, and that number is what the look-up sent.
        assertEquals("326200", app.server.last("PartijInformatie").str("PartijNummer"));

        // Of two look-ups that overlap, the batch asked for last is shown.
        CheckUp screen = app.current(CheckUp.class);
        // Both look-ups are started directly on the screen. The loop waits up to 500 × 10 ms = 5 s
        // until the server has received the request for 326199. Only then is the next batch asked
        // for, so the two requests overlap.
        screen.fetchPreviousBatch();
        for (int i = 0; i < 500 && !"326199".equals(app.server.last("PartijInformatie").str("PartijNummer")); i++) Thread.sleep(10);
        screen.fetchNextBatch();
        app.rest();
        assertTrue(texts(app.current()).contains("Appelsap concentraat 70 Brix"));

        // A short HW code from the camera is looked up as it is.
        app.click(app.current().findViewById(R.id.scanner_view).findViewById(R.id.scanner_button));
        // This sends the broadcast that a camera scan sends, with a four-character code.
        LocalBroadcastManager.getInstance(app.current()).sendBroadcast(new Intent("barcodeScanned").putExtra("barcode", "HW12"));
        app.rest();
        app.current(CheckUp.class);
        assertEquals("HW12", app.server.last("PartijInformatie").str("PartijNummer"));
    }

    @Test
    public void aLocationRowIsAddedChangedMovedAndDeleted() {
        app.click(R.id.openCheckUp);
        lookUp("326199");

        // A new row is built in CraWizard from location, cel, row, position and amount. The saved
        // row shows as "C-1B-5" for cel C, row 1 and amount 5, and the server then holds one row
        // in cel C, row 1.
        app.click(button("Nieuwe rij toevoegen"));
        app.current(CraWizard.class);
        choose("Selectie locatie", "Loods 2");
        choose("Selectie cel", "Cel C");
        choose("Selecteer rij", "Rij 1");
        choose("Selecteer positie", "Buiten");
        view(FormNumberField.class).setText("5");
        app.click(R.id.submitBtn);
        assertTrue(texts(app.current(CheckUp.class)).contains("C-1B-5"));
        assertEquals(1, rows("C", "1").size());

        // The row is edited by changing its cel from A to B and its amount to 20, which turns
        // "A-1L-24" into "B-1L-20".
        app.click(celRow("A-1L-24"));
        choose("Cel A", "Cel B");
        view(FormNumberField.class).setText("20");
        app.click(R.id.submitBtn);
        assertTrue(texts(app.current(CheckUp.class)).contains("B-1L-20"));
        assertEquals(20, rows("B", "1").get(0).get("Aantal").getAsInt());

        // Moving 6 of the 16 barrels to Loods 1, cel A leaves "C-2R-10 MV" (16 − 6) and adds
        // "A-2R-6 MV".
        app.click(celRow("C-2R-16 MV"));
        choose("Loods 2", "Loods 1");
        choose("Cel C", "Cel A");
        view(FormNumberField.class).setText("6");
        app.click(R.id.moveBtn);
        String shown = texts(app.current(CheckUp.class));
        assertTrue(shown, shown.contains("C-2R-10 MV") && shown.contains("A-2R-6 MV"));
        assertEquals(6, rows("A", "2").get(0).get("Aantal").getAsInt());

        app.click(celRow("B-1L-20"));
        app.click(R.id.deleteBtn);
        assertFalse(texts(app.current(CheckUp.class)).contains("B-1L-20"));
        assertTrue(rows("B", "1").isEmpty());

        app.click(celRow("C-1B-5"));
        // The row is removed on the server after its edit screen has opened. The delete then ends
        // in a dialog saying the row was not found, and no progress dialog is left.
        app.server.find("partijen", "PartijNummer", 326199).getAsJsonArray("CelRijAantal").remove(rows("C", "1").get(0));
        app.click(R.id.deleteBtn);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("niet gevonden"));
        assertNull(DialogHelper.progressDialog);
    }

    @Test
    public void aRowWithoutLocationIsNotSaved() {
        app.click(R.id.openCheckUp);
        lookUp("326199");
        app.click(button("Nieuwe rij toevoegen"));
        // Only position and amount are set. The wizard stays open with its incomplete-input text,
        // and no save request reaches the server.
        choose("Selecteer positie", "Links");
        view(FormNumberField.class).setText("5");
        app.click(R.id.submitBtn);

        assertTrue(texts(app.current(CraWizard.class)).contains("Invoer incompleet"));
        assertNull(app.server.last("AanpassenPartijLocatieGegevens"));
    }

    @Test
    public void overrideOrderBatchIsBookedOff() {
        app.click(R.id.overrideOrders);
        app.click(orderRow("754524"));
        OverrideOrderDetail detail = app.current(OverrideOrderDetail.class);
        // The detail title joins a fixed label and the order number.
        assertEquals("Overrijden - 754524", detail.getSupportActionBar().getTitle());

        app.click(batchRow("326199"));
        app.current(OverrideOrderCraWizard.class);
        // Booking off 4 barrels shows 4 on the batch row and stores 4 as AantalOvergereden.
        bookOff("4");

        View row = batchRow("326199");
        assertEquals("4", ((TextView) row.findViewById(R.id.override_amount)).getText().toString());
        assertEquals(4, partij(app.server.find("overrijdOrders", "OrderNummer", 754524), "326199").get("AantalOvergereden").getAsInt());

        app.click(batchRow("326199"));
        // The message list is taken before the second booking, so it holds only what that booking
        // shows. Asking for 7 is refused because 6 are left.
        List<String> messages = AppDriver.messages(app.current(OverrideOrderCraWizard.class));
        bookOff("7");
        assertEquals("[Er kunnen nog 6 vaten overgereden worden]", messages.toString());
        assertNull(DialogHelper.progressDialog);
    }

    @Test
    public void cmrOfAnOverrideOrderIsPrinted() {
        app.click(R.id.overrideOrders);
        app.click(orderRow("754524"));
        app.click(R.id.printBtn);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The print needs its confirmation dialog accepted. The order is then stored as printed
        // (CmrAfgedrukt 1).
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.rest();

        assertTrue(texts(app.current(OverrideOrderDetail.class)).contains("CMR afgedrukt!"));
        assertEquals(1, app.server.find("overrijdOrders", "OrderNummer", 754524).get("CmrAfgedrukt").getAsInt());
    }

    @Test
    public void externScannerOpensTheWarehouseScannerForTodaysOrder() {
        app.click(R.id.openExternScanner);
        app.current(ExternScannerFetch.class);
        // Tapping order 754525 opens WarehouseScanner. The order number and the transport units
        // answer are passed as intent extras.
        app.click(rowWith(R.id.order_no, "754525"));

        WarehouseScanner scanner = app.current(WarehouseScanner.class);
        assertEquals("754525", scanner.getIntent().getStringExtra("OrderNummer"));
        assertTrue(scanner.getIntent().getStringExtra("response").contains("BX-472-K"));
        // The orders request asked for carrier 1919.
        assertEquals(1919, app.server.last("ProductieOrders").integer("Vervoerder"));
        assertEquals("754525", app.server.last("OphalenTransportEenheden").str("OrderNummer"));
    }

    // ---- what the user does and sees ----

    /** Types a batch number into the scanner field and presses Enter. */
    private void lookUp(String partijNummer) {
        // IME_ACTION_DONE goes to the field's editor-action handling, as pressing Enter on the
        // keyboard does.
        EditText field = app.current().findViewById(R.id.scanner_view).findViewById(R.id.scanner_result);
        field.setText(partijNummer);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.rest();
    }

    /** Taps the form button showing the text and picks the item from its choice dialog. */
    private void choose(String buttonText, String item) {
        app.click(button(buttonText));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            // Every item equal to the text is clicked, and the loop does not stop at the first
            // match. Items are compared with equals, so they must be strings.
            if (item.equals(dialog.getListView().getItemAtPosition(i))) dialog.getListView().performItemClick(null, i, i);
        }
        app.rest();
        // Once the pick has settled, a button must show the picked item. button throws otherwise,
        // so this line works as the check that the choice took effect.
        button(item);
    }

    private View button(String text) {
        for (View view : views(app.current().getWindow().getDecorView())) {
            // Matches the whole button text and returns the first match in tree order. The error
            // lists the screen's texts.
            if (view instanceof Button && text.equals(((Button) view).getText().toString())) return view;
        }
        throw new AssertionError("No button " + text + " on " + texts(app.current()));
    }

    /** Books that many barrels of the open batch off to LP1 of the override place. */
    private void bookOff(String aantal) {
        // The location and LP buttons are found by their current labels, so they must still show
        // those labels when this runs.
        choose("Locatie", "Overrijplaats");
        choose("LP", "LP1");
        view(FormInputField.class).setText(aantal);
        app.click(R.id.submitBtn);
    }

    private View celRow(String text) {
        for (View view : views(app.current().getWindow().getDecorView())) {
            // The first BatchInfoCelRow whose text contains the given text is returned. A part of
            // the label is enough to match.
            if (view instanceof BatchInfoCelRow && texts(view).contains(text)) return view;
        }
        throw new AssertionError("No row " + text);
    }

    private View orderRow(String orderNummer) {
        return rowWith(R.id.orderNo, orderNummer);
    }

    private View batchRow(String partijNummer) {
        return rowWith(R.id.batch_no, partijNummer);
    }

    /** The tappable root of the list row whose field shows the text. */
    private View rowWith(int field, String text) {
        for (View view : views(app.current().getWindow().getDecorView())) {
            // Every view with id root on the screen must hold the field as a TextView, or the cast
            // and lookup throw before a later row can match.
            if (view.getId() == R.id.root && text.equals(((TextView) view.findViewById(field)).getText().toString())) return view;
        }
        throw new AssertionError("No row " + text + " on " + texts(app.current()));
    }

    /**
     * Returns the first view of the class in tree order.
     */
    private <T extends View> T view(Class<T> cls) {
        for (View view : views(app.current().getWindow().getDecorView())) {
            if (cls.isInstance(view)) return cls.cast(view);
        }
        throw new AssertionError("No " + cls.getSimpleName());
    }

    // ---- what the server holds ----

    /** Batch 326199's location rows in that cel and row. */
    private List<JsonObject> rows(String cel, String rij) {
        List<JsonObject> found = new ArrayList<>();
        // Reads the CelRijAantal array of the batch record. Cel and row are compared as strings.
        for (JsonElement row : app.server.find("partijen", "PartijNummer", 326199).getAsJsonArray("CelRijAantal")) {
            JsonObject r = row.getAsJsonObject();
            if (r.get("Cel").getAsString().equals(cel) && r.get("Rij").getAsString().equals(rij)) found.add(r);
        }
        return found;
    }

    private static JsonObject partij(JsonObject order, String partijNummer) {
        // Returns the order's OverrijdPartijen entry whose PartijNummer reads as the given string,
        // and fails if none does.
        for (JsonElement regel : order.getAsJsonArray("OverrijdPartijen")) {
            if (regel.getAsJsonObject().get("PartijNummer").getAsString().equals(partijNummer)) return regel.getAsJsonObject();
        }
        throw new AssertionError("No batch " + partijNummer);
    }
}
