/*
 * Response holding the OverrijdOrder entries sent under the key OverrijdOrders; the getter returns
 * null when the key is absent.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.OverrijdOrder;

import java.util.List;

public class OphalenKeuzelijstOverrijdOrders extends Default {
    @SerializedName("OverrijdOrders")
    @Expose
    private List<OverrijdOrder> overrijdOrders;

    public List<OverrijdOrder> getOverrijdOrders() {
        return overrijdOrders;
    }
}
