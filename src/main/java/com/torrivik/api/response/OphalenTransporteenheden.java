/*
 * Gson target for a reply listing TransportEenheid entries, plus a flag telling whether RB
 * scanning is required.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.TransportEenheid;

import java.util.Collections;
import java.util.List;

public class OphalenTransporteenheden extends Default {
    @Expose
    @SerializedName("TransportEenheden")
    private List<TransportEenheid> transportEenheden;

    /**
     * Keeps its default false when RBScannenVerplicht is missing, so callers see "not required" in
     * that case.
     */
    @Expose
    @SerializedName("RBScannenVerplicht")
    private boolean rBScannenVerplicht;

    /**
     * Returns an immutable empty list when TransportEenheden was absent, rather than null.
     */
    public List<TransportEenheid> getTransportEenheden() {
        return transportEenheden == null ? Collections.<TransportEenheid>emptyList() : transportEenheden;
    }

    public boolean isRBScannenVerplicht() {
        return rBScannenVerplicht;
    }
}
