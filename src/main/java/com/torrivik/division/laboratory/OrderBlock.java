/*
 * Lets a lab user look up whether an order is blocked, by typing or scanning its number, and then
 * block or unblock it after a confirmation dialog. fetchOrder sends the status request and
 * registers checkOrderStatus. That receiver removes itself on the reply, hides the progress dialog
 * and shows the one action button that fits the returned state. Scanner broadcasts for a finished
 * scan or an Enter press both end in fetchOrder; a nine-character scan is first cut to six
 * characters. The two scanner receivers exist from onCreate until onDestroy, and the order number
 * for every request is read from scanOrder at the moment of the call.
 */
package com.torrivik.division.laboratory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.OphalenOrderBlokkadeStatus;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

/**
 * Enables Lab user to block/unblock an order
 *
 */
public class OrderBlock extends ApplicationActivity {

    /**
     * The barcode text here is the order number used by the status, block and unblock requests,
     * each read at call time.
     */
    @BindView(R.id.scan_order)
    ScannerEmbeddedView scanOrder;

    /**
     * Only checkOrderStatus writes this text, so it shows the state of the last order whose reply
     * has arrived.
     */
    @BindView(R.id.curentState)
    WMTextView curentState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_order);
        init();

        // Both scanner receivers stay registered for the whole life of the activity and are
        // removed in onDestroy.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    /**
     * With an empty field this shows the incomplete-form error and sends nothing; otherwise it
     * requests the status, arms the one-shot reply receiver and hides both action buttons until
     * the new reply arrives.
     */
    @OnClick(R.id.fetchBtn)
    public void fetchOrder() {
        if (scanOrder.getBarcode().length() > 0) {
            DialogHelper.showProgressDialog();
            KeyboardHelper.hideSoftKeyboard();

            SharedInstance.getInstance().getAPI().ophalenOrderBlokkadeStatus(scanOrder.getBarcode());
            // LocalBroadcastManager.getInstance keeps one instance per process behind the
            // application context, so registering through this activity and unregistering through
            // the shared context reach the same receiver list.
            LocalBroadcastManager.getInstance(this).registerReceiver(checkOrderStatus, new IntentFilter("checkOrderStatus"));
            // Hiding both buttons here means neither stays visible from an earlier lookup while
            // the new number is pending, because block and unblock act on whatever number is in
            // the field when confirmed.
            resetButtons();
        } else {
            SnackbarHelper.showErrorMessage(ResourceHelper.getString(R.string.error_form_incomplete), SnackbarHelper.POSITION_TOP);
        }
    }

    /**
     * The button is visible only after a reply saying the order is open. The barcode is read again
     * when the user confirms, and a fixed reason string goes with the request.
     */
    @OnClick(R.id.blockBtn)
    public void block() {
        DialogHelper.showQuestionDialog("Order " + scanOrder.getBarcode() + " blokkeren",
                "Weet u heel zeker dat u deze order wilt blokkeren?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedInstance.getInstance().getAPI().orderBlokkeren(scanOrder.getBarcode(), "TEST REDEN");
                    }
                });
    }

    /**
     * The button is visible only after a reply saying the order is blocked, and the barcode is
     * read again when the user confirms.
     */
    @OnClick(R.id.unblockBtn)
    public void unblock() {
        DialogHelper.showQuestionDialog("Order " + scanOrder.getBarcode() + " deblokkeren",
                "Weet u heel zeker dat u deze order wilt deblokkeren?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedInstance.getInstance().getAPI().orderDeblokkeren(scanOrder.getBarcode());
                    }
                });
    }

    private void resetButtons() {
        findViewById(R.id.blockBtn).setVisibility(View.GONE);
        findViewById(R.id.unblockBtn).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This also covers a status request still pending when the screen closes;
        // LocalBroadcastManager does nothing when asked to remove a receiver that is not
        // registered.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(checkOrderStatus);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }

//
// Listeners
//

    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Enter runs the same path as the fetch button, including its empty-field check.
            fetchOrder();
        }

    };

    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a scan of exactly nine characters is shortened, to its first six, so
            // "123456789" becomes "123456"; any other length is fetched as scanned.
            if (scanOrder.getBarcode().length() == 9) {
                scanOrder.setBarcode(scanOrder.getBarcode().substring(0, scanOrder.getBarcode().length() - 3));
            }
            fetchOrder();
        }
    };

    /**
     *  Success listener
     *  <OphalenOrderBlokkadeStatus>
     */
    private BroadcastReceiver checkOrderStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            // Removing itself on the first reply makes this receiver one-shot, pairing each
            // registration in fetchOrder with one reply.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(checkOrderStatus);

            OphalenOrderBlokkadeStatus response = IntentHelper.getResponse(intent, OphalenOrderBlokkadeStatus.class);

            // Only one button becomes visible because fetchOrder hid both before the request; when
            // blocked, the reason from the response goes on a second line under the status.
            if (response.isGeblokkeerd()) {
                findViewById(R.id.unblockBtn).setVisibility(View.VISIBLE);
                curentState.setText("Hudige status: geblokkeerd\n" + response.getBlokkadeReden());
            } else {
                findViewById(R.id.blockBtn).setVisibility(View.VISIBLE);
                curentState.setText("Hudige status: open");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The title and the analytics screen event are set on every resume, not only at creation.
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_block_order));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_block_order));
    }
}
