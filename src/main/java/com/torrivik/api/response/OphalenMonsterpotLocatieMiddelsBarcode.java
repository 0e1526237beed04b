/*
 * Response carrying one location's number, name and a type string, all read straight from the
 * JSON; missing keys give 0 or null.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OphalenMonsterpotLocatieMiddelsBarcode extends Default {
    @SerializedName("Locatienummer")
    @Expose
    private int locatienummer;

    @SerializedName("Locatie")
    @Expose
    private String locatie;

    @SerializedName("Type")
    @Expose
    private String type;

    public int getLocatienummer() {
        return locatienummer;
    }

    public String getLocatie() {
        return locatie;
    }

    public String getType() {
        return type;
    }
}
