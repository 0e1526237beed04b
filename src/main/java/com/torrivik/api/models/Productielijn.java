/*
 * A Productielijn read from JSON, plus a local checked flag for selection that carries no
 * annotation and starts false.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Productielijn {
    @Expose
    @SerializedName("Nummer")
    private int nummer;

    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Naam")
    private String naam;

    @Expose
    @SerializedName("LopendeWerkzaamheden")
    private String lopendeWerkzaamheden;

    private boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public String getCode() {
        return code;
    }

    /**
     * The display text is the naam field, not the code.
     */
    public String getDisplayValue() {
        return naam;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLopendeWerkzaamheden() {
        return lopendeWerkzaamheden;
    }

    /**
     * The int number is returned as text, so an absent key gives "0".
     */
    public String getNummer() {
        return String.valueOf(nummer);
    }
}
