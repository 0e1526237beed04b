/*
 * Response carrying Productielijn entries under the key Productielijnen; getProductielijnen
 * returns an empty immutable list when the key is missing.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.Productielijn;

import java.util.Collections;
import java.util.List;

public class OphalenProductielijnen extends Default {
    @SerializedName("Productielijnen")
    @Expose
    private List<Productielijn> productielijnen;

    public List<Productielijn> getProductielijnen() {
        return productielijnen == null ? Collections.emptyList() : productielijnen;
    }
}
