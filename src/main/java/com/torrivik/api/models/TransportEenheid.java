/*
 * Gson-mapped record with an int TransportEenheid, a Kenteken string and a Geboekt flag, read
 * through three getters; absent keys leave 0, null and false.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransportEenheid {
    @Expose
    @SerializedName(value = "TransportEenheid")
    private int transportEenheid;

    @Expose
    @SerializedName(value = "Kenteken")
    private String kenteken;

    @Expose
    @SerializedName(value = "Geboekt")
    private boolean geboekt;

    public int getTransportEenheid() {
        return transportEenheid;
    }

    public String getKenteken() {
        return kenteken;
    }

    public boolean isGeboekt() {
        return geboekt;
    }
}
