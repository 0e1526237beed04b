/*
 * Response carrying OrderRegel lines under the key OrderRegels and returning an empty immutable
 * list for a missing key, the same shape as OphalenProductieOrders.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.OrderRegel;

import java.util.Collections;
import java.util.List;

public class OphalenProductieOrder extends Default {
    @SerializedName("OrderRegels")
    @Expose
    private List<OrderRegel> orderRegels;

    public List<OrderRegel> getOrderRegels() {
        return orderRegels == null ? Collections.emptyList() : orderRegels;
    }
}
