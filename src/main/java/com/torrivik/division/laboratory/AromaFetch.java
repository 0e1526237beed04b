/*
 * Lists the aroma partijen of one selected day and lets the user step a day back or forward. Each
 * step and each resume shows the date as dd-MM-yyyy, shows the progress dialog, requests that day
 * in yyyyMMdd form and registers fetchAroma. fetchAroma accepts only an answer whose date equals
 * the displayed text. It then fills the form through initInfoList, or shows the no-orders text for
 * an empty day.
 */
package com.torrivik.division.laboratory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.AromaPartij;
import com.torrivik.api.response.OphalenAromaPartijen;
import com.torrivik.division.laboratory.view.AromaOverviewRow;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AromaFetch extends ApplicationActivity
{
    @BindView(R.id.no_orders_found)
    WMTextView noOrdersFound;

    /**
     * Starts at the current date and time; only its day part is shown and sent.
     */
    Calendar selectedDate = Calendar.getInstance();

    @BindView(R.id.previousDate)
    WMButton previousBtn;

    @BindView(R.id.nextDate)
    WMButton nextBtn;

    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.currentDate)
    WMTextView currentDate;

    @BindView(R.id.tankorderDateLabel)
    WMTextView tankorderDateLabel;

    List<AromaPartij> aromaPartijen;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_aroma_fetch);
        init();

        tankorderDateLabel.setTypeface (null, Typeface.BOLD);

        TypeFaceHelper.setFontAwesome(previousBtn);
        TypeFaceHelper.setFontAwesome(nextBtn);
    }

    /**
     * Runs only from fetchAroma, after aromaPartijen has been set from the response.
     */
    private void initInfoList()
    {
        form.init();

        // Rows alternate colour whenever the order number changes
        int colorCounter = 1;
        int lastOrderNumber = 0;

        if(aromaPartijen.size() > 0)
        {
            noOrdersFound.setVisibility(View.GONE);

            form.addView(new FormRowLabel("Klik op een partij voor meer informatie"));
            form.addView(new AromaOverviewRow());

            for(AromaPartij aromaPartij : aromaPartijen)
            {
                if(lastOrderNumber != aromaPartij.getOrderNummer())
                {
                    colorCounter++;
                }

                lastOrderNumber = aromaPartij.getOrderNummer();
                form.addView(new AromaOverviewRow(aromaPartij, colorCounter % 2 != 0 ? "#FFFFFF" : "#EEEEEE"));
            }

        }
        else
        {
            noOrdersFound.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.previousDate)
    public void previousDay()
    {
        // Calendar.add on DAY_OF_YEAR carries over into month and year, so stepping back from the
        // first day of a year lands on the last day of the previous one.
        selectedDate.add(Calendar.DAY_OF_YEAR, -1);
        showCurrentDate();
    }

    @OnClick(R.id.nextDate)
    public void nextDay()
    {
        selectedDate.add(Calendar.DAY_OF_YEAR, 1);
        showCurrentDate();
    }

    private void showCurrentDate()
    {
        // Hides the no-orders text so the previous day's message is not left showing while the new
        // answer is pending.
        noOrdersFound.setVisibility(View.GONE);
        DialogHelper.showProgressDialog();
        currentDate.setText(new SimpleDateFormat("dd-MM-yyyy", FormatHelper.getDutchLocale()).format(selectedDate.getTime()));
        SharedInstance.getInstance().getAPI().ophalenAromaPartijen(new SimpleDateFormat("yyyyMMdd", FormatHelper.getDutchLocale()).format(selectedDate.getTime()));
        // Registered for each fetch. The receiver removes itself on the answer for the day shown,
        // and onDestroy removes it if that answer is still pending.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchAroma, new IntentFilter("fetchAroma"));
    }

    private BroadcastReceiver fetchAroma = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            OphalenAromaPartijen response = IntentHelper.getResponse(intent, OphalenAromaPartijen.class);
            // An answer for a day the user has already left is skipped.
            if(!response.getDatum().equals(currentDate.getText().toString()))
            {
                return;
            }
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchAroma);
            aromaPartijen = response.getAromaPartijen();

            initInfoList();
        }
    };


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchAroma);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_lab_aroma));
        showCurrentDate();
    }
}
