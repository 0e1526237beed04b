/*
 * Response listing sample-pot locations, each pairing a location number with a name. The list is
 * read from the singular key MonsterpotLocatie, and the getter returns an empty immutable list
 * when that key is absent.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class OphalenMonsterpotLocaties extends Default {
    @SerializedName("MonsterpotLocatie")
    @Expose
    private List<MonsterpotLocatie> monsterpotLocaties;

    public List<MonsterpotLocatie> getMonsterPotLocaties() {
        return monsterpotLocaties == null ? Collections.emptyList() : monsterpotLocaties;
    }

    /**
     * Each entry maps Locatienummer and Locatie; a missing number reads as 0 and a missing name as
     * null.
     */
    public class MonsterpotLocatie {
        @SerializedName("Locatienummer")
        @Expose
        private int locatienummer;

        @SerializedName("Locatie")
        @Expose
        private String locatie;

        public int getLocatienummer() {
            return locatienummer;
        }

        public String getLocatie() {
            return locatie;
        }
    }
}
