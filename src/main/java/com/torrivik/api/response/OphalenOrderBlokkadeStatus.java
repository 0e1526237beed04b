/*
 * Response giving a blocked flag and a reason. Geblokkeerd is false when absent, and
 * getBlokkadeReden has no fallback, so it may return null.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OphalenOrderBlokkadeStatus extends Default {
    @SerializedName("Geblokkeerd")
    @Expose
    private boolean geblokkeerd;

    @SerializedName("BlokkadeReden")
    @Expose
    private String blokkadeReden;

    public boolean isGeblokkeerd() {
        return geblokkeerd;
    }

    public String getBlokkadeReden() {
        return blokkadeReden;
    }
}
