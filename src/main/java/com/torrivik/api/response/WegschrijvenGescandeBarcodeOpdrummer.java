/*
 * Gson target for a reply to writing a scanned barcode, with one Sluitvat flag that stays false
 * when the key is missing.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WegschrijvenGescandeBarcodeOpdrummer extends Default {
    @Expose
    @SerializedName("Sluitvat")
    private boolean sluitvat;

    public boolean isSluitvat() {
        return sluitvat;
    }
}
