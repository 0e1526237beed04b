/*
 * Base of the server responses: Gson fills a success flag, a numeric response code and a response
 * text, and each subclass adds its own payload fields to these.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Default {
    @SerializedName("Success")
    @Expose
    private boolean success;

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    @SerializedName("ResponseTekst")
    @Expose
    private String responseTekst;

    public boolean isSuccess() {
        return success;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseTekst() {
        // A missing text comes back as "" rather than null.
        return responseTekst == null ? "" : responseTekst;
    }
}
