/*
 * Gson target for a reply listing TankAuto records under the JSON key TankAuto.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.TankAuto;

import java.util.Collections;
import java.util.List;

public class OphalenTankautoWaterToevoegen extends Default {
    @Expose
    @SerializedName("TankAuto")
    private List<TankAuto> tankAuto;

    /**
     * The plural getter name differs from the field, and it returns an immutable empty list when
     * the key was absent.
     */
    public List<TankAuto> getTankAutos() {
        return tankAuto == null ? Collections.<TankAuto>emptyList() : tankAuto;
    }
}
