/*
 * Read-only Gson model of a HoofdPartij with its Aantal, its AantalGescand and the
 * GescandeBarcodes list. Nothing here ties aantalGescand to the size of that list; each value is
 * kept as parsed, and the list is null if its key is absent.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HoofdPartij
{
    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;
    @Expose
    @SerializedName("Aantal")
    private int aantal;
    @Expose
    @SerializedName("AantalGescand")
    private int aantalGescand;
    @Expose
    @SerializedName("GescandeBarcodes")
    private List<String> gescandeBarcodes;

    public int getPartijNummer()
    {
        return partijNummer;
    }

    public int getAantal()
    {
        return aantal;
    }

    public int getAantalGescand()
    {
        return aantalGescand;
    }

    public List<String> getGescandeBarcodes()
    {
        return gescandeBarcodes;
    }
}
