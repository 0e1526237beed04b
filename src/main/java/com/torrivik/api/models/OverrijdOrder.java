/*
 * Describes an OverrijdOrder between a van and a naar location, with numbers and names for both
 * ends, a transport unit, an optional teloc number and its OverrijdPartij list, all read from
 * JSON.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OverrijdOrder {

    @Expose
    @SerializedName("OrderNummer")
    private int orderNummer;

    @Expose
    @SerializedName("TelocNummer")
    private int telocNummer;

    @Expose
    @SerializedName("VanLocnr")
    private int vanLocnr;

    @Expose
    @SerializedName("NaarLocnr")
    private int naarLocnr;

    @Expose
    @SerializedName("TransportEenheid")
    private int transportEenheid;

    @Expose
    @SerializedName("NaarLocatieNaam")
    private String naarLocatieNaam;

    @Expose
    @SerializedName("VanLocatieNaam")
    private String vanLocatieNaam;

    @Expose
    @SerializedName("OverrijdPartijen")
    private List<OverrijdPartij> overrijdPartijen;

    public int getOrderNummer() {
        return orderNummer;
    }

    public int getVanLocnr() {
        return vanLocnr;
    }

    public int getNaarLocnr() {
        return naarLocnr;
    }

    public int getTransportEenheid() {
        return transportEenheid;
    }

    public String getNaarLocatieNaam() {
        return naarLocatieNaam;
    }

    public String getVanLocatieNaam() {
        return vanLocatieNaam;
    }

    public List<OverrijdPartij> getOverrijdPartijen() {
        // A missing list returns a new empty ArrayList on each call, so items added to it are not
        // stored on the order.
        if (overrijdPartijen == null) {
            return new ArrayList<>();
        }
        return overrijdPartijen;
    }

    public boolean hasTelocNummer() {
        // Zero stands for no teloc number, which is also what Gson leaves in an int field whose
        // key is absent.
        return telocNummer != 0;
    }

    public int getTelocNummer() {
        return telocNummer;
    }
}
