/*
 * Describes one storage cell with its number, name, barrel count and the damage reports filed for
 * it, as filled by Gson from JSON. The Verwerken flag is read into a field but no accessor here
 * exposes it.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchadeLocatie {
    @Expose
    @SerializedName("CelNr")
    private int celNr;
    @Expose
    @SerializedName("Cel")
    private String cel;
    @Expose
    @SerializedName("AantalVaten")
    private int aantalVaten;
    @Expose
    @SerializedName("Verwerken")
    private boolean verwerken;
    @Expose
    @SerializedName("SchadeMelding")
    private List<SchadeMelding> schademeldingen;

    public int getCelNr() {
        return celNr;
    }

    public String getCel() {
        return cel;
    }

    public int getAantalVaten() {
        return aantalVaten;
    }

    /**
     * Returns the list itself and can be null, whereas SchadeMelding.getFotos substitutes an empty
     * list.
     */
    public List<SchadeMelding> getSchademeldingen() {
        return schademeldingen;
    }
}
