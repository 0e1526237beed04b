/*
 * Response carrying one push id string; getPushID returns null when the key is absent.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OphalenPushID extends Default {
    @SerializedName("PushID")
    @Expose
    private String pushID;

    public String getPushID() {
        return pushID;
    }
}
