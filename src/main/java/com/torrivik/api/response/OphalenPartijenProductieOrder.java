/*
 * Response with batch lines, each holding a batch number as a string and a quantity as a double.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class OphalenPartijenProductieOrder extends Default {
    @SerializedName("PartijRegels")
    @Expose
    private List<PartijRegel> partijRegels;

    public List<PartijRegel> getPartijRegels() {
        return partijRegels == null ? Collections.emptyList() : partijRegels;
    }

    public class PartijRegel {
        @SerializedName("PartijNummer")
        @Expose
        String partijNummer;

        @SerializedName("Aantal")
        @Expose
        double aantal;

        public int getAantal() {
            // Rounds the quantity up to a whole number: 2.1 gives 3, 2.0 stays 2, and -0.5 gives
            // 0.
            return (int) Math.ceil(aantal);
        }

        public String getPartijNummer() {
            return partijNummer;
        }
    }
}
