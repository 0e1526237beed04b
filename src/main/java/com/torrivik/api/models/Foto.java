/*
 * Gson model of one photo: the Data string, which setData can replace, and its FotoMetaData read
 * under the key of the same name.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Foto
{
    @Expose
    @SerializedName("Data")
    private String data;
    @Expose
    @SerializedName("FotoMetaData")
    private FotoMetaData fotoMetaData;

    public String getData()
    {
        return data;
    }

    public void setData(final String data)
    {
        this.data = data;
    }
}
