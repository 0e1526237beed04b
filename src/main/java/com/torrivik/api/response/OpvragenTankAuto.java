/*
 * Gson target for a reply holding one TankAuto under the JSON key TankAuto.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.TankAuto;

public class OpvragenTankAuto extends Default {
    @Expose
    @SerializedName("TankAuto")
    private TankAuto tankAuto;

    public TankAuto getTankAuto() {
        return tankAuto;
    }

    /**
     * Lets callers replace the parsed TankAuto; getTankAuto returns null when the reply had none.
     */
    public void setTankAuto(TankAuto tankAuto) {
        this.tankAuto = tankAuto;
    }
}
