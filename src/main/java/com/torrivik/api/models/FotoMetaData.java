/*
 * Gson model of the file details of a photo. The string fields start empty, so keys missing from
 * the JSON read as empty strings rather than null.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FotoMetaData
{
    @Expose
    @SerializedName("SoortFoto")
    private String soortFoto = "";
    @Expose
    @SerializedName("BestandsNaam")
    private String bestandsNaam = "";
    @Expose
    @SerializedName("BestandsNaamPad")
    private String bestandsNaamPad = "";
    @Expose
    @SerializedName("BestandsGrootte")
    private int bestandsGrootte;
    @Expose
    @SerializedName("Thumbnail")
    private String thumbnail = "";


    public String getBestandsNaamPad() { return bestandsNaamPad; }


    public String getThumbnail()
    {
        return thumbnail;
    }

    public void setThumbnail(final String thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    private boolean gedownload = false;

    public boolean isGedownload()
    {
        return gedownload;
    }

    public void fotoIsGedownload()
    {
        gedownload = true;
    }
}
