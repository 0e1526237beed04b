/*
 * Wraps each backend route in a method that puts its values into one shared parameter map, queues
 * a Gson-parsed POST on the Volley queue and handles the reply in a listener. On success most
 * listeners turn the parsed reply back into JSON and send it as a local broadcast under an action
 * name the screens listen for. On failure they usually pass the response code to
 * ResponseCodeHelper; a few show a dialog or snackbar with the server text, close the screen or
 * open another activity instead. The map lives as long as the instance, and only clearPostParams
 * empties it and adds the session ID. So the session is only sent after clearPostParams has run,
 * and every key an earlier call put in is sent again until then.
 */
package com.torrivik.api;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.torrivik.DashboardActivity;
import com.torrivik.LoginActivity;
import com.torrivik.PasswordRenewal;
import com.torrivik.R;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.api.models.OrderRegel;
import com.torrivik.api.models.PartijLocatieKeuzelijst;
import com.torrivik.api.models.Productielijn;
import com.torrivik.api.models.ScanPartij;
import com.torrivik.api.models.TankAuto;
import com.torrivik.api.models.TankAutoWegschrijven;
import com.torrivik.api.models.Zegel;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.DownloadFoto;
import com.torrivik.api.response.IndienenSchademelding;
import com.torrivik.api.response.Login;
import com.torrivik.api.response.MonsterpotOphalenVoorOrderNummer;
import com.torrivik.api.response.OphalenAromaPartijen;
import com.torrivik.api.response.OphalenGescandePaklijst;
import com.torrivik.api.response.OphalenHACCPVragen;
import com.torrivik.api.response.OphalenKeuzelijstOverrijdOrders;
import com.torrivik.api.response.OphalenMonsterPartij;
import com.torrivik.api.response.OphalenMonsterpotLocatieMiddelsBarcode;
import com.torrivik.api.response.OphalenMonsterpotLocaties;
import com.torrivik.api.response.OphalenOorzaakSchade;
import com.torrivik.api.response.OphalenOpdrummer;
import com.torrivik.api.response.OphalenOpenstaandeMonsterPartijen;
import com.torrivik.api.response.OphalenOrderBlokkadeStatus;
import com.torrivik.api.response.OphalenOverrijdOrder;
import com.torrivik.api.response.OphalenOverzichtLocatiesMetSchade;
import com.torrivik.api.response.OphalenPartijenProductieOrder;
import com.torrivik.api.response.OphalenProductControleDoorLab;
import com.torrivik.api.response.OphalenProductieOrders;
import com.torrivik.api.response.OphalenProductielijnen;
import com.torrivik.api.response.OphalenPushBerichten;
import com.torrivik.api.response.OphalenPushID;
import com.torrivik.api.response.OphalenSchadeBarcodesVoorSchadeUitslag;
import com.torrivik.api.response.OphalenSchadeLocaties;
import com.torrivik.api.response.OphalenSchadeOmschrijvingen;
import com.torrivik.api.response.OphalenSchademeldingen;
import com.torrivik.api.response.OphalenStatusSchadeVat;
import com.torrivik.api.response.OphalenTankOrderVoorControle;
import com.torrivik.api.response.OphalenTankautoWaterToevoegen;
import com.torrivik.api.response.OphalenTeScannenPartijen;
import com.torrivik.api.response.OphalenTransporteenheden;
import com.torrivik.api.response.OpvragenTankAuto;
import com.torrivik.api.response.PartijInfo;
import com.torrivik.api.response.SessieActief;
import com.torrivik.api.response.WegschrijvenGescandeBarcodeOpdrummer;
import com.torrivik.api.response.WegschrijvenMonstervatStatusResponse;
import com.torrivik.api.response.ZoekPartijFotos;
import com.torrivik.api.response.cBrixBerekenen;
import com.torrivik.constant.AanpassenPlaActie;
import com.torrivik.division.production.LoadTankerProgress;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.GsonRequest;
import com.torrivik.helper.InboxHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SessionHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SharedPreferencesHelper;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.VolleyHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.torrivik.helper.SnackbarHelper.POSITION_TOP;

public class API {

    /**
     * One map shared by every request this instance builds. Each method adds its own keys and none
     * removes them, so a request also carries keys left by earlier calls. For example, an
     * "OrderNummer" set by one lookup is still present when a later method that sets no order
     * number is queued. Values are typed as Object because the methods store strings, ints,
     * booleans, lists and model objects in it.
     */
    private Map<String, Object> params = new HashMap();

    public API() { }

    /**
     * Leaves the map with exactly one entry, the session ID read from SessionHelper at this
     * moment. No other method puts "SessieID", so a request carries the session only when this ran
     * earlier. A session saved later, as the login listener does, reaches requests only after the
     * next call here.
     */
    public void clearPostParams() {
        params.clear();
        params.put("SessieID", SessionHelper.getSessionID());
    }

