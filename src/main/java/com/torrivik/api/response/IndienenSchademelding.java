/*
 * Response to a damage report, adding the damage number the server returns under the JSON key
 * Schadenr.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IndienenSchademelding extends Default {
    @SerializedName("Schadenr")
    @Expose
    private String schadenr;

    public String getSchadenummer() {
        return schadenr;
    }
}
