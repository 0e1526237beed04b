/*
 * Gson target for a reply listing ScanPartij entries still to scan, plus a flag saying whether
 * scanning of the whole order is finished.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.ScanPartij;

import java.util.Collections;
import java.util.List;

public class OphalenTeScannenPartijen extends Default {
    @Expose
    @SerializedName("TeScannenPartijen")
    private List<ScanPartij> teScannenPartijen;

    /**
     * Stays false when the reply omits the key, so a missing flag reads the same as "not
     * finished".
     */
    @Expose
    @SerializedName("KlaarMetScannenGeheleOrder")
    private boolean klaarMetScannenGeheleOrder;

    /**
     * Falls back to an immutable empty list, so an absent key and an empty JSON array look the
     * same to callers.
     */
    public List<ScanPartij> getTeScannenPartijen() {
        return teScannenPartijen == null ? Collections.<ScanPartij>emptyList() : teScannenPartijen;
    }

    public boolean isKlaarMetScannenGeheleOrder() {
        return klaarMetScannenGeheleOrder;
    }
}
