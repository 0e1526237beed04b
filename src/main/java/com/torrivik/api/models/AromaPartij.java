/*
 * Gson model of one AromaPartij record, mapped from the capitalised JSON keys, with its
 * CelRijAantal entries and its Eigenaren as nested lists. Most fields are read-only; only
 * partijNummer, orderNummer and aantal can be changed after parsing.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AromaPartij
{
    @Expose
    @SerializedName("Voorbereid")
    private boolean voorbereid;
    @Expose
    @SerializedName("Gecontroleerd")
    private boolean gecontroleerd;
    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;
    @Expose
    @SerializedName("OrderNummer")
    private int orderNummer;
    @Expose
    @SerializedName("Leverancier")
    private String leverancier;
    @Expose
    @SerializedName("Aantal")
    private float aantal;
    @Expose
    @SerializedName("Verpakking")
    private String verpakking;
    @Expose
    @SerializedName("Merken")
    private String merken;
    @Expose
    @SerializedName("Locatie")
    private String locatie;
    @Expose
    @SerializedName("ArtikelCode")
    private String artikelCode;
    @Expose
    @SerializedName("CelRijAantal")
    private List<CelRijAantal> celRijAantal = new ArrayList<>();
    @Expose
    @SerializedName("Eigenaren")
    private List<Eigenaar> eigenaren;

    public boolean isVoorbereid()
    {
        return voorbereid;
    }

    public boolean isGecontroleerd()
    {
        return gecontroleerd;
    }

    public int getPartijNummer()
    {
        return partijNummer;
    }

    public void setPartijNummer(int partijNummer)
    {
        this.partijNummer = partijNummer;
    }

    public int getOrderNummer()
    {
        return orderNummer;
    }

    public void setOrderNummer(int orderNummer)
    {
        this.orderNummer = orderNummer;
    }

    public String getLeverancier()
    {
        return leverancier;
    }

    public float getAantal()
    {
        return aantal;
    }

    /**
     * Takes an int although the field is a float, so a caller can set only whole values, while
     * parsing may still store fractions such as 2.5.
     */
    public void setAantal(int aantal)
    {
        this.aantal = aantal;
    }

    public String getVerpakking()
    {
        return verpakking;
    }

    public String getMerken()
    {
        return merken;
    }

    public String getLocatie()
    {
        return locatie;
    }

    public String getArtikelCode()
    {
        return artikelCode;
    }

    public List<CelRijAantal> getCelRijAantal()
    {
        return celRijAantal;
    }

    public List<Eigenaar> getEigenaren() { return eigenaren; }
}
