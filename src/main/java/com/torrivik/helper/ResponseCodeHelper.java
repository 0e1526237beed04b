package com.torrivik.helper;

import com.google.gson.Gson;
import com.torrivik.LoginActivity;

/**
 * Tells the user what a server response code means. Code 103, a session that is no longer valid
 * or a password that must be renewed, ends the session and leads to the login screen.
 */
public class ResponseCodeHelper {

    public static final int SESSION_INVALID = 103;

    public static void parseCode(int responseCode) {
        DialogHelper.hideProgressDialog();
        String message = getMessage(responseCode);
        if (responseCode == SESSION_INVALID) {
            SessionHelper.clearSession();
            ActivityHelper.open(LoginActivity.class, "errorMessage", new Gson().toJson(new ErrorResponse(responseCode, message)), true);
        } else {
            SnackbarHelper.showErrorMessage(message, SnackbarHelper.POSITION_TOP);
        }
    }

    static String getMessage(int responseCode) {
        switch (responseCode) {
            case 101:
                return "Gebruikersnaam of wachtwoord onjuist.";
            case SESSION_INVALID:
                return "Uw sessie is verlopen of uw wachtwoord moet vernieuwd worden. Log opnieuw in.";
            case 1006:
                return "Het uploaden van de foto's is mislukt.";
            case 1501:
                return "Deze order kan niet (meer) gescand worden.";
            case 2006:
                return "Deze barcode hoort niet bij deze order.";
            case 2502:
                return "Deze barcode is onbekend.";
            default:
                return "Er is iets misgegaan (foutcode " + responseCode + ").";
        }
    }

    /**
     * Carried as JSON in LoginActivity's "errorMessage" extra.
     */
    public static class ErrorResponse {
        private final int responseCode;
        private final String responseMessage;

        ErrorResponse(int responseCode, String responseMessage) {
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
        }

        public String getResponseMessage() {
            return responseMessage;
        }
    }
}
