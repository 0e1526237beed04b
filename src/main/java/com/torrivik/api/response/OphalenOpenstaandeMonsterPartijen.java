/*
 * Response listing batches, each with a batch number and a count of barrels to sample. The list
 * getter falls back to an empty immutable list.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class OphalenOpenstaandeMonsterPartijen extends Default {
    @SerializedName("MonsterPartijen")
    @Expose
    private List<TeBemonsterenPartij> monsterPartijen;

    public List<TeBemonsterenPartij> getMonsterPartijen() {
        return monsterPartijen == null ? Collections.emptyList() : monsterPartijen;
    }

    /**
     * Both values are ints, so a missing key reads as 0 rather than null.
     */
    public class TeBemonsterenPartij {
        @SerializedName("PartijNummer")
        @Expose
        private int partijNummer;

        @SerializedName("TeBemonsterenVaten")
        @Expose
        private int teBemonsterenVaten;

        public int getPartijNummer() {
            return partijNummer;
        }

        public int getTeBemonsterenVaten() {
            return teBemonsterenVaten;
        }
    }
}
