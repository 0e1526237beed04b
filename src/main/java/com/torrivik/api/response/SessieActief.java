/*
 * Gson target for a session check with two flags; unlike the other reply classes it does not
 * extend Default.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessieActief {

    @Expose
    @SerializedName("Geldig")
    private boolean geldig;

    @Expose
    @SerializedName("WachtwoordVernieuwen")
    private boolean wachtwoordVernieuwen;

    public boolean isGeldig() {
        return geldig;
    }

    /**
     * This getter has no is prefix; it returns false when WachtwoordVernieuwen is absent.
     */
    public boolean wachtwoordVernieuwen() {
        return wachtwoordVernieuwen;
    }
}
