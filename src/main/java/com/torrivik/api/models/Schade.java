/*
 * Groups the damage cases and damage photo metadata for one batch number, filled by Gson from the
 * JSON keys named in the annotations.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schade {
    @SerializedName("PartijNummer")
    @Expose
    private int partijNummer;
    @SerializedName("SchadeGevallen")
    @Expose
    private List<SchadeGeval> schadeGevallen;
    @Expose
    @SerializedName("SchadeFotos")
    private List<FotoMetaData> schadeFotos;

    public int getPartijNummer() {
        return partijNummer;
    }

    public void setPartijNummer(int partijNummer) {
        this.partijNummer = partijNummer;
    }

    /**
     * Returns the stored list itself; it is null when the JSON lacked SchadeGevallen.
     */
    public List<SchadeGeval> getSchadeGevallen() {
        return schadeGevallen;
    }
}
