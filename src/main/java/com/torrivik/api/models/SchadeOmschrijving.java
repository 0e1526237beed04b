/*
 * Pairs a label number with its description text and a flag telling whether it must be processed,
 * as filled by Gson from JSON.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchadeOmschrijving {

    /**
     * Read from the JSON key Label, so getId returns the label number.
     */
    @Expose
    @SerializedName("Label")
    private int id;
    @Expose
    @SerializedName("OmsNl")
    private String omschrijving;
    @Expose
    @SerializedName("Verwerken")
    private boolean verwerken;

    public int getId() {
        return id;
    }

    public String getOmschrijving() {
        return omschrijving;
    }

    /**
     * Returns the value read from the Verwerken key.
     */
    public boolean moetVerwerktWorden() {
        return verwerken;
    }
}
