/*
 * Lists the user's inbox messages. onCreate shows a progress dialog, asks the API for the push
 * messages and registers a local receiver for "fetchInboxItems". When the response arrives, the
 * receiver hides the dialog, stops listening, reads the list and builds the rows. Each message is
 * shown with its earlier read state and then marked read. An empty list shows a notice instead.
 * onDestroy unregisters the receiver again, which covers a screen closed before any answer came.
 */
package com.torrivik.division.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.InboxItem;
import com.torrivik.api.response.OphalenPushBerichten;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.InboxHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;

import java.util.ArrayList;
import java.util.List;

public class InboxActivity extends ApplicationActivity {

    @BindView(R.id.form) FormView form;

    /**
     * Starts empty and is replaced by the list from the response.
     */
    List<InboxItem> pushBerichten = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox_overview);

        init();

        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().ophalenPushBerichten();
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchInboxItems, new IntentFilter("fetchInboxItems"));
    }

    private BroadcastReceiver fetchInboxItems = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();

            // Removes itself after the first response, so a later broadcast cannot rebuild the
            // list.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

            pushBerichten = IntentHelper.getResponse(intent, OphalenPushBerichten.class).getPushBerichten();

            initInfoList();
        }
    };

    private void initInfoList()
    {
        // Prepares the form before rows are added to it.
        form.init();
        if(pushBerichten.size() > 0) {
            for (InboxItem item : pushBerichten) {
                // didRead is checked before readMessage, so a new message appears unread on this
                // first view and read on the next.
                form.addView(new IndexBoxOverviewItem(item, InboxHelper.didRead(item.getBerichtNr())));
                InboxHelper.readMessage(item.getBerichtNr());
            }
            // The global unread flag is cleared only when at least one message was shown.
            SharedInstance.getInstance().hasUnreadMessages = false;
        } else {
            this.showNoItemsMessage();
        }
    }


    /**
     * Reveals the layout's notice view; the form is left initialised but empty.
     */
    private void showNoItemsMessage() {
        final View noInboxItems = findViewById(R.id.noItemsMessage);
        noInboxItems.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_inbox_overview));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_inbox_overview));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The same receiver may already be gone if the response arrived.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchInboxItems);
    }
}
