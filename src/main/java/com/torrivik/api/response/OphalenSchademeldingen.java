/*
 * Gson target for a reply that carries SchadeMelding records under the JSON key SchadeMelding,
 * alongside whatever Default holds.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.SchadeMelding;

import java.util.Collections;
import java.util.List;

public class OphalenSchademeldingen extends Default {
    @Expose
    @SerializedName("SchadeMelding")
    private List<SchadeMelding> schadeMeldingen;

    /**
     * Yields an immutable empty list when the key was absent or null, so callers can loop without
     * a null check.
     */
    public List<SchadeMelding> getSchadeMeldingen() {
        return schadeMeldingen == null ? Collections.<SchadeMelding>emptyList() : schadeMeldingen;
    }
}
