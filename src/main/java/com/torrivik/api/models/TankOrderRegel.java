/*
 * Holds one order line as Gson fills it from JSON: each field binds to its @SerializedName key and
 * is read through a getter, with no setters, so values come only from deserialization.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TankOrderRegel
{
    @Expose
    @SerializedName(value = "TepVolgNummer")
    private int tepVolgNummer;

    @Expose
    @SerializedName(value = "PartijNummer")
    private int partijNummer;

    @Expose
    @SerializedName(value = "Aantal")
    private int aantal;

    /**
     * Absent keys leave 0 or false, so a missing AantalGescand reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    @Expose
    @SerializedName(value = "AantalGescand")
    private int aantalGescand;

    @Expose
    @SerializedName(value = "TransportEenheid")
    private int transportEenheid;

    @Expose
    @SerializedName(value = "Gecontroleerd")
    private boolean gecontroleerd;

    @Expose
    @SerializedName(value = "Product")
    private String product;

    @Expose
    @SerializedName(value = "Verpakking")
    private String verpakking;

    public int getTepVolgNummer() {
        return tepVolgNummer;
    }

    public int getPartijNummer() {
        return partijNummer;
    }

    public int getAantal() {
        return aantal;
    }

    public int getAantalGescand() {
        return aantalGescand;
    }

    public boolean isGecontroleerd() {
        return gecontroleerd;
    }

    public String getProduct() {
        return product;
    }

    public String getVerpakking() {
        return verpakking;
    }
}
