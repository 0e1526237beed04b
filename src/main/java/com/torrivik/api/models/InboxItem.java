/*
 * Read-only Gson model of one inbox message. Every field, including Tijdstip and Datum, stays a
 * String as received; this class does no parsing or formatting of time or date.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InboxItem
{
    @Expose
    @SerializedName("BerichtNr")
    private String berichtNr;
    @Expose
    @SerializedName("Bericht")
    private String bericht;
    @Expose
    @SerializedName("Tijdstip")
    private String tijdstip;
    @Expose
    @SerializedName("Datum")
    private String datum;

    public String getBerichtNr()
    {
        return berichtNr;
    }

    public String getBericht()
    {
        return bericht;
    }

    public String getTijdstip()
    {
        return tijdstip;
    }

    public String getDatum()
    {
        return datum;
    }
}
