/*
 * Read-only Gson model that pairs a SoortFotoMap string with its AantalFotos count, both set only
 * by parsing.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FotoMap
{
    @Expose
    @SerializedName("SoortFotoMap")
    private String soortFotoMap;
    @Expose
    @SerializedName("AantalFotos")
    private int aantalFotos;


    public int getAantalFotos()
    {
        return aantalFotos;
    }

    public String getSoortFotoMap()
    {
        return soortFotoMap;
    }
}
