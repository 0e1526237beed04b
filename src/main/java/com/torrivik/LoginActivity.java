/*
 * Login screen. It pre-fills the remembered username, shows any success or error message passed in
 * the starting intent, and reads the advertising ID in the background to build a short code that
 * is shown on screen and sent with the login. Login starts from the button or from send/done on
 * the password field, and goes through the shared API behind a progress dialog. While the screen
 * is resumed, an "incorrectCredentials" broadcast empties the password and reopens the keyboard.
 */
package com.torrivik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.EditorInfo;
import android.widget.Switch;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SharedPreferencesHelper;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

import java.io.IOException;

public class LoginActivity extends ApplicationActivity {

    @BindView(R.id.username) WMEditText username;
    @BindView(R.id.password) WMEditText password;
    @BindView(R.id.loginBtn) WMButton loginBtn;
    @BindView(R.id.android10_UID) WMTextView android10_UID;
    @BindView(R.id.rememberUsernameSwitch) Switch rememberUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binds here directly rather than through init, so this screen gets no action bar setup
        // and its drawerHelper stays null.
        ButterKnife.bind(this);
        checkSavedCredentials();
        checkIntentForMessage();
        // Starts the advertising-ID lookup; until it finishes, adId is null, so a login started
        // before then sends null.
        getAdvertID.execute();
    }

    @OnClick(R.id.rootView)
    public void clearFocus() {
        KeyboardHelper.hideSoftKeyboard();
    }

    @OnClick(R.id.loginBtn)
    public void tryLogin() {
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().userLogin(username.getText().toString(), password.getText().toString(), adId);
    }

    private void checkSavedCredentials() {
        // Only when the remember flag is set are the saved username and the switch restored and
        // focus moved to the password field.
        if(SharedPreferencesHelper.getPreferenceBool("rememberUsername", false)) {
            username.setText(SharedPreferencesHelper.getPreferenceString("username", ""));
            rememberUsername.setChecked(SharedPreferencesHelper.getPreferenceBool("rememberUsername", false));
            focusPassword();
        }
    }

    @OnCheckedChanged(R.id.rememberUsernameSwitch)
    public void toggleRememberUserName(boolean checked) {
        // Saves only the flag, under "rememberUsername"; checkSavedCredentials reads it with a
        // default of false.
        SharedPreferencesHelper.savePreferenceBool("rememberUsername", checked);
    }

    private void checkIntentForMessage() {
        Intent intent = getIntent();
        // A "message" extra wins and shows for 3000 ms; otherwise "errorMessage" is parsed from
        // JSON into an ErrorResponse and shown for 5000 ms, but only if the parse gives a non-null
        // result.
        if (intent.hasExtra("message")) {
            SnackbarHelper.showSuccessMessage(intent.getStringExtra("message"), SnackbarHelper.POSITION_TOP, 3000);
        } else if(intent.hasExtra("errorMessage")){
            Gson gson = new Gson();
            ResponseCodeHelper.ErrorResponse errorResponse = gson.fromJson(intent.getStringExtra("errorMessage"), ResponseCodeHelper.ErrorResponse.class);
            if(errorResponse != null) {
                SnackbarHelper.showErrorMessage(errorResponse.getResponseMessage(), SnackbarHelper.POSITION_TOP, 5000);
            }
        }
    }

    @OnEditorAction(R.id.password)
    public boolean onEnterPressed(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            tryLogin();
        }
        // Returns false even after starting a login, so the editor action is not marked as
        // consumed.
        return false;
    }

    private void focusPassword() {
        password.requestFocus();
    }

    private void clearPassword() {
        password.setText("");
        // Reopens the keyboard 200 ms after the password is cleared rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardHelper.showSoftKeyboard();
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(incorrectCredentials, new IntentFilter("incorrectCredentials"));
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, and onDestroy unregisters again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(incorrectCredentials);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(incorrectCredentials);
    }

    private BroadcastReceiver incorrectCredentials = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            clearPassword();
        }
    };

    private String adId = null;

    /**
     * Runs the advertising-ID lookup off the main thread; onPostExecute runs on the main thread
     * and writes adId and the label.
     */
    AsyncTask<Void, Void, String> getAdvertID = new AsyncTask<Void, Void, String>() {

        @Override
        protected String doInBackground(Void... voids) {

            AdvertisingIdClient.Info adInfo = null;
            try {
                // A lookup failure is printed and leaves adInfo null; the NullPointerException
                // that follows is caught as well, so the task returns null.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String advertId = null;
            try {
                advertId = adInfo.getId();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return advertId;
        }

        @Override
        protected void onPostExecute(String advertId) {
            // Builds a six-character code: for example "ab12cd34-ef56-..." becomes
            // "AB12CD34EF56..." after uppercasing and removing hyphens, and then "AB1-2CD" from
            // characters 0-2 and 3-5.
            if(advertId != null) {
                adId = advertId.toUpperCase();
                adId = adId.replaceAll("-", "");
                adId = adId.substring(0, 3) + "-" + adId.substring(3, 6);

                android10_UID.setText("Geef deze code door aan afdeling IT: " + adId);
            } else {
                // With no ID, the label shows a message that the phone may not be supported in
                // place of the code.
                android10_UID.setText("Telefoon wordt mogelijk niet ondersteund, neem contact op met afdeling IT.");
            }
        }
    };
}