    /**
     * "AppVersion" is put into the shared map with the fixed value 207. It stays there and is sent
     * with later requests as well, until clearPostParams clears the map.
     */
    public void isSessieActief() {
        params.put("AppVersion", 207);
        // The reply class tells GsonRequest which type to parse the body into. The listener only
        // runs with that parsed object, so every handler in this class reads isSuccess or the
        // response code from it.
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("IsSessieActief"), SessieActief.class,
                params, new Response.Listener<SessieActief>() {
            @Override
            public void onResponse(SessieActief response) {
                // A session the server marks invalid and a valid session that demands a new
                // password take the same path: both are reported as SESSION_INVALID. Only a valid
                // session without a renewal demand sends "sessionActive", and that broadcast
                // carries no extras.
                if (!response.isGeldig()) {
                    ResponseCodeHelper.parseCode(ResponseCodeHelper.SESSION_INVALID);
                } else if (response.wachtwoordVernieuwen()) {
                    ResponseCodeHelper.parseCode(ResponseCodeHelper.SESSION_INVALID);
                } else {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("sessionActive"));
                }
            }
        }));
    }

    /**
     * Wijzigen wachtwoord.
     * PARAMS:
     * Password
     * @param password
     */
    public void updatePassword(String password) {
        params.put("Password", password);
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UpdatePassword"), Default.class,
                params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                // On success the push registration is emptied first through the API instance held
                // by SharedInstance, and then the login screen opens with a fixed confirmation
                // text under the "message" extra.
                if (response.isSuccess()) {
// Nadat wachtwoord vernieuwd is, het PushID uit de database verwijderen zodat dezelfde gebruiker niet nogmaals op dezelfde telefoon
// push notificaties binnen krijgt. Push notificaties worden naar 'PushID' gestuurd, dus als PushID leeg is, komt er geen notificatie.
                    SharedInstance.getInstance().getAPI().wegschrijvenPushID("");
                    ActivityHelper.open(LoginActivity.class, "message", "Wachtwoord vernieuwd!", true);
                } else {
                    // On failure the code goes to ResponseCodeHelper, the push ID stays
                    // registered, and no screen is opened by this method.
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }
    /**
     * Functie om in te loggen.
     * PARAMS:
     * Username
     * Password
     * IMEI
     * @param username
     * @param password
     * @param IMEI
     */
    public void userLogin(String username, String password, String IMEI) {
        // username must not be null, because equals is called on it a few lines down. A null IMEI
        // is replaced by "123-456" before that check; the "google" user then gets the same value
        // whatever the device reported.
        params.put("UserName", username);
        params.put("Password", password);
        params.put("IMEI", IMEI == null ? "123-456" : IMEI);

// Vaste IMEI voor de gebruiker "google"
        if(username.equals("google")){
            params.put("IMEI", "123-456");
        }

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UserLogin"), Login.class,
                params, new Response.Listener<Login>() {
            @Override
            public void onResponse(Login response) {
                // Both success branches do the same bookkeeping in the same order. They save the
                // whole login reply as JSON under "userRoles", store the session ID, and keep the
                // user id, username and full name only when the "rememberUsername" preference is
                // true. Then they hide the progress dialog. They differ only in the screen opened
                // afterwards: PasswordRenewal when a new password is demanded, otherwise the
                // dashboard.
                if (response.isSuccess()) {
// Wachtwoord moet wijzigen.
                    if (response.wachtwoordVernieuwen()) {
                        SharedPreferencesHelper.savePreferenceString("userRoles", new Gson().toJson(response));
                        // The session ID has to be stored before any later clearPostParams,
                        // because that method reads it from SessionHelper to put "SessieID" into
                        // the map for the next request.
                        SessionHelper.saveSessionID(response.getSessieID());

                        if (SharedPreferencesHelper.getPreferenceBool("rememberUsername", false)) {
                            SharedPreferencesHelper.savePreferenceString("user_id", response.getPersoneelsID());
                            SharedPreferencesHelper.savePreferenceString("username", username);
                            SharedPreferencesHelper.savePreferenceString("full_name", response.getVolledigeNaam());
                        }

                        DialogHelper.hideProgressDialog();
                        ActivityHelper.open(PasswordRenewal.class, false);
                    }
// Gewoon inloggen mogelijk.
                    else {
                        SharedPreferencesHelper.savePreferenceString("userRoles", new Gson().toJson(response));
                        SessionHelper.saveSessionID(response.getSessieID());

                        if (SharedPreferencesHelper.getPreferenceBool("rememberUsername", false)) {
                            SharedPreferencesHelper.savePreferenceString("user_id", response.getPersoneelsID());
                            SharedPreferencesHelper.savePreferenceString("username", username);
                            SharedPreferencesHelper.savePreferenceString("full_name", response.getVolledigeNaam());
                        }

                        DialogHelper.hideProgressDialog();
                        ActivityHelper.open(DashboardActivity.class, false);
                    }
                } else {
                    // A failed login both reports the code and sends "incorrectCredentials" with
                    // no extras. On this path this method does not hide the progress dialog; only
                    // the success branches do.
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("incorrectCredentials"));
                }
            }
        }));
    }

    /**
     * Uitloggen uit systeem.
     * PARAMS:
     * geen
     */
    public void userLogout() {
// Het PushID leegmaken zodat deze telefoon na uitloggen geen push notificaties meer binnen krijgt.
        SharedInstance.getInstance().getAPI().wegschrijvenPushID("");
        // The order is fixed. The empty push ID request is queued while the stored session still
        // exists; then the local session is cleared; then the logout request is queued with
        // whatever the map holds. After a successful logout the empty push ID is sent once more,
        // and then the login screen opens with the logout success text.
        SessionHelper.clearSession();
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UserLogout"), Login.class,
                params, new Response.Listener<Login>() {
            @Override
            public void onResponse(Login response) {
                if (response.isSuccess()) {
// Het PushID leegmaken zodat deze telefoon na uitloggen geen push notificaties meer binnen krijgt.
                    SharedInstance.getInstance().getAPI().wegschrijvenPushID("");
                    ActivityHelper.open(LoginActivity.class, "message", ResourceHelper.getString(R.string.success_logout), true);
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen ordernummers en barcodes.
     * PARAMS:
     * SessieID
     */
    public void ophalenSchadeBarcodesVoorSchadeUitslag() {
        // No keys are added here, so the request body is whatever the map already holds. The
        // parsed reply is broadcast as JSON under "fetchBarcodeList".
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenSchadeBarcodesVoorSchadeUitslag"), OphalenSchadeBarcodesVoorSchadeUitslag.class,
                params, new Response.Listener<OphalenSchadeBarcodesVoorSchadeUitslag>() {
            @Override
            public void onResponse(OphalenSchadeBarcodesVoorSchadeUitslag response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchBarcodeList").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen monsterpotlocaties en barcodes voor order
     * PARAMS:
     * SessieID
     * OrderNummer
     * @param orderNummer
     */
    public void monsterpotOphalenVoorOrderNummer(String orderNummer) {

        // This order lookup and the barcode scan below both broadcast under
        // "getSampleJarsForOrder" with the same reply type, so one receiver handles both kinds of
        // reply alike.
        params.put("OrderNummer", orderNummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("MonsterpotOphalenVoorOrderNummer"),
                MonsterpotOphalenVoorOrderNummer.class, params, new Response.Listener<MonsterpotOphalenVoorOrderNummer>() {
            @Override
            public void onResponse(MonsterpotOphalenVoorOrderNummer response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("getSampleJarsForOrder").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen monsterpotlocaties, barcodes en informatie voor en voorwaardes voor scannen
     * PARAMS:
     * SessieID
     * OrderNummer
     * Barcode
     * @param orderNummer
     * @param barcode
     */
    public void monsterpotBijOrderScannen(String orderNummer, String barcode) {
        // Both the order number and the barcode stay in the map afterwards. The reply is parsed as
        // MonsterpotOphalenVoorOrderNummer, the same type the order lookup uses.
        params.put("OrderNummer", orderNummer);
        params.put("Barcode", barcode);
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("MonsterpotBijOrderScannen"),
                MonsterpotOphalenVoorOrderNummer.class, params, new Response.Listener<MonsterpotOphalenVoorOrderNummer>() {
            @Override
            public void onResponse(MonsterpotOphalenVoorOrderNummer response) {
                if (!response.isSuccess()) {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
                // Sent on failure too, so the screen resumes the camera it paused for this scan.
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("getSampleJarsForOrder").putExtra("response", new Gson().toJson(response)));
            }
        }));
    }

    /**
     * Ophalen monsterpotlocaties en schadevaten
     * PARAMS: SessieID
     */
    public void ophalenOverzichtLocatiesMetSchade() {
        // No keys are added. On success the reply with sample jar locations and damaged barrels is
        // broadcast under "fetchDamageLocations".
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenOverzichtLocatiesMetSchade"),
                OphalenOverzichtLocatiesMetSchade.class, params, new Response.Listener<OphalenOverzichtLocatiesMetSchade>() {
            @Override
            public void onResponse(OphalenOverzichtLocatiesMetSchade response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchDamageLocations").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }


    /**
     * Wegschrijven controle van schadevaten door het lab.
     * PARAMS:
     * Behouden
     * Afvoeren
     * Commentaar
     * SessieID
     * @param behouden
     * @param afvoeren
     * @param commentaar
     */

    public void wegschrijvenControleSchadeVatenDoorLab(List<String> behouden, List<String> afvoeren, String commentaar) {
        // The two barcode lists and the comment are put into the map as given, even when a list is
        // empty. On success this write broadcasts nothing: it shows a message and closes the
        // screen through delayedFinish.
        params.put("Behouden", behouden);
        params.put("Afvoeren", afvoeren);
        params.put("Commentaar", commentaar);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenControleSchadeVatenDoorLab"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("Barcodes weggeschreven!", POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen monsterpotlocatie middels een barcode.
     * PARAMS:
     * SessieID
     * Barcode
     * @param barcode
     */
    public void ophalenMonsterpotLocatieMiddelsBarcode(String barcode) {
        // Follows the same pattern as the sample jar scan. A failure code is reported first, and
        // the broadcast under "ophalenMonsterpotLocatieMiddelsBarcode" follows on every reply.
        params.put("Barcode", barcode);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenMonsterpotLocatieMiddelsBarcode"),
                OphalenMonsterpotLocatieMiddelsBarcode.class, params, new Response.Listener<OphalenMonsterpotLocatieMiddelsBarcode>() {
            @Override
            public void onResponse(OphalenMonsterpotLocatieMiddelsBarcode response) {
                if (!response.isSuccess()) {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
                // Sent on failure too, so the screen resumes the camera it paused for this scan.
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("ophalenMonsterpotLocatieMiddelsBarcode").putExtra("response", new Gson().toJson(response)));
            }
        }));
    }

    /**
     * Verwerken monsterpotlocaties.
     * PARAMS:
     * Actie
     * Locatie
     * Barcodes
     * SessieID
     * @param actie
     * @param locatie
     * @param barcodes
     */
    public void verwerkenMonsterpotLocaties(int actie, String locatie, List<String> barcodes) {
        // Actie goes as an int here, while wegschrijvenVat sends its action as a string. The route
        // name is "MonsterpotLocatieScannen", not the method name. On success this shows a message
        // and closes the screen with a delay, without broadcasting.
        params.put("Actie", actie);
        params.put("Locatie", locatie);
        params.put("Barcodes", barcodes);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("MonsterpotLocatieScannen"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("Barcodes weggeschreven!", POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen HACCP vragen voor tankauto's
     * PARAMS: SessieID
     */
    public void ophalenHACCPVragen() {
        // No keys are added. The question list comes back as OphalenHACCPVragen and is broadcast
        // under "fetchQuestions".
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenHACCPVragen"),
                OphalenHACCPVragen.class, params, new Response.Listener<OphalenHACCPVragen>() {
            @Override
            public void onResponse(OphalenHACCPVragen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchQuestions").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Wegschrijven barcodes schade- en afkeur.
     * PARAMS:
     * GescandeBarcodes
     * SessieID
     * @param gescandeBarcodes
     */
    public void wegschrijvenBarcodesSchadeNaarKats(ArrayList<String> gescandeBarcodes) {
        // The reply is parsed as PartijInfo, but only its success flag and response code are read.
        // On success the screen shows a message and closes with a delay.
        params.put("GescandeBarcodes", gescandeBarcodes);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenBarcodesSchadeNaarKats"),
                PartijInfo.class, params, new Response.Listener<PartijInfo>() {
            @Override
            public void onResponse(PartijInfo response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("Barcodes weggeschreven!", POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Verwijderen barcode uit de paklijst.
     * PARAMS:
     * SessieID
     * Barcode
     * TeNr
     * OrderNummer
     * Paklijst
     * @param barcode
     * @param teNr
     * @param ordernummer
     */
    public void verwijderenPaklijstBarcode(String barcode, String teNr, String ordernummer) {
        // Paklijst is always true in this method. On success "barcodesDeleted" is sent without
        // extras, the same action verwijderenBarcodes sends, so one receiver can serve both
        // removals.
        params.put("Barcode", barcode);
        params.put("OrderNummer", ordernummer);
        params.put("TeNr", teNr);
        params.put("Paklijst", true);
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("VerwijderenBarcode"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("barcodesDeleted"));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Partij informatie ophalen.
     * PARAMS:
     * SessieID
     * PartijNummer
     * @param partijNummer
     */
    public void ophalenPartijInformatie(String partijNummer) {
        // The batch number goes into the broadcast as its own "partijNummer" extra next to the
        // JSON. The receiver can then match the reply to the batch it asked for without parsing
        // the reply first.
        params.put("PartijNummer", partijNummer);
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("PartijInformatie"),
                PartijInfo.class, params, new Response.Listener<PartijInfo>() {
            @Override
            public void onResponse(PartijInfo response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchBatchInfo").putExtra("response", new Gson().toJson(response)).putExtra("partijNummer", partijNummer));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen de status van een schadevat.
     * PARAMS:
     * SessieID
     * Barcode
     * @param barcode
     */
    public void ophalenStatusSchadeVat(String barcode) {
        // The barcode stays in the map. On success the status reply is broadcast under
        // "fetchBarrelInfo".
        params.put("Barcode", barcode);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenStatusSchadeVat"),
                OphalenStatusSchadeVat.class, params, new Response.Listener<OphalenStatusSchadeVat>() {
            @Override
            public void onResponse(OphalenStatusSchadeVat response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchBarrelInfo").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen push berichten.
     * PARAMS:
     * SessieID
     */
    public void ophalenPushBerichten() {
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenPushBerichten"),
                OphalenPushBerichten.class, params, new Response.Listener<OphalenPushBerichten>() {
            @Override
            public void onResponse(OphalenPushBerichten response) {
                if (response.isSuccess()) {
                    // The unread flag on SharedInstance is set from this reply's messages before
                    // the broadcast goes out. A receiver that reads hasUnreadMessages while
                    // handling "fetchInboxItems" therefore already sees the new value.
                    SharedInstance.getInstance().hasUnreadMessages = InboxHelper.checkForUnreadMessages(response.getPushBerichten());
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchInboxItems").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Download foto van server.
     * PARAMS:
     * SessieID
     * BestandsNaamPad
     * @param bestandsNaamPad
     */
    public void downloadFoto(String bestandsNaamPad) {
        // The server path of the file is sent under "BestandsNaamPad". On success the reply,
        // including the photo data it carries, is broadcast as JSON under "downloadedPhoto".
        params.put("BestandsNaamPad", bestandsNaamPad);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("DownloadFoto"), DownloadFoto.class, params,
                new Response.Listener<DownloadFoto>() {
                    @Override
                    public void onResponse(DownloadFoto response) {
                        if (response.isSuccess()) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("downloadedPhoto").putExtra("response", new Gson().toJson(response)));
                        } else {
                            ResponseCodeHelper.parseCode(response.getResponseCode());
                        }
                    }
                }));
    }

    /**
     * Verwijder foto op server.
     * PARAMS:
     * SessieID
     * OrderNummer
     * SoortFoto
     * BestandsNaam
     * @param orderNummer
     * @param soortFoto
     * @param bestandsNaam
     */
    public void verwijderFoto(String orderNummer, String soortFoto, String bestandsNaam) {
        params.put("OrderNummer", orderNummer);
        params.put("SoortFoto", soortFoto);
        params.put("BestandsNaam", bestandsNaam);

        // The listener is empty, so neither the success nor the failure of the delete is reported
        // or broadcast. The trailing true is passed to GsonRequest, as in the upload methods.
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("VerwijderFoto"), Default.class, params,
                new Response.Listener<Default>() {
                    @Override
                    public void onResponse(Default response) {
                    }
                }, true));
    }

    /**
     * Upload foto naar server.
     * PARAMS:
     * SessieID
     * PartijNummer
     * SoortFoto
     * BestandsNaam
     * Data
     * @param partijNummer
     * @param soortFoto
     * @param bestandsNaam
     * @param data
     */
    public void uploadFoto(String partijNummer, String soortFoto, String bestandsNaam, String data) {
        // All four keys are put before the data check. When data is null or empty no request is
        // queued, but the map still holds the new values, including that null or empty Data. The
        // upload reply is broadcast under "uploadPhoto" whether it succeeded or not, so the
        // receiver must read the success flag from the JSON.
        params.put("PartijNummer", partijNummer);
        params.put("SoortFoto", soortFoto);
        params.put("BestandsNaam", bestandsNaam);
        params.put("Data", data);

        if (data != null && data.length() > 0) {
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UploadFoto"), Default.class, params,
                    new Response.Listener<Default>() {
                        @Override
                        public void onResponse(Default response) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("uploadPhoto").putExtra("response", new Gson().toJson(response)));
                        }
                    }, true));
        }
    }

    /**
     * Upload foto naar schademelding.
     * PARAMS:
     * SessieID
     * SchadeNummer
     * SoortFoto
     * BestandsNaam
     * Data
     * @param schadeNummer
     * @param soortFoto
     * @param bestandsNaam
     * @param data
     */
    public void uploadSchadeFoto(String schadeNummer, int soortFoto, String bestandsNaam, String data) {
        // SoortFoto is an int here, while the other photo uploads send it as a string.
        params.put("SchadeNummer", schadeNummer);
        params.put("SoortFoto", soortFoto);
        params.put("BestandsNaam", bestandsNaam);
        params.put("Data", data);

        // Uses the same guard as uploadFoto: null or empty data sends nothing. Both success and
        // failure replies reach "uploadPhoto", the action uploadFoto and uploadZegelFoto also use.
        if (data != null && data.length() > 0) {
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UploadSchadeFoto"), Default.class, params,
                    new Response.Listener<Default>() {
                        @Override
                        public void onResponse(Default response) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("uploadPhoto").putExtra("response", new Gson().toJson(response)));
                        }
                    }, true));
        }
    }

    /**
     * Upload zegelfoto naar server.
     * PARAMS:
     * SessieID
     * OrderNummer
     * SoortFoto
     * BestandsNaam
     * Data
     * @param orderNummer
     * @param soortFoto
     * @param bestandsNaam
     * @param data
     */
    public void uploadZegelFoto(String orderNummer, String soortFoto, String bestandsNaam, String data) {
        // data must not be null here, because length() is called on it without a null check. The
        // route is "UploadOrderFoto", the same one uploadOrderFoto posts to, but the reply goes
        // out under "uploadPhoto" rather than "uploadOrderPhoto".
        params.put("OrderNummer", orderNummer);
        params.put("SoortFoto", soortFoto);
        params.put("BestandsNaam", bestandsNaam);
        params.put("Data", data);

        if(data.length() > 0) {
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UploadOrderFoto"), Default.class, params,
                    new Response.Listener<Default>() {
                        @Override
                        public void onResponse(Default response) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("uploadPhoto").putExtra("response", new Gson().toJson(response)));
                        }
                    }, true));
        }
    }

    /**
     * Upload product controle foto naar server.
     * PARAMS:
     * SessieID
     * OrderNummer
     * PartijNummer
     * BestandsNaam
     * Data
     * @param orderNummer
     * @param partijNummer
     * @param bestandsNaam
     * @param data
     */
    public void uploadProductControleFoto(String orderNummer, String partijNummer, String bestandsNaam, String data) {
        // data must not be null, for the same reason as in uploadZegelFoto. Both the order and the
        // batch number are sent. Every reply, failed or not, goes to its own action
        // "uploadProductControleFoto".
        params.put("PartijNummer", partijNummer);
        params.put("OrderNummer", orderNummer);
        params.put("BestandsNaam", bestandsNaam);
        params.put("Data", data);

        if(data.length() > 0) {
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UploadProductControleFoto"), Default.class, params,
                    new Response.Listener<Default>() {
                        @Override
                        public void onResponse(Default response) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("uploadProductControleFoto").putExtra("response", new Gson().toJson(response)));
                        }
                    }, true));
        }
    }

    /**
     * Upload foto bij een order.
     * PARAMS:
     * SessieID
     * OrderNummer
     * SoortFoto
     * BestandsNaam
     * Data
     * @param orderNummer
     * @param soortFoto
     * @param bestandsNaam
     * @param data
     */
    public void uploadOrderFoto(String orderNummer, String soortFoto, String bestandsNaam, String data) {
        // Null or empty data sends nothing. Every reply is broadcast under "uploadOrderPhoto",
        // whatever its success flag says.
        params.put("OrderNummer", orderNummer);
        params.put("SoortFoto", soortFoto);
        params.put("BestandsNaam", bestandsNaam);
        params.put("Data", data);

        if (data != null && data.length() > 0) {
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UploadOrderFoto"), Default.class, params,
                    new Response.Listener<Default>() {
                        @Override
                        public void onResponse(Default response) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("uploadOrderPhoto").putExtra("response", new Gson().toJson(response)));
                        }
                    }, true));
        }
    }

    /**
     * The sample number is sent under the key "ExternMonsternr". Null or empty data sends nothing.
     * The reply uses "uploadOrderPhoto", the same action as the order photo and sample status
     * photo uploads, so one receiver sees all three kinds of reply.
     */
    public void uploadExterneMonsterFoto(String monsterNummer, String bestandsNaam, String data) {
        params.put("ExternMonsternr", monsterNummer);
        params.put("BestandsNaam", bestandsNaam);
        params.put("Data", data);

        if (data != null && data.length() > 0) {
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UploadExterneMonsterFoto"), Default.class, params,
                new Response.Listener<Default>() {
                    @Override
                    public void onResponse(Default response) {
                        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                new Intent("uploadOrderPhoto").putExtra("response", new Gson().toJson(response)));
                    }
                }, true));
        }
    }

    /**
     * data must not be null, because length() is called on it directly. Unlike the other uploads,
     * this one broadcasts nothing: success shows a snackbar and a failure code goes to
     * ResponseCodeHelper.
     */
    public void uploadMonstervatFoto(String monstervatNummer, String bestandsNaam, String data) {
        params.put("MonstervatNummer", monstervatNummer);
        params.put("BestandsNaam", bestandsNaam);
        params.put("Data", data);

        if(data.length() > 0) {
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UploadMonstervatFoto"), Default.class, params,
                    new Response.Listener<Default>() {
                        @Override
                        public void onResponse(Default response) {
                            if (response.isSuccess()) {
                                SnackbarHelper.showSuccessMessage("Monstervat foto succesvol verstuurd", POSITION_TOP);
                            } else {
                                ResponseCodeHelper.parseCode(response.getResponseCode());
                            }
                        }
                    }, true));
        }
    }
    /**
     * Foto's los zoeken op partijnummer.
     * PARAMS:
     * SessieID
     * partijNummer
     * soortFotos
     * @param partijNummer
     * @param soortFotos
     */
    public void zoekPartijFotos(String partijNummer, String soortFotos) {
        // The photo kinds are sent as one string, exactly as given. On success the reply is
        // broadcast under "fetchPartyPictures".
        params.put("PartijNummer", partijNummer);
        params.put("SoortFotos", soortFotos);
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("ZoekPartijFotos"), ZoekPartijFotos.class, params,
                new Response.Listener<ZoekPartijFotos>() {
                    @Override
                    public void onResponse(ZoekPartijFotos response) {
                        if (response.isSuccess()) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("fetchPartyPictures").putExtra("response", new Gson().toJson(response)));
                        } else {
                            ResponseCodeHelper.parseCode(response.getResponseCode());
                        }
                    }
                }));
    }

    /**
     * Sticker vervangen.
     * PARAMS:
     * SessieID
     * StickerOud
     * StickerNieuw
     * @param stickerOud
     * @param stickerNieuw
     */
    public void vervangSticker(String stickerOud, String stickerNieuw) {

        // The old and new sticker codes are sent as given. On success a message is shown and the
        // screen closes with a delay; nothing is broadcast.
        params.put("StickerOud", stickerOud);
        params.put("StickerNieuw", stickerNieuw);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("VervangenSticker"), Default.class, params,
                new Response.Listener<Default>() {
                    @Override
                    public void onResponse(Default response) {
                        if (response.isSuccess()) {
                            SnackbarHelper.showSuccessMessage("Sticker succesvol weggeschreven!", POSITION_TOP);
                            ActivityHelper.delayedFinish();
                        } else {
                            ResponseCodeHelper.parseCode(response.getResponseCode());
                        }
                    }
                }));
    }

