/*
 * Response carrying OrderRegel lines under the key ProductieRegels; getProductieRegels returns an
 * empty immutable list when the key is missing.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.OrderRegel;

import java.util.Collections;
import java.util.List;

public class OphalenProductControleDoorLab extends Default {
    @SerializedName("ProductieRegels")
    @Expose
    private List<OrderRegel> productieRegels;

    public List<OrderRegel> getProductieRegels() {
        return productieRegels == null ? Collections.emptyList() : productieRegels;
    }
}
