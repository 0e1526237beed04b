/*
 * Gson model of a GescandePaklijst: a list of barcode entries, each paired with the number from
 * its AantalGescand key.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GescandePaklijst
{
    @Expose
    @SerializedName("GescandePaklijstBarcodes")
    private List<GescandePaklijstBarcode> gescandeBarcodes;

    public List<GescandePaklijstBarcode> getGescandeBarcodes()
    {
        return gescandeBarcodes;
    }

    /**
     * An inner class, not a static one, so each instance belongs to an outer GescandePaklijst.
     */
    public class GescandePaklijstBarcode
    {
        @Expose
        @SerializedName("Barcode")
        private String barcode;
        @Expose
        @SerializedName("AantalGescand")
        private int aantalGescand;

        public String getValue()
        {
            return barcode;
        }

        /**
         * Formats the count for display, so 3 becomes 3x; getAantal returns the plain int.
         */
        public String getAantalGescand()
        {
            return aantalGescand + "x";
        }

        public int getAantal(){
            return aantalGescand;
        }
    }
}
