/*
 * Response with aroma batches plus a date string that JSON never fills; the list getter returns an
 * empty list when the key is missing.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.AromaPartij;

import java.util.Collections;
import java.util.List;

public class OphalenAromaPartijen extends Default {
    @SerializedName("AromaPartijen")
    @Expose
    private List<AromaPartij> aromaPartijen;

    /**
     * This property is filled manually.
     */
    private String datum = "";

    public List<AromaPartij> getAromaPartijen() {
        return aromaPartijen == null ? Collections.emptyList() : aromaPartijen;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getDatum() {
        return datum;
    }
}
