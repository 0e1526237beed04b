/*
 * Response carrying damage causes as plain strings from the key OorzaakSchade; getSchadeOorzaken
 * gives an empty list when that key is missing.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class OphalenOorzaakSchade extends Default {
    @SerializedName("OorzaakSchade")
    @Expose
    private List<String> oorzaakSchade;

    public List<String> getSchadeOorzaken() {
        return oorzaakSchade == null ? Collections.emptyList() : oorzaakSchade;
    }
}
