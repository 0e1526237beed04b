/*
 * Sends the two entered values to the API whenever either field changes and shows the two numbers
 * that come back. The reply arrives as a local broadcast named "calculateBrix" carrying JSON in
 * the "response" extra, which Gson turns into a cBrixBerekenen. pendingRequests counts requests
 * sent but not yet answered, and the receiver stays registered only while that count is above
 * zero. Each request shows the progress dialog and each reply hides it.
 */
package com.torrivik.division.laboratory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.cBrixBerekenen;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class BrixCalc extends ApplicationActivity {

    @BindView(R.id.brix)
    WMEditText brix;

    @BindView(R.id.aciditeit)
    WMEditText aciditeit;

    @BindView(R.id.result_brix)
    WMTextView resultBrix;

    @BindView(R.id.result_ratio)
    WMTextView resultRatio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_brix_calc);

        init();
    }

    /**
     * Bound as a text-change listener, so every keystroke or paste in the field starts a new
     * request. Nothing waits for the previous reply first.
     */
    @OnTextChanged(R.id.brix)
    public void brixChanged() {
        calculateBrix();
    }

    @OnTextChanged(R.id.aciditeit)
    public void aciditeitChanged() {
        calculateBrix();
    }

    /**
     * Tracks requests sent but not yet answered. Two quick edits raise it from 0 to 2 and register
     * the receiver once. The first reply brings it to 1 and the receiver stays registered. The
     * second reply brings it to 0 and the receiver is removed.
     */
    private int pendingRequests = 0;

    public void calculateBrix() {

        DialogHelper.showProgressDialog();

        // The post-increment compares the old value, so registration happens only on the step from
        // 0 to 1. A receiver that is already listening is never registered a second time.
        if (pendingRequests++ == 0) {
            LocalBroadcastManager.getInstance(this).registerReceiver(calculateBrix, new IntentFilter("calculateBrix"));
        }

        // The call does not return the result. The outcome comes back through the "calculateBrix"
        // broadcast handled below, and it must be registered before any reply can arrive.
        SharedInstance.getInstance().getAPI().cBrixBerekenen(brix.getText().toString(), aciditeit.getText().toString());
    }

    /**
     * Unregisters itself when no request is pending; a refused request sends no broadcast, so
     * onDestroy then removes it.
     */
    private BroadcastReceiver calculateBrix  = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            DialogHelper.hideProgressDialog();

            // The pre-decrement compares the new value, so the receiver is removed only after the
            // last outstanding reply.
            if (--pendingRequests == 0) {
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(calculateBrix);
            }

            String data = intent.getStringExtra("response");
            // The response JSON maps onto cBrixBerekenen by field name, and its two values are
            // written as plain strings into the result views.
            cBrixBerekenen cBrixBerekenen = new Gson().fromJson(data, cBrixBerekenen.class);

            resultBrix.setText(String.valueOf(cBrixBerekenen.getCBrix()));
            resultRatio.setText(String.valueOf(cBrixBerekenen.getRatio()));
        }
    };

    @Override
    protected void onDestroy() {

        super.onDestroy();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(calculateBrix);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_brix_calc));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_brix_calc));
    }
}
