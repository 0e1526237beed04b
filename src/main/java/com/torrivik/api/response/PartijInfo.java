/*
 * Gson target for a reply holding one Partij object under the JSON key Partij.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.Partij;

public class PartijInfo extends Default {
    @Expose
    @SerializedName("Partij")
    private Partij partij;

    /**
     * Returns null when the reply had no Partij key, since no default is substituted.
     */
    public Partij getPartij() {
        return partij;
    }

    public void setPartij(Partij partij) {
        this.partij = partij;
    }
}
