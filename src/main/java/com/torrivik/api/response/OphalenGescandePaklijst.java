/*
 * Wraps one scanned packing list; it does not extend Default, so it has no success flag, code or
 * text.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.GescandePaklijst;

public class OphalenGescandePaklijst {
    @SerializedName("GescandePaklijst")
    @Expose
    private GescandePaklijst gescandePaklijst;

    public GescandePaklijst getGescandePaklijst() {
        return gescandePaklijst;
    }
}