// ==================
// Tankautos
// ==================
    /**
     * Tankautos/glycerines ophalen.
     * PARAMS:
     * Vervoerder: int
     * AlleenAangemeld
     * Datum
     * @param vervoerder
     * @param alleenAangemeld
     */
    public void ophalenProductieOrders(int vervoerder, boolean alleenAangemeld) {
        // Datum is always the device's current date, formatted as eight digits for year, month and
        // day with the Dutch locale, so a caller cannot ask for another day. The carrier is an int
        // and the filter flag a boolean.
        params.put("AlleenAangemeld", alleenAangemeld);
        params.put("Vervoerder", vervoerder);
        params.put("Datum", new SimpleDateFormat("yyyyMMdd", FormatHelper.getDutchLocale()).format(Calendar.getInstance().getTime()));
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST,
                Router.getRouteURL("ProductieOrders"), OphalenProductieOrders.class,
                params, new Response.Listener<OphalenProductieOrders>() {
            @Override
            public void onResponse(OphalenProductieOrders response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchProductionOrders").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Haal productie order op.
     * PARAMS:
     * OrderNummer
     * SessieID
     * @param ordernummer
     */
    public void ophalenProductieOrder(String ordernummer) {
        // Posts to the "OphalenTankAuto" route, like ophalenTankAuto, but parses the reply as
        // Default. The JSON broadcast under "fetchProductionOrder" therefore holds only the fields
        // Default declares.
        params.put("OrderNummer", ordernummer);
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenTankAuto"), Default.class, params,
                new Response.Listener<Default>() {
                    @Override
                    public void onResponse(Default response) {
                        if (response.isSuccess()) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("fetchProductionOrder").putExtra("response", new Gson().toJson(response)));
                        } else {
                            ResponseCodeHelper.parseCode(response.getResponseCode());
                        }
                    }
                }));
    }

    /**
     * Ophalen blokkadestatus van een order.
     * PARAMS:
     * OrderNummer
     * SessieID
     * @param ordernummer
     */
    public void ophalenOrderBlokkadeStatus(String ordernummer) {
        // On success the reply is broadcast under "checkOrderStatus"; reading the blocked state
        // from that JSON is up to the receiver.
        params.put("OrderNummer", ordernummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenOrderBlokkadeStatus"),
                OphalenOrderBlokkadeStatus.class, params, new Response.Listener<OphalenOrderBlokkadeStatus>() {
            @Override
            public void onResponse(OphalenOrderBlokkadeStatus response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("checkOrderStatus").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Opvragen product controle voor een bepaalde partij/order
     * PARAMS:
     * OrderNummer
     * SessieID
     * PartijNummer
     * AantalVaten
     * Commentaar
     * @param orderNummer
     * @param partijNummer
     * @param aantalVaten
     * @param commentaar
     */
    public void aanvragenProductControle(String orderNummer, String partijNummer, String aantalVaten, String commentaar) {

        // The barrel count is sent as a string, as entered. On success "productCheckRequest" is
        // broadcast without extras, and then a success message from resources is shown.
        params.put("OrderNummer", orderNummer);
        params.put("PartijNummer", partijNummer);
        params.put("AantalVaten", aantalVaten);
        params.put("Commentaar", commentaar);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenAanvraagProductControleDoorLab"),
                PartijInfo.class, params, new Response.Listener<PartijInfo>() {
            @Override
            public void onResponse(PartijInfo response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("productCheckRequest"));

                    SnackbarHelper.showSuccessMessage(ResourceHelper.getString(R.string.success_send), POSITION_TOP);
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Tankauto ophalen op basis van OrderNummer.
     * PARAMS:
     * OrderNummer
     * SessieID
     * @param orderNummer
     */
    public void ophalenTankAuto(String orderNummer) {
        // Only the nested tank auto object is serialized into the "requestTanker" broadcast. The
        // receiver gets the tanker JSON without the reply's success flag or code.
        params.put("OrderNummer", orderNummer);
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenTankAuto"), OpvragenTankAuto.class, params,
                new Response.Listener<OpvragenTankAuto>() {
                    @Override
                    public void onResponse(OpvragenTankAuto response) {
                        if (response.isSuccess()) {
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("requestTanker").putExtra("response", new Gson().toJson(response.getTankAuto())));
                        } else {
                            ResponseCodeHelper.parseCode(response.getResponseCode());
                        }
                    }
                }));
    }

    /**
     * Tankauto wegschrijven.
     * PARAMS:
     * TankAutoWegschrijven
     * SessieID
     * @param tankAuto
     */
    public void wegschrijvenTankAuto(TankAuto tankAuto) {
        // The order number is sent twice: once as a top-level key and once inside the reduced
        // object built by minimizeTankAutoObject.
        params.put("OrderNummer", tankAuto.getOrderNummer());
        params.put("TankAuto", minimizeTankAutoObject(tankAuto));
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenTankAuto"), Default.class, params,
                new Response.Listener<Default>() {
                    @Override
                    public void onResponse(Default response) {
                        if (response.isSuccess()) {
                            SnackbarHelper.showSuccessMessage("Succesvol weggeschreven", POSITION_TOP);

// Indien laden beëindigd is.
                            if (tankAuto.getVoortgangLaden() == 8) {
                                // finish is called twice in a row when loading progress equals 8.
                                // The progress is read from the passed tankAuto when the reply
                                // arrives, not when the request was queued, so changes made to
                                // that object in the meantime decide the branch.
                                ActivityHelper.finish();
                                ActivityHelper.finish();
                            }
// Buiten het laadvoortgangscherm de activity vertraagd sluiten.
                            else if (!(SharedInstance.getInstance().getContext() instanceof LoadTankerProgress)) {
                                // On the LoadTankerProgress screen, when progress is not 8, a save
                                // closes nothing and only the success message appears.
                                ActivityHelper.delayedFinish();
                            }
                        } else {
                            ResponseCodeHelper.parseCode(response.getResponseCode());
                        }
                    }
                }));
    }

    /**
     * Alleen de benodigde data van de tankauto mappen naar een TankAutoWegschrijven object.
     * De foto's worden uit de zegels gehaald.
     *
     * @param tankAuto
     * @return het object dat naar de server wordt gestuurd
     */
    private TankAutoWegschrijven minimizeTankAutoObject(TankAuto tankAuto) {
        // Fields are copied one by one into a new TankAutoWegschrijven, so a TankAuto field not
        // listed here is not sent. A new field that must reach the server needs a line here as
        // well.
        TankAutoWegschrijven autoWegschrijven = new TankAutoWegschrijven();
        autoWegschrijven.setOrderNummer(tankAuto.getOrderNummer());
        autoWegschrijven.setReinigingsCertificaatNummer(tankAuto.getReinigingsCertificaatNummer());
        autoWegschrijven.setBlendTank(tankAuto.getBlendTank());
        autoWegschrijven.setBemonsterd(tankAuto.isBemonsterd());
        autoWegschrijven.setOnderBovenGeladen(tankAuto.getOnderBovenGeladen());
        autoWegschrijven.setFilterDoekLaadarm(tankAuto.getFilterDoekLaadarm());
        autoWegschrijven.setFilterHuisLaadarm(tankAuto.getFilterHuisLaadarm());
        autoWegschrijven.setConditieFilterNaVerladingLaadarm(tankAuto.getConditieFilterNaVerladingLaadarm());
        autoWegschrijven.setFilterDoekMachine(tankAuto.getFilterDoekMachine());
        autoWegschrijven.setFilterHuisMachine(tankAuto.getFilterHuisMachine());
        autoWegschrijven.setConditieFilterNaVerladingMachine(tankAuto.getConditieFilterNaVerladingMachine());
        autoWegschrijven.setGemetenTemperatuur(tankAuto.getGemetenTemperatuur());
        autoWegschrijven.setConformHACCP(tankAuto.getConformHACCP());
        autoWegschrijven.setCycloneFilter(tankAuto.isCycloneFilter());
        autoWegschrijven.setVoortgangLaden(tankAuto.getVoortgangLaden());
        autoWegschrijven.setDBOBinnenBuitenSchoon(tankAuto.getDBOBinnenBuitenSchoon());
        autoWegschrijven.setDBOKleurZakken(tankAuto.getDBOKleurZakken());
        autoWegschrijven.setDBOProductwegenGespoeld(tankAuto.getDBOProductwegenGespoeld());
        autoWegschrijven.setDBOVerfschilfers(tankAuto.getDBOVerfschilfers());
        autoWegschrijven.setDBOZakkenGeplaatst(tankAuto.getDBOZakkenGeplaatst());
        autoWegschrijven.setDBOZakkenGesloten(tankAuto.getDBOZakkenGesloten());

        // Each Zegel in this list is copied, and the copy is changed through its setters before it
        // goes into the request: the seal photo is set to null and both preset photos are cleared,
        // so the body carries no image data for these seals. getZegels must not return null,
        // because the loop iterates it directly.
        List<Zegel> zegels = new ArrayList<>();
        for (Zegel bron : tankAuto.getZegels()) {
            Zegel zegel = kopieerZegel(bron);
            zegel.setZegelFoto(null);
            zegel.clearPresetZegelFoto();
            zegel.clearPresetReinigingZegelFoto();
            zegels.add(zegel);
        }
        autoWegschrijven.setZegels(zegels);

        // The cleaning seals are handled the same way, except that the cleaning seal photo is set
        // to null instead of the seal photo; both preset photos are cleared on every copy.
        // getReinigingZegels must not return null, because the loop iterates it directly.
        List<Zegel> reinigingZegels = new ArrayList<>();
        for (Zegel bron : tankAuto.getReinigingZegels()) {
            Zegel zegel = kopieerZegel(bron);
            zegel.setReinigingZegelFoto(null);
            zegel.clearPresetZegelFoto();
            zegel.clearPresetReinigingZegelFoto();
            reinigingZegels.add(zegel);
        }
        autoWegschrijven.setReinigingZegels(reinigingZegels);

        autoWegschrijven.setHaccpVragenlijst(tankAuto.getHaccpVragenlijst());

        return autoWegschrijven;
    }

    /**
     * Copies a seal by writing it to JSON and reading it back as a new Zegel, nested objects
     * included. Clearing photos on the copy therefore leaves the caller's TankAuto untouched.
     * Fields Gson does not serialize, such as transient ones, are not carried into the copy.
     */
    private Zegel kopieerZegel(Zegel zegel) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(zegel), Zegel.class);
    }

