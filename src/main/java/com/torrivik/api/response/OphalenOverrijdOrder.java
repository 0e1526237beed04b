/*
 * Response carrying a single OverrijdOrder under the key of the same name; the getter returns null
 * when the key is absent.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.OverrijdOrder;

public class OphalenOverrijdOrder extends Default {
    @SerializedName("OverrijdOrder")
    @Expose
    private OverrijdOrder overrijdOrder;

    public OverrijdOrder getOverrijdOrder() {
        return overrijdOrder;
    }
}
