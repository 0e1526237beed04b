/*
 * Holds one damage report as read from JSON, with its numbers, cell and row, cause, labels,
 * barrels, photos and creator. Most getters return fields as stored, but a few reshape them for
 * display: the photo list never comes back null, the barrel lists are joined into one
 * comma-separated string, and the date is rewritten from yyyyMMdd to dd-MM-yyyy through
 * FormatHelper. The joining getters need their lists to be non-null.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.helper.FormatHelper;

import java.util.Collections;
import java.util.List;

public class SchadeMelding {
    @Expose
    @SerializedName("Schadenr")
    private int schadenr;
    @Expose
    @SerializedName("PartijNummer")
    private int partijnummer;
    @Expose
    @SerializedName("Ordernr")
    private int orderNummer;
    @Expose
    @SerializedName("Rapport")
    private int rapport;
    @Expose
    @SerializedName("OorzaakSchade")
    private String schadeOorzaak;
    @Expose
    @SerializedName("Label")
    private String[] labels;
    @Expose
    @SerializedName("Aantal")
    private int aantal;
    @Expose
    @SerializedName("Rij")
    private String rij;
    @Expose
    @SerializedName("Cel")
    private String cel;
    @Expose
    @SerializedName("GemaaktDatum")
    private String datum;
    @Expose
    @SerializedName("GemaaktDoor")
    private String gemeldDoor;
    @Expose
    @SerializedName("Locatie")
    private int locatie;
    @Expose
    @SerializedName("Verpakking")
    private String verpakking;
    @Expose
    @SerializedName("ProductType")
    private String productType;
    @Expose
    @SerializedName("ArtikelOmschrijving")
    private String artikelOmschrijving;
    @Expose
    @SerializedName("CelRijGegevens")
    private String celRijGegevens;
    @Expose
    @SerializedName("Temperatuur")
    private String temperatuur;
    @Expose
    @SerializedName("Commentaar")
    private String commentaar;
    @Expose
    @SerializedName("SchadeVaten")
    private List<String> schadeVaten;
    @Expose
    @SerializedName("VatNr")
    private List<String> vatNr;
    @Expose
    @SerializedName("SchadeFotos")
    private List<FotoMetaData> fotos;

    /**
     * Turns a missing SchadeFotos key into an empty list, so callers can iterate without a null
     * check.
     */
    public List<FotoMetaData> getFotos() {
        return fotos == null ? Collections.emptyList() : fotos;
    }

    /**
     * Joins the entries with a comma and space, so ["A12", "B7"] gives "A12, B7"; String.join
     * throws NullPointerException if the list is null.
     */
    public String getVatNr() {
        return String.join(", ", vatNr);
    }

    /**
     * Uses the same joining as getVatNr, so a null schadeVaten list throws NullPointerException.
     */
    public String getSchadeVaten() {
        return String.join(", ", schadeVaten);
    }

    /**
     * Returns the raw list, not a copy, for callers that need the single entries; it may be null.
     */
    public List<String> getSchadeVatenLijst() {
        return schadeVaten;
    }

    public int getLocatie() {
        return locatie;
    }

    /**
     * Returns the array itself, so writes by a caller change this object.
     */
    public String[] getLabels() {
        return labels;
    }

    public int getAantal() {
        return aantal;
    }

    public int getPartijnummer() {
        return partijnummer;
    }

    public int getOrderNummer() {
        return orderNummer;
    }

    public String getCel() {
        return cel;
    }

    public String getRij() {
        return rij;
    }

    public int getRapport() {
        return rapport;
    }

    public String getCelRijGegevens() {
        return celRijGegevens;
    }

    public String getCommentaar() {
        return commentaar;
    }

    public int getSchadenr() {
        return schadenr;
    }

    /**
     * Reads the stored text with the pattern yyyyMMdd and returns it in the pattern dd-MM-yyyy;
     * what is returned for text that does not match comes from FormatHelper.
     */
    public String getDatum() {
        return FormatHelper.formatDate(datum, "yyyyMMdd", "dd-MM-yyyy");
    }

    public String getGemeldDoor() {
        return gemeldDoor;
    }

    public String getSchadeOorzaak() {
        return schadeOorzaak;
    }

    public String getVerpakking() {
        return verpakking;
    }

    public String getProductType() {
        return productType;
    }

    public String getArtikelOmschrijving() {
        return artikelOmschrijving;
    }

    public String getTemperatuur() {
        return temperatuur;
    }
}