// ==================
// Glycerines en diversen
// ==================
    /**
     * Verwerken diversenvat/vat.
     * PARAMS:
     * Actie
     * OrderNummer
     * AantalVaten
     * CommentaarLab
     * PartijNummer
     * SessieID
     * @param orderRegel
     * @param actie
     * @param aantalVaten
     * @param commentaar
     */
    public void wegschrijvenVat(OrderRegel orderRegel, String aantalVaten, String actie, String commentaar) {

        // orderRegel must not be null, because the order and batch numbers are read from it.
        // Count, action and lab comment are sent as strings. Success hides the progress dialog
        // before the message and the delayed close; on failure this method does not hide it.
        params.put("OrderNummer", orderRegel.getOrderNummer());
        params.put("PartijNummer", orderRegel.getPartijNummer());
        params.put("AantalVaten", aantalVaten);
        params.put("Actie", actie);
        params.put("CommentaarLab", commentaar);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenVat"), Default.class, params,
                new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    DialogHelper.hideProgressDialog();
                    SnackbarHelper.showSuccessMessage("Vat succesvol weggeschreven", POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Functie voor het wegschrijven van status en commentaar voor een monster vat.
     * PARAMS:
     * MonstervatNr
     * Statuscode
     * Commentaar
     * @param monstervatNr
     * @param statusCode
     * @param commentaar
     */
    public void wegschrijvenMonstervatStatus(int monstervatNr, String statusCode, String commentaar) {

        // The barrel number goes as an int, the status code and comment as strings. On success the
        // reply is broadcast as JSON under "wegschrijvenMonstervatStatus".
        params.put("MonstervatNr", monstervatNr);
        params.put("StatusCode", statusCode);
        params.put("Commentaar", commentaar);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenMonstervatStatus"),
                WegschrijvenMonstervatStatusResponse.class, params, new Response.Listener<WegschrijvenMonstervatStatusResponse>() {
            @Override
            public void onResponse(WegschrijvenMonstervatStatusResponse response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("wegschrijvenMonstervatStatus").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Uploaden foto voor monstervat.
     * PARAMS:
     * MonsterStatusRegelNr
     * BestandsNaam
     * Data
     * @param monsterStatusRegelnr
     * @param bestandsNaam
     * @param data
     */
    public void uploadMonstervatStatusFoto(int monsterStatusRegelnr, String bestandsNaam, String data) {

        // data must not be null, because length() is called on it directly.
        params.put("MonsterStatusRegelnr", monsterStatusRegelnr);
        // data must not be null (see the comment above). The row number key is spelled
        // "MonsterStatusRegelnr", with a lower-case n. A successful reply is broadcast under
        // "uploadOrderPhoto"; a failure goes to ResponseCodeHelper.
        params.put("BestandsNaam", bestandsNaam);
        params.put("Data", data);

        if (data.length() > 0) {
            VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("UploadMonsterStatusFoto"), Default.class,
                    params, new Response.Listener<Default>() {
                @Override
                public void onResponse(Default response) {
                    if (response.isSuccess()) {
                        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                new Intent("uploadOrderPhoto").putExtra("response", new Gson().toJson(response)));
                    } else {
                        ResponseCodeHelper.parseCode(response.getResponseCode());
                    }
                }
            }, true));
        }
    }

// ==================
// Monstervaten
// ==================
    /**
     * Ophalen monster partij
     * PARAMS:
     * partijNummer
     * locatie
     * @param partijNummer
     */
    public void ophalenMonsterPartij(String partijNummer, String locatie) {
        // Logs at error level on every call. locatie must not be null, because equals is called on
        // it when "Overig" is mapped to an empty value.
        Log.e("ophalenMonsterPartij", "Aanroepen");
        params.put("PartijNummer", partijNummer);
// Bij locatie "Overig" een lege locatie versturen
        locatie = locatie.equals("Overig") ? "" : locatie;
        params.put("Locatie", locatie);
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenMonsterPartij"), OphalenMonsterPartij.class, params,
                new Response.Listener<OphalenMonsterPartij>() {
                    @Override
                    public void onResponse(OphalenMonsterPartij response) {
                        if (response.isSuccess()) {
// Status keuzes bewaren in de SharedInstance
                            SharedInstance.getInstance().monsterStatusKeuzes = response.getMonsterStatusKeuzeList();
                            // The status choices are stored on SharedInstance before the
                            // broadcast, so a receiver handling "fetchMonsterOrder" can read them
                            // there. Only the monster order part of the reply is serialized into
                            // the extra.
                            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                    new Intent("fetchMonsterOrder").putExtra("response", new Gson().toJson(response.getMonsterOrder())));
                        } else {
                            ResponseCodeHelper.parseCode(response.getResponseCode());
                        }
                    }
                }));
    }

    /**
     * Ophalen te bemonsteren partijen.
     * PARAMS:
     * SessieID
     * Locatie
     * @param Locatie
     */
    public void ophalenTeBemonsterenPartijen(String Locatie) {
// Bij locatie "Overig" een lege locatie versturen
        Locatie = Locatie.equals("Overig") ? "" : Locatie;
        // Locatie must not be null, because equals is called on it above. The request carries the
        // trailing true to GsonRequest, like the uploads. On success the open batches are
        // broadcast under "fetchOpenMonsterOrders".
        params.put("Locatie", Locatie);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenTeBemonsterenPartijen"),
                OphalenOpenstaandeMonsterPartijen.class, params, new Response.Listener<OphalenOpenstaandeMonsterPartijen>() {
            @Override
            public void onResponse(OphalenOpenstaandeMonsterPartijen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchOpenMonsterOrders").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }, true));
    }

    /**
     * Wegschrijven monstervat.
     * PARAMS:
     * Vat
     * @param vat
     */
    public void wegschrijvenMonstervat(MonsterVat vat) {

        // The whole MonsterVat object goes into the map under "Vat". On success the "response"
        // extra holds the barrel number read from the passed vat, not a JSON string, unlike most
        // broadcasts here.
        params.put("Vat", vat);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenMonstervat"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("sampleBarrelProcessed").putExtra("response", vat.getMonstervatNummer()));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Opvragen cBrix op basis van Brix en Aciditeit.
     * PARAMS:
     * Brix
     * Aciditeit
     * @param brix
     * @param aciditeit
     */
    public void cBrixBerekenen(String brix, String aciditeit) {

        // Brix and acidity go as strings with no local parsing or range check. The server works
        // out the value, and the reply is broadcast under "calculateBrix".
        params.put("Brix", brix);
        params.put("Aciditeit", aciditeit);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("cBrixBerekenen"),
                cBrixBerekenen.class, params, new Response.Listener<cBrixBerekenen>() {
            @Override
            public void onResponse(cBrixBerekenen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("calculateBrix").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Productielijn
// ==================
    /**
     * Blokkeren order.
     * PARAMS:
     * OrderNummer
     * Reden
     * @param orderNummer
     * @param reason
     */
    public void orderBlokkeren(String orderNummer, String reason) {
        // The reason is sent under "Reden". On success the message names the order number, and
        // then the screen closes with a delay.
        params.put("OrderNummer", orderNummer);
        params.put("Reden", reason);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OrderBlokkeren"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("Ordernummer " + orderNummer + " succesvol geblokkeerd!", POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Deblokkeren order.
     * PARAMS:
     * SessieID
     * OrderNummer
     * @param orderNummer
     */
    public void orderDeblokkeren(String orderNummer) {
        // Unblocking needs only the order number. On success the message names that number, and
        // the screen closes with a delay.
        params.put("OrderNummer", orderNummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OrderDeblokkeren"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("Ordernummer " + orderNummer + " succesvol gedeblokkeerd!", POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Aroma
// ==================
    /**
     * Ophalen aroma partijen.
     * PARAMS:
     * Datum
     * @param date
     */
    public void ophalenAromaPartijen(String date) {
        // date must be in yyyyMMdd form. On success the reply's Datum is overwritten with the same
        // date reformatted to dd-MM-yyyy before the broadcast: eight digits for year, month and
        // day become day, month and year joined by dashes.
        params.put("Datum", date);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("AromaPartijen"),
                OphalenAromaPartijen.class, params, new Response.Listener<OphalenAromaPartijen>() {
            @Override
            public void onResponse(OphalenAromaPartijen response) {
                if (response.isSuccess()) {
                    response.setDatum(FormatHelper.formatDate(date, "yyyyMMdd", "dd-MM-yyyy"));
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchAroma").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Monsterpotten
// ==================
    /**
     * Ophalen monsterpot locaties.
     * PARAMS:
     * SessieID
     */
    public void ophalenMonsterPotLocaties() {

        // No keys are added. On success the location list is broadcast under
        // "ophalenMonsterpotLocaties".
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenMonsterpotLocaties"),
                OphalenMonsterpotLocaties.class, params, new Response.Listener<OphalenMonsterpotLocaties>() {
            @Override
            public void onResponse(OphalenMonsterpotLocaties response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("ophalenMonsterpotLocaties").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Productielijn
// ==================
    /**
     * Haal werkzaamheden op.
     * PARAMS:
     * SessieID
     * @param url naam van de route
     */
    public void ophalenWerkzaamheden(String url) {

        // The route name comes from the caller, so one method serves any route whose reply fits
        // OphalenProductielijnen. Every such reply is broadcast under "fetchProductionLines",
        // whichever route produced it.
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL(url),
                OphalenProductielijnen.class, params, new Response.Listener<OphalenProductielijnen>() {
            @Override
            public void onResponse(OphalenProductielijnen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchProductionLines").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Wegschrijven actie voor een productielijn.
     * PARAMS:
     * SessieID
     * Nummer
     * Actie
     * @param productielijn
     * @param actie
     */
    public void wegschrijvenProductielijn(Productielijn productielijn, String actie) {

        // Only the line number and the action are sent. On success a message is shown; nothing is
        // broadcast and no screen is closed.
        params.put("Nummer", productielijn.getNummer());
        params.put("Actie", actie);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenProductielijn"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    // Only getNummer is sent; the message names the line by its code.
                    SnackbarHelper.showSuccessMessage("Productielijn " + productielijn.getCode() + " succesvol weggeschreven!", POSITION_TOP);
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Water in tankauto
// ==================
    /**
     * Controleren aantal tankauto's met water dat nog toegevoegd moet worden.
     * PARAMS:
     * Datum
     * @param datum
     */
    public void ophalenTankautoWaterToevoegen(String datum) {

        // The requested day is sent with the broadcast as its own "datum" extra, so the receiver
        // knows which day the count belongs to.
        params.put("Datum", datum);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenTankautoWaterToevoegen"),
                OphalenTankautoWaterToevoegen.class, params, new Response.Listener<OphalenTankautoWaterToevoegen>() {
            @Override
            public void onResponse(OphalenTankautoWaterToevoegen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("requestExtraWaterTanker").putExtra("response", new Gson().toJson(response)).putExtra("datum", datum));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }


// ==================
// Push notificaties
// ==================
    /**
     * Functie voor het registreren van PushID van een gebruiker.
     * PARAMS:
     * PushID
     * @param pushID
     */
    public void wegschrijvenPushID(String pushID) {
        // An empty string is what logout and password renewal send to clear the registration.
        // Failed replies are ignored without a report, and a success is only written to the log at
        // error level.
        params.put("PushID", pushID);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenPushID"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
// Het PushID wordt alleen via de Logcat bevestigd.
                if (response.isSuccess()) {
                    Log.e("Push registered", pushID);
                }
            }
        }));
    }

    /**
     * Voor debug functie om te kunnen zien welke PushID geregistreerd is.
     */
    public void ophalenPushID() {
        // On success the registered push ID is written to the log at error level; nothing is
        // broadcast or shown.
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenPushID"),
                OphalenPushID.class, params, new Response.Listener<OphalenPushID>() {
            @Override
            public void onResponse(OphalenPushID response) {
                if (response.isSuccess()) {
                    Log.e("Push registered", response.getPushID());
                }
            }
        }));
    }

    /**
     * Functie voor wegschrijven watercorrectie bij tankauto
     * PARAMS:
     * OrderNummer
     * WaterCorrectieGedaan
     * WaterCorrectie2Gedaan
     * @param tankAuto
     */
    public void wegschrijvenTankautoWaterToevoegen(TankAuto tankAuto) {
        // Both water correction flags are read from tankAuto and sent as booleans. The success
        // broadcast carries only the order number under "orderNo", read from tankAuto when the
        // reply arrives.
        params.put("OrderNummer", tankAuto.getOrderNummer());
        params.put("WaterCorrectieGedaan", tankAuto.isWaterCorrectieGedaan());
        params.put("WaterCorrectie2Gedaan", tankAuto.isWaterCorrectie2Gedaan());

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenTankautoWaterToevoegenProductie"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("saveWaterCorrection").putExtra("orderNo", tankAuto.getOrderNummer()));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Product controle lab
// ==================
    /**
     * Opvragen product controle door lab.
     * PARAMS:
     * SessieID
     * OrderNummer
     * Datum
     * @param ordernummer
     */
    public void ophalenProductControleDoorLab(String ordernummer) {

        // Datum is the device's current date in yyyyMMdd form, built as in ophalenProductieOrders.
        // On success the reply is broadcast under "fetchMutationOrders".
        params.put("OrderNummer", ordernummer);
        params.put("Datum", new SimpleDateFormat("yyyyMMdd", FormatHelper.getDutchLocale()).format(new Date()));

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenProductControleDoorLab"),
                OphalenProductControleDoorLab.class, params, new Response.Listener<OphalenProductControleDoorLab>() {
            @Override
            public void onResponse(OphalenProductControleDoorLab response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchMutationOrders").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Paklijst transportmedewerker
// ==================
    /**
     * Opvragen transporteenheden tbv paklijst.
     * PARAMS:
     * Ordernummer
     * SessieID
     * @param ordernummer
     */
    public void ophalenTransporteenheden(String ordernummer) {
        params.put("OrderNummer", ordernummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenTransportEenheden"),
                OphalenTransporteenheden.class, params, new Response.Listener<OphalenTransporteenheden>() {
            @Override
            public void onResponse(OphalenTransporteenheden response) {
// Het antwoord wordt zonder controle op isSuccess() doorgestuurd.
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("fetchTransportUnits").putExtra("response", new Gson().toJson(response)));
            }
        }));
    }

// ==================
// Vaten controle medewerker
// ==================
    /**
     * Wegschrijven vat gecontroleerd
     * PARAMS:
     * SessieID
     * TepVolgNummer
     * Gecontroleerd
     * @param tepVolgNummer
     * @param partijNummer
     * @param gecontroleerd
     */
    public void wegschrijvenControleTankOrderRegel(int tepVolgNummer, int partijNummer, boolean gecontroleerd) {

        // partijNummer is not sent: only the sequence number and the checked flag go to the
        // server. The batch number appears only in the success message.
        params.put("TepVolgNummer", tepVolgNummer);
        params.put("Gecontroleerd", gecontroleerd);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenControleTankOrderRegel"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("Partijnummer " + partijNummer + " succesvol weggeschreven!", POSITION_TOP);
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Opvragen tankorders die gecontroleerd moeten worden.
     * PARAMS:
     * SessieID
     * Ordernummer
     * @param ordernummer
     */
    public void ophalenTankOrderVoorControle(String ordernummer) {
        params.put("OrderNummer", ordernummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenTankOrderVoorControle"),
                OphalenTankOrderVoorControle.class, params, new Response.Listener<OphalenTankOrderVoorControle>() {
            @Override
            public void onResponse(OphalenTankOrderVoorControle response) {
                if (response.isSuccess()) {
// Controleren of er ordernummers zijn gevonden
                    if (response.getTankOrderRegels().size() > 0) {
                        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                new Intent("fetchTankOrder").putExtra("response", new Gson().toJson(response)));
                    } else {
                        DialogHelper.hideProgressDialog();
                        SnackbarHelper.showErrorMessage("Geen tankorders gevonden voor opgegeven ordernummer!", POSITION_TOP);
                    }
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Paklijst volgens CMR nummer maken
// ==================

    /**
     * Opvragen partijen/vaten voor paklijst screen.
     * PARAMS:
     * SessieID
     * Ordernummer
     * TransportEenheid
     * @param ordernummer
     * @param transportEenheid
     */
    public void ophalenTeScannenPartijen(String ordernummer, String transportEenheid) {
        // The order and transport unit values stay in the map. On success the batches to scan are
        // broadcast under "fetchBatchesToScan".
        params.put("OrderNummer", ordernummer);
        params.put("TransportEenheid", transportEenheid);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenTeScannenPartijen"),
                OphalenTeScannenPartijen.class, params, new Response.Listener<OphalenTeScannenPartijen>() {
            @Override
            public void onResponse(OphalenTeScannenPartijen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchBatchesToScan").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
// Bij responsecode 1501 de activity sluiten
                    if (response.getResponseCode() == 1501) {
                        ActivityHelper.delayedFinish();
                    }
                }
            }
        }));
    }

// ==================
// Partij scannen tijdens opdrummen
// ==================
    /**
     * Partijscan voor opdrummen.
     * PARAMS:
     * Partijnummer
     * @param partijnummer
     */
    public void ophalenOpdrummer(int partijnummer) {
        // The batch number goes as an int. On success the reply is broadcast under
        // "ophalenOpdrummer".
        params.put("PartijNummer", partijnummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenOpdrummer"),
                OphalenOpdrummer.class, params, new Response.Listener<OphalenOpdrummer>() {
            @Override
            public void onResponse(OphalenOpdrummer response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("ophalenOpdrummer").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Barcode scannen voor opdrummen
// ==================
    /**
     * Verwijderen gescande barcodes.
     * PARAMS:
     * Barcodes
     * SessieID
     * @param gescandeBarcodes
     */
    public void verwijderenBarcodes(List<String> gescandeBarcodes) {
        // "barcodesDeleted" is sent after every reply, failed or not, and without the reply
        // itself. The receiver cannot tell from it whether the delete worked.
        params.put("Barcodes", gescandeBarcodes);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("VerwijderenBarcodes"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("barcodesDeleted"));
            }
        }));
    }

    /**
     * Verwijderen barcode bij opdrummen.
     * PARAMS:
     * Barcode
     * SessieID
     * @param gescandeBarcode
     */
    public void verwijderenBarcodeOpdrummer(String gescandeBarcode) {
        // A successful removal sends "globalBarcodeScanned" without extras; a failure code goes to
        // ResponseCodeHelper and nothing is broadcast.
        params.put("Barcode", gescandeBarcode);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("VerwijderenBarcodeOpdrummer"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("globalBarcodeScanned"));

                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Sluitvat scan voor opdrummen.
     * @param nettogewicht
     * @param partijnummer
     */
    public void wegschrijvenSluitvatGewicht(int partijnummer, String nettogewicht) {

        // The net weight goes as a string, as entered. The reply is broadcast under
        // "saveScannedBarcode" on every outcome, the same action the two barcode writes below use.
        // So the receiver must read the success flag from the JSON.
        params.put("PartijNummer", partijnummer);
        params.put("NettoGewicht", nettogewicht);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenSluitvatGewicht"),
                WegschrijvenGescandeBarcodeOpdrummer.class, params, new Response.Listener<WegschrijvenGescandeBarcodeOpdrummer>() {
            @Override
            public void onResponse(WegschrijvenGescandeBarcodeOpdrummer response) {
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("saveScannedBarcode").putExtra("response", new Gson().toJson(response)));
            }
        }));
    }

    /**
     * Wegschrijven gescande barcode voor opdrummen.
     * PARAMS:
     * Partijnummer
     * Barcode
     * SessieID
     * @param partijnummer
     * @param gescandebarcode
     */
    public void wegschrijvenGescandeBarcodeOpdrummer(int partijnummer, String gescandebarcode) {

        // Shares the reply type and the "saveScannedBarcode" action with the closing weight write,
        // and broadcasts without a success check.
        params.put("PartijNummer", partijnummer);
        params.put("Barcode", gescandebarcode);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenGescandeBarcodeOpdrummer"),
                WegschrijvenGescandeBarcodeOpdrummer.class, params, new Response.Listener<WegschrijvenGescandeBarcodeOpdrummer>() {
            @Override
            public void onResponse(WegschrijvenGescandeBarcodeOpdrummer response) {
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("saveScannedBarcode").putExtra("response", new Gson().toJson(response)));
            }
        }));
    }

    /**
     * Partij scannen voor een bepaald orderNummer.
     * PARAMS:
     * OrderNummer
     * TransportEenheid
     * Barcode
     * MaakPaklijst
     * SessieID
     * @param scanPartij
     */
    public void wegschrijvenGescandeBarcode(ScanPartij scanPartij) {

        // The four ScanPartij values are unpacked into separate keys. The reply is parsed only as
        // Default, yet it still goes to "saveScannedBarcode", so this receiver gets a smaller JSON
        // than from the two opdrummer writes.
        params.put("OrderNummer", scanPartij.getOrderNummer());
        params.put("TransportEenheid", scanPartij.getTransportEenheid());
        params.put("Barcode", scanPartij.getBarcode());
        params.put("MaakPaklijst", scanPartij.isMaakPaklijst());

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenGescandeBarcode"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("saveScannedBarcode").putExtra("response", new Gson().toJson(response)));
            }
        }));
    }

// ==================
// Bekijken gescande barcodes voor paklijst
// ==================
    /**
     * Barcodes tonen (kan ook een paklijst zijn) voor geselecteerde order en transportEenheid barcode.
     * PARAMS:
     * OrderNummer
     * TransportEenheid
     * @param ordernummer
     * @param transportEenheid
     */
    public void ophalenGescandePaklijst(String ordernummer, String transportEenheid) {

        // The reply is broadcast under "fetchBarcodesScanned" without a success check, so an empty
        // or failed list reaches the receiver as well.
        params.put("OrderNummer", ordernummer);
        params.put("TransportEenheid", transportEenheid);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenGescandePaklijst"),
                OphalenGescandePaklijst.class, params, new Response.Listener<OphalenGescandePaklijst>() {
            @Override
            public void onResponse(OphalenGescandePaklijst response) {
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("fetchBarcodesScanned").putExtra("response", new Gson().toJson(response)));
            }
        }));
    }

// ==================
// Schademeldingen
// ==================
    /**
     * Opgeven schade meerdere vaten.
     * PARAMS:
     * SessieID
     * Ordernummer
     * Opmerking
     * @param ordernummer
     * @param opmerking
     */
    public void wegschrijvenSchadeUitslag(String ordernummer, String opmerking) {

        // ordernummer must be decimal digits within int range. Integer.valueOf throws
        // NumberFormatException for null, empty or other text before anything is queued. Leading
        // zeros are dropped: "00123" is sent as 123.
        params.put("OrderNummer", Integer.valueOf(ordernummer));
        params.put("Opmerking", opmerking);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenSchadeUitslag"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("Foto’s wegschrijven succesvol", POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    public void wegschrijvenOnbekendeBarcode(String orderNummer, String partijNummer, String barcode) {

        // Posts to the "WegschrijvenOnbekendeBarcodeV2" route with all three values as strings. On
        // success the reply goes to "processUnknownBarrel".
        params.put("OrderNummer", orderNummer);
        params.put("PartijNummer", partijNummer);
        params.put("Barcode", barcode);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenOnbekendeBarcodeV2"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("processUnknownBarrel").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Partij locatie registratie
// ==================
    /**
     * Opvragen lijst van partijlocaties
     * PARAMS:
     * SessieID
     * Overrijder
     * @param overrijder
     */
    public void partijLocatieKeuzelijst(boolean overrijder) {

        // The reply is broadcast under "fetchBranchLocationList" without a success check.
        params.put("Overrijder", overrijder);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("PartijLocatieKeuzelijst"),
                PartijLocatieKeuzelijst.class, params, new Response.Listener<PartijLocatieKeuzelijst>() {
            @Override
            public void onResponse(PartijLocatieKeuzelijst response) {
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                        new Intent("fetchBranchLocationList").putExtra("response", new Gson().toJson(response)));
            }
        }));
    }

    /**
     * Opvragen partijen
     * PARAMS:
     * SessieID
     * OrderNummer
     * @param ordernummer
     */
    public void ophalenPartijenProductieOrder(String ordernummer) {

        // On success the batches of the order are broadcast under "fetchBatchesForOrder".
        params.put("OrderNummer", ordernummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenPartijenProductieOrder"),
                OphalenPartijenProductieOrder.class, params, new Response.Listener<OphalenPartijenProductieOrder>() {
            @Override
            public void onResponse(OphalenPartijenProductieOrder response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchBatchesForOrder").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Toevoegen partijlocatie gegevens
     * PARAMS:
     * SessieID
     * Actie
     * PlaVolgnr
     * PlaRijnrOud
     * SubLocatienr
     * Celrijnr
     * Aantal
     * Positie
     * Opmerking
     * MonsterVaten
     * @param sublocatienr
     * @param celrijnr
     * @param aantal
     * @param positie
     * @param opmerking
     * @param monstervaten
     */
    public void toevoegenPartijLocatieGegevens(int sublocatienr, int celrijnr ,String aantal, String positie, String opmerking, boolean monstervaten) {

        // All four batch location methods post to the same "AanpassenPartijLocatieGegevens" route
        // with the same nine keys; only Actie tells them apart. Adding sends PlaRijnrOud 0, while
        // changing and moving send the caller's row number. PlaVolgnr is read from SharedInstance
        // at call time, so it has to be set before this runs.
        params.put("Actie", AanpassenPlaActie.TOEVOEGEN);
        params.put("PlaVolgnr", SharedInstance.getInstance().plaVolgnr);
        params.put("PlaRijnrOud", 0);
        params.put("SubLocatienr", sublocatienr);
        params.put("CelRijnr", celrijnr);
        params.put("Aantal", aantal);
        params.put("Positie", positie);
        params.put("Opmerking", opmerking);
        params.put("MonsterVaten", monstervaten);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("AanpassenPartijLocatieGegevens"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                // Each of the four location writes broadcasts its reply under
                // "updateBranchLocationList", so one receiver refreshes the list after any of
                // them.
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("updateBranchLocationList").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Wijzigen partijlocatie gegevens
     * PARAMS:
     * SessieID
     * Actie
     * PlaVolgnr
     * PlaRijnrOud
     * SubLocatienr
     * Celrijnr
     * Aantal
     * Positie
     * Opmerking
     * MonsterVaten
     * @param sublocatienr
     * @param placelrijnr
     * @param celrijnr
     * @param aantal
     * @param positie
     * @param opmerking
     * @param monstervaten
     */
    public void wijzigenPartijLocatieGegevens(int sublocatienr, int placelrijnr ,int celrijnr ,String aantal, String positie, String opmerking, boolean monstervaten) {

        // Matches the add request except for the WIJZIGEN action and the old row number, which
        // comes from placelrijnr.
        params.put("Actie", AanpassenPlaActie.WIJZIGEN);
        params.put("PlaVolgnr", SharedInstance.getInstance().plaVolgnr);
        params.put("PlaRijnrOud", placelrijnr);
        params.put("SubLocatienr", sublocatienr);
        params.put("CelRijnr", celrijnr);
        params.put("Aantal", aantal);
        params.put("Positie", positie);
        params.put("Opmerking", opmerking);
        params.put("MonsterVaten", monstervaten);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("AanpassenPartijLocatieGegevens"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("updateBranchLocationList").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Verkassen partijlocatie gegevens
     * PARAMS:
     * SessieID
     * Actie
     * PlaVolgnr
     * PlaRijnrOud
     * SubLocatienr
     * Celrijnr
     * Aantal
     * Positie
     * Opmerking
     * MonsterVaten
     * @param sublocatienr
     * @param placelrijnr
     * @param celrijnr
     * @param aantal
     * @param positie
     * @param opmerking
     * @param monstervaten
     */
    public void verkassenPartijLocatieGegevens(int sublocatienr, int placelrijnr ,int celrijnr ,String aantal, String positie, String opmerking, boolean monstervaten) {

        // Matches wijzigenPartijLocatieGegevens key for key; only the Actie value VERKASSEN
        // differs.
        params.put("Actie", AanpassenPlaActie.VERKASSEN);
        params.put("PlaVolgnr", SharedInstance.getInstance().plaVolgnr);
        params.put("PlaRijnrOud", placelrijnr);
        params.put("SubLocatienr", sublocatienr);
        params.put("CelRijnr", celrijnr);
        params.put("Aantal", aantal);
        params.put("Positie", positie);
        params.put("Opmerking", opmerking);
        params.put("MonsterVaten", monstervaten);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("AanpassenPartijLocatieGegevens"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("updateBranchLocationList").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Verwijderen partijlocatie gegevens
     * PARAMS:
     * SessieID
     * Actie
     * PlaVolgnr
     * PlaRijnrOud
     * SubLocatienr
     * Celrijnr
     * Aantal
     * Positie
     * Opmerking
     * MonsterVaten
     * @param placelrijnr
     */
    public void verwijderenPartijLocatieGegevens(int placelrijnr) {

        // Deleting needs only the old row number. The other eight keys get zero, empty or false
        // values, which also overwrites values an earlier add or change left in the map, PlaVolgnr
        // included.
        params.put("Actie", AanpassenPlaActie.VERWIJDEREN);
        params.put("PlaRijnrOud", placelrijnr);
        params.put("PlaVolgnr", 0);
        params.put("SubLocatienr", 0);
        params.put("CelRijnr", 0);
        params.put("Aantal", 0);
        params.put("Positie", 0);
        params.put("Opmerking", "");
        params.put("MonsterVaten", false);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("AanpassenPartijLocatieGegevens"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("updateBranchLocationList").putExtra("response", new Gson().toJson(response)));
                } else {
                    // Unlike the other location writes, a failure here is not passed to
                    // ResponseCodeHelper. The dialog is hidden and the server's response text is
                    // shown in a simple dialog.
                    DialogHelper.hideProgressDialog();
                    DialogHelper.showSimpleDialog(ResourceHelper.getString(R.string.error_something_wrong), response.getResponseTekst());
                }
            }
        }));
    }

// ==================
// Overrijd order boeken
// ==================
    /**
     * Opvragen keuzelijst overrijd orders.
     * PARAMS:
     * SessieID.
     * VervoerDoorHiwa
     * @param vervoerDoorHiwa
     */
    public void ophalenKeuzelijstOverrijdOrders(boolean vervoerDoorHiwa) {
        // The flag is sent as a boolean under the name as it stands. On success the order list is
        // broadcast under "fetchOverrideOrders".
        params.put("VervoerDoorHiwa", vervoerDoorHiwa);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenKeuzelijstOverrijdOrders"),
                OphalenKeuzelijstOverrijdOrders.class, params, new Response.Listener<OphalenKeuzelijstOverrijdOrders>() {
            @Override
            public void onResponse(OphalenKeuzelijstOverrijdOrders response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchOverrideOrders").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Opvragen overrijd order.
     * PARAMS:
     * SessieID
     * OrderNummer
     * TransportEenheid
     * @param ordernummer
     * @param transportEenheid
     */
    public void ophalenOverrijdOrder(String ordernummer, String transportEenheid) {

        // Only the overrijd order inside the reply is serialized into "requestOverrideOrder",
        // without the reply's success flag or code.
        params.put("OrderNummer", ordernummer);
        params.put("TransportEenheid", transportEenheid);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenOverrijdOrder"),
                OphalenOverrijdOrder.class, params, new Response.Listener<OphalenOverrijdOrder>() {
            @Override
            public void onResponse(OphalenOverrijdOrder response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("requestOverrideOrder").putExtra("response", new Gson().toJson(response.getOverrijdOrder())));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Aromapartijen
// ==================
    /**
     * Wegschrijven aroma partij
     * PARAMS:
     * SessieID
     * OrderNummer
     * PartijNummer
     * Actie
     * @param orderNummer
     * @param partijNummer
     * @param actie
     */
    public void wegschrijvenAromaPartij(int orderNummer, int partijNummer, int actie) {

        // The three values go as ints. On success a message is shown and the screen closes with a
        // delay.
        params.put("OrderNummer", orderNummer);
        params.put("PartijNummer", partijNummer);
        params.put("Actie", actie);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("WegschrijvenAromaPartij"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("Aromapartij succesvol weggeschreven!", POSITION_TOP);
                    ActivityHelper.delayedFinish();
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

// ==================
// Overrijd order afboeken
// ==================
    /**
     * Afdrukken CMR voor een overrijd order.
     * PARAMS:
     * SessieID
     * TelocNummer
     * @param telocNummer
     */
    public void afdrukkenCmrOverrijdOrder(int telocNummer) {
        // Printing is triggered server-side by the teloc number. On success a message is shown
        // with the extra argument 3000; nothing is broadcast.
        params.put("TelocNummer", telocNummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("AfdrukkenCmrOverrijdOrder"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    SnackbarHelper.showSuccessMessage("CMR afgedrukt!", POSITION_TOP, 3000);
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Order afboeken overrijd order.
     * PARAMS:
     * SessieID
     * OrderNummer
     * PartijNummer
     * SubLocatienr
     * Celrijnr
     * Aantal
     * Opmerking
     * @param partijNummer
     * @param sublocatie
     * @param celrijnr
     * @param aantal
     * @param opmerking
     */
    public void overrijdOrderAfboeken(int partijNummer, int sublocatie, int celrijnr, String aantal, String opmerking) {

        // The order number comes from SharedInstance.currentlyProcessingOverrideOrder, which must
        // be set, because its getter is called directly. The rest of the values come from the
        // caller.
        params.put("OrderNummer", SharedInstance.getInstance().currentlyProcessingOverrideOrder.getOrderNummer());
        params.put("PartijNummer", partijNummer);
        params.put("Aantal", aantal);
        params.put("SubLocatienr", sublocatie);
        params.put("CelRijnr", celrijnr);
        params.put("Opmerking", opmerking);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OverrijdOrderAfboeken"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("updateBranchLocationList").putExtra("response", new Gson().toJson(response)));
                } else {
                    // A failure skips ResponseCodeHelper: the dialog is hidden and the server's
                    // response text is shown in an error snackbar with the extra argument 5000.
                    // Success uses the same "updateBranchLocationList" action as the location
                    // writes.
                    DialogHelper.hideProgressDialog();
                    SnackbarHelper.showErrorMessage(response.getResponseTekst(), POSITION_TOP, 5000);
                }
            }
        }));
    }

    // ==================
// Schademeldingen
// ==================

    /**
     * Omschrijvingen voor schademeldingen.
     * PARAMS:
     * SessieID
     */
    public void ophalenSchadeOmschrijvingen() {

        // No keys are added. On success the descriptions are broadcast under
        // "fetchDamageDescriptions".
        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenSchadeOmschrijvingen"),
                OphalenSchadeOmschrijvingen.class, params, new Response.Listener<OphalenSchadeOmschrijvingen>() {
            @Override
            public void onResponse(OphalenSchadeOmschrijvingen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchDamageDescriptions").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Oorzaken voor schademeldingen.
     * PARAMS:
     * SessieID
     * IsProductie
     * bOptIsLab
     * @param isProductie
     * @param isLab
     */
    public void ophalenSchadeOorzaken(boolean isProductie, boolean isLab) {

        // The cause list and the location list below send the same two flags, with the lab flag
        // under the key "bOptIsLab". Both keys stay in the map for later requests.
        params.put("IsProductie", isProductie);
        params.put("bOptIsLab", isLab);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenOorzaakSchade"),
                OphalenOorzaakSchade.class, params, new Response.Listener<OphalenOorzaakSchade>() {
            @Override
            public void onResponse(OphalenOorzaakSchade response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchDamageCauseList").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Functie voor het ophalen van beschikbare locaties voor schademeldingen.
     * PARAMS:
     * SessieID
     * IsProductie
     * bOptIsLab
     * @param isProductie
     * @param isLab
     */
    public void ophalenSchadeLocaties(boolean isProductie, boolean isLab) {

        // Uses the same two keys as the cause lookup, so calling either one leaves those flags set
        // for the other.
        params.put("IsProductie", isProductie);
        params.put("bOptIsLab", isLab);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenSchadeLocaties"),
                OphalenSchadeLocaties.class, params, new Response.Listener<OphalenSchadeLocaties>() {
            @Override
            public void onResponse(OphalenSchadeLocaties response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchDamageLocationList").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen schademeldingen voor een partij.
     * PARAMS:
     * SessieID
     * Partijnummer
     * @param partijnummer
     */
    public void ophalenSchademeldingenVoorPartij(String partijnummer) {
        // Both damage lookups post to one route with the same three keys. Filling the unused keys
        // with "" overwrites what an earlier lookup left in the shared map, so a batch lookup
        // after an order lookup no longer carries the old order number.
        params.put("SchadeNummer", "");
        params.put("Ordernr", "");
        params.put("PartijNummer", partijnummer);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenSchademeldingen"),
                OphalenSchademeldingen.class, params, new Response.Listener<OphalenSchademeldingen>() {
            @Override
            public void onResponse(OphalenSchademeldingen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchDamageReports").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Ophalen schademeldingen voor een order.
     * PARAMS:
     * SessieID
     * Ordernr
     * @param orderNr
     */
    public void ophalenSchademeldingenVoorOrder(String orderNr) {
        // Mirrors the batch lookup: the order is filled, the damage and batch numbers are emptied,
        // and the reply goes to the same "fetchDamageReports" action.
        params.put("SchadeNummer", "");
        params.put("Ordernr", orderNr);
        params.put("PartijNummer", "");

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("OphalenSchademeldingen"),
                OphalenSchademeldingen.class, params, new Response.Listener<OphalenSchademeldingen>() {
            @Override
            public void onResponse(OphalenSchademeldingen response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("fetchDamageReports").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Insturen schademelding.
     * PARAMS:
     * SessieID
     * PartijNummer
     * Locatie
     * Label
     * Aantal
     * Ordernr
     * Cel
     * Rij
     * Rapport
     * OorzaakSchade
     * Commentaar
     * GescandeVaten
     * @param partijnummer
     * @param rapport
     * @param label
     * @param oorzaakschade
     * @param ordernr
     * @param commentaar
     * @param locatie
     * @param gescandeVaten
     */
    public void indienenSchademelding(String partijnummer, String rapport, String label, String oorzaakschade, String ordernr, String commentaar, int locatie, List<String> gescandeVaten) {

        // Aantal, Cel and Rij always go as empty strings. locatie is sent as an int. A null
        // ordernr becomes "", while the other strings are sent as given. On success the reply is
        // broadcast under "damageReportCreated".
        params.put("PartijNummer", partijnummer);
        params.put("Locatie", locatie);
        params.put("Label", label);
        params.put("Aantal", "");
        params.put("Ordernr", ordernr == null ? "" : ordernr);
        params.put("Cel", "");
        params.put("Rij", "");
        params.put("Rapport", rapport);
        params.put("OorzaakSchade", oorzaakschade);
        params.put("Commentaar", commentaar);
        params.put("GescandeVaten", gescandeVaten);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("IndienenSchademelding"),
                IndienenSchademelding.class, params, new Response.Listener<IndienenSchademelding>() {
            @Override
            public void onResponse(IndienenSchademelding response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("damageReportCreated").putExtra("response", new Gson().toJson(response)));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

    /**
     * Verwijderen bestaande schademelding op basis van Schadenr.
     *
     * PARAMS:
     * Schadenr
     * SessieID
     * @param schadenr
     */
    public void verwijderSchademelding(int schadenr) {

        // The damage number goes as an int. On success "damageReportRemoved" is sent without
        // extras; a failure code goes to ResponseCodeHelper.
        params.put("Schadenr", schadenr);

        VolleyHelper.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.POST, Router.getRouteURL("VerwijderSchademelding"),
                Default.class, params, new Response.Listener<Default>() {
            @Override
            public void onResponse(Default response) {
                if (response.isSuccess()) {
                    LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                            new Intent("damageReportRemoved"));
                } else {
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                }
            }
        }));
    }

}
