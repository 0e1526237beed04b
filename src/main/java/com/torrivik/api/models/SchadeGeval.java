/*
 * Describes one damage case as read from JSON: barrel status, replacement reason, label,
 * description, comment, location, order number, count, net and gross weight, cell, row and date.
 * Gson fills each field from the key in its SerializedName annotation. Only the date, order
 * number, count and label have setters, so the others change only through deserialization.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchadeGeval {
    @Expose
    @SerializedName("VatStatus")
    private int vatStatus;
    @Expose
    @SerializedName("RedenVervangen")
    private String redenVervangen;
    @Expose
    @SerializedName("Label")
    private String label;
    @Expose
    @SerializedName("Omschrijving")
    private String omschrijving;
    @Expose
    @SerializedName("Commentaar")
    private String commentaar;
    @Expose
    @SerializedName("Locatie")
    private int locatie;
    @SerializedName("OrderNummer")
    @Expose
    private int orderNummer;
    @SerializedName("Aantal")
    @Expose
    private int aantal;
    /**
     * Net and gross are ints, so Gson rejects a fractional JSON number here instead of rounding
     * it.
     */
    @SerializedName("Netto")
    @Expose
    private int netto;
    @SerializedName("Bruto")
    @Expose
    private int bruto;
    @SerializedName("Cel")
    @Expose
    private String cel;
    @SerializedName("Rij")
    @Expose
    private String rij;
    /**
     * Kept as the raw text received; nothing here parses or reformats it, unlike
     * SchadeMelding.getDatum.
     */
    @Expose
    @SerializedName("Datum")
    private String datum;

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public int getOrderNummer() {
        return orderNummer;
    }

    public void setOrderNummer(int orderNummer) {
        this.orderNummer = orderNummer;
    }

    public int getAantal() {
        return aantal;
    }

    public void setAantal(int aantal) {
        this.aantal = aantal;
    }

    public int getBruto() {
        return bruto;
    }

    public int getNetto() {
        return netto;
    }

    public String getCel() {
        return cel;
    }

    public String getRij() {
        return rij;
    }

    /**
     * Returns the raw status number as received; no mapping to a meaning happens here.
     */
    public int getVatStatus() {
        return vatStatus;
    }

    public String getRedenVervangen() {
        return redenVervangen;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOmschrijving() {
        return omschrijving;
    }

    public String getCommentaar() {
        return commentaar;
    }

    public int getLocatie() {
        return locatie;
    }
}
