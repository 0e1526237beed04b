/*
 * Response with two HoofdPartij objects, one under the key HoofdPartij and one under Sluitvat;
 * each getter returns null when its key is absent.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.HoofdPartij;

public class OphalenOpdrummer extends Default {
    @Expose
    @SerializedName("HoofdPartij")
    private HoofdPartij hoofdPartij;

    @Expose
    @SerializedName("Sluitvat")
    private HoofdPartij sluitvat;

    public HoofdPartij getHoofdPartij() {
        return hoofdPartij;
    }

    public HoofdPartij getSluitvat() {
        return sluitvat;
    }
}
