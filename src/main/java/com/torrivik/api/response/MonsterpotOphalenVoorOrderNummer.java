/*
 * Response listing the sample pots for an order, together with counts of pots scanned and pots
 * still to scan. scanComplete compares only the two counts and ignores each pot's gescand flag.
 * For example, 3 of 3 gives true, 2 of 3 gives false, and 0 of 0 also gives true.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonsterpotOphalenVoorOrderNummer extends Default {
    @SerializedName("AantalGescand")
    @Expose
    private int aantalGescand;

    @SerializedName("AantalTeScannen")
    @Expose
    private int aantalTeScannen;

    @SerializedName("Monsterpotjes")
    @Expose
    private List<Monsterpotje> monsterpotjes;

    public List<Monsterpotje> getMonsterpotjes() {
        return monsterpotjes;
    }

    public boolean scanComplete() {
        return aantalGescand == aantalTeScannen;
    }

    public static class Monsterpotje {
        @SerializedName("Partijnr")
        @Expose
        private int partijNummer;

        @SerializedName("Monsterpotnr")
        @Expose
        private int monsterPotNr;

        @SerializedName("Gescand")
        @Expose
        private boolean gescand;

        public boolean isGescand() {
            return gescand;
        }

        public String getMonsterpotNr() {
            // The pot number arrives as an int and is handed out as text, so 42 becomes "42".
            return String.valueOf(monsterPotNr);
        }

        public int getPartijNummer() {
            return partijNummer;
        }
    }
}
