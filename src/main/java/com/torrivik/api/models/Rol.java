/*
 * Holds afdelingsCode and afdelingsNaam, read from the JSON keys AfdelingsCode and AfdelingsNaam
 * and exposed read-only.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rol {

    @SerializedName("AfdelingsCode")
    @Expose
    private String afdelingsCode;

    @SerializedName("AfdelingsNaam")
    @Expose
    private String afdelingsNaam;

    public String getAfdelingsCode() {
        return afdelingsCode;
    }

    public String getAfdelingsNaam() {
        return afdelingsNaam;
    }

}
