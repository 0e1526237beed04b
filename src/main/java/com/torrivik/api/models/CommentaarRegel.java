/*
 * Gson model of one CommentaarRegel, carrying the order, partij and regel numbers, its text and
 * two flags. geaccordeerd is the only field with a setter, so it is the one value that can change
 * after parsing; accorderen stays as parsed.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentaarRegel
{
    @Expose
    @SerializedName("OrderNummer")
    private int orderNummer;
    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;
    @Expose
    @SerializedName("RegelNummer")
    private int regelNummer;
    @Expose
    @SerializedName("CommentaarRegel")
    private String commentaarRegel;
    @Expose
    @SerializedName("Geaccordeerd")
    private boolean geaccordeerd;
    @Expose
    @SerializedName("Accorderen")
    private boolean accorderen;

    public int getOrderNummer()
    {
        return orderNummer;
    }

    public int getPartijNummer()
    {
        return partijNummer;
    }

    public int getRegelNummer()
    {
        return regelNummer;
    }

    public String getCommentaarRegel()
    {
        return commentaarRegel;
    }

    public boolean isGeaccordeerd()
    {
        return geaccordeerd;
    }

    /**
     * The name differs from the field: this reports the Accorderen key, a flag separate from
     * Geaccordeerd.
     */
    public boolean needsAccord() {
        return accorderen;
    }

    public void setGeaccordeerd(boolean geaccordeerd)
    {
        this.geaccordeerd = geaccordeerd;
    }
}
