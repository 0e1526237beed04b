/*
 * Gson target for a reply listing FotoMetaData entries under the JSON key Fotos.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.FotoMetaData;

import java.util.Collections;
import java.util.List;

public class ZoekPartijFotos extends Default {
    @Expose
    @SerializedName("Fotos")
    private List<FotoMetaData> fotos;

    /**
     * Substitutes an immutable empty list for a missing key, so callers can iterate directly.
     */
    public List<FotoMetaData> getFotos() {
        return fotos == null ? Collections.<FotoMetaData>emptyList() : fotos;
    }
}
