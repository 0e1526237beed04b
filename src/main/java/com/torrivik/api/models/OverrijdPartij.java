/*
 * One partij within an OverrijdOrder, pairing aantal with aantalOvergereden, all read-only after
 * JSON parsing.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverrijdPartij {

    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;

    @Expose
    @SerializedName("Aantal")
    private int aantal;

    @Expose
    @SerializedName("AantalOvergereden")
    private int aantalOvergereden;

    public int getPartijNummer() {
        return partijNummer;
    }

    public int getAantal() {
        return aantal;
    }

    public int getAantalOvergereden() {
        return aantalOvergereden;
    }
}
