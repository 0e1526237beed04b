/*
 * Gson target for a reply carrying two computed doubles, cBrix and Ratio.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class cBrixBerekenen extends Default {
    /**
     * Both doubles keep 0.0 when their key is missing, so 0.0 may also mean "not sent".
     */
    @Expose
    @SerializedName("cBrix")
    private double cBrix;

    @Expose
    @SerializedName("Ratio")
    private double ratio;

    public double getCBrix() {
        return cBrix;
    }

    public double getRatio() {
        return ratio;
    }
}
