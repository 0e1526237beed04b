/*
 * Holds one MonsterVat record as Gson maps it from JSON, with each field tied by @SerializedName
 * to a capitalised key. One parse fills the whole tree, including the nested
 * MonsterVatGekoppeldeOrder list and the MonsterVatStatus list. Most members are plain getters.
 * Setters for partijNummer, barcode, batchnummer, brix, ratio, drumnummer, the two dates,
 * hiwaVatnummer, the seal fields and gereed let callers change the object after parsing, and those
 * changes live only in this instance until it is serialized again.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonsterVat {
    @Expose
    @SerializedName("Batchnummer")
    private String batchnummer;
    /**
     * Brix and ratio are kept as text, so any numeric use needs the caller to parse them; no
     * conversion happens in this class.
     */
    @Expose
    @SerializedName("Brix")
    private String brix;
    @Expose
    @SerializedName("Ratio")
    private String ratio;
    @Expose
    @SerializedName("Cel")
    private String cel;
    @Expose
    @SerializedName("Rij")
    private String rij;
    @Expose
    @SerializedName("HiwaVatnummer")
    private String hiwaVatnummer;
    @Expose
    @SerializedName("Locatie")
    private String locatie;
    @Expose
    @SerializedName("Leverancier")
    private String leverancier;
    /**
     * Numeric identifiers are ints, so a key missing from the JSON leaves them at 0 rather than
     * null, and an absent number looks the same as an explicit zero.
     */
    @Expose
    @SerializedName("MonstervatNummer")
    private int monstervatNummer;
    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;
    @Expose
    @SerializedName("Barcode")
    private String barcode;
    @Expose
    @SerializedName("Drumnummer")
    private String drumnummer;
    /**
     * Both dates stay raw strings; unlike MonsterVatStatus, no formatting is applied when they are
     * read back.
     */
    @Expose
    @SerializedName("ProductieDatum")
    private String productieDatum;
    @Expose
    @SerializedName("HoudbaarheidsDatum")
    private String houdbaarheidsDatum;
    @Expose
    @SerializedName("TijdBuiten")
    private String tijdBuiten;
    @Expose
    @SerializedName("TijdBuitenNaBemonsteren")
    private String tijdBuitenNaBemonsteren;
    @Expose
    @SerializedName("Opmerkingen")
    private String opmerkingen;
    /**
     * These three flags read false when their keys are absent from the JSON.
     */
    @Expose
    @SerializedName("BuitenGezet")
    private boolean buitenGezet;
    @Expose
    @SerializedName("BinnenGezet")
    private boolean binnenGezet;
    @Expose
    @SerializedName("Verzegeld")
    private boolean verzegeld;
    @Expose
    @SerializedName("Zegelnummer")
    private String zegelnummer;
    @Expose
    @SerializedName("Uitslagvolgnummer")
    private int uitslagvolgnummer;
    @Expose
    @SerializedName("TeNummer")
    private int teNummer;
    @Expose
    @SerializedName("TeVolgnummer")
    private int teVolgnummer;
    @Expose
    @SerializedName("Gereed")
    private boolean gereed;
    /**
     * Both lists stay null when the JSON omits them, and their getters return the field without a
     * guard, so callers null-check before iterating.
     */
    @Expose
    @SerializedName("MonsterOrders")
    private List<MonsterVatGekoppeldeOrder> monsterOrders;
    @Expose
    @SerializedName("MonstervatStatussen")
    private List<MonsterVatStatus> monstervatStatussen;

    public List<MonsterVatStatus> getMonstervatStatussen() {
        return monstervatStatussen;
    }

    public List<MonsterVatGekoppeldeOrder> getMonsterOrders() {
        return monsterOrders;
    }

    public int getMonstervatNummer() {
        return monstervatNummer;
    }

    public String getLeverancier() {
        return leverancier;
    }

    public int getPartijNummer() {
        return partijNummer;
    }

    public void setPartijNummer(int partijNummer) {
        this.partijNummer = partijNummer;
    }

    public boolean isBuitenGezet() {
        return buitenGezet;
    }

    public boolean isBinnenGezet() {
        return binnenGezet;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBatchnummer() {
        return batchnummer;
    }

    public void setBatchnummer(String batchnummer) {
        this.batchnummer = batchnummer;
    }

    public String getBrix() {
        return brix;
    }

    public void setBrix(String brix) {
        this.brix = brix;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getCel() {
        return cel;
    }

    public String getRij() {
        return rij;
    }

    public String getDrumnummer() {
        return drumnummer;
    }

    public void setDrumnummer(String drumnummer) {
        this.drumnummer = drumnummer;
    }

    public String getProductieDatum() {
        return productieDatum;
    }

    public void setProductieDatum(String productieDatum) {
        this.productieDatum = productieDatum;
    }

    public String getHoudbaarheidsDatum() {
        return houdbaarheidsDatum;
    }

    public void setHoudbaarheidsDatum(String houdbaarheidsDatum) {
        this.houdbaarheidsDatum = houdbaarheidsDatum;
    }

    public String getLocatie() {
        return locatie;
    }

    public String getHiwaVatnummer() {
        return hiwaVatnummer;
    }

    public void setHiwaVatnummer(String hiwaVatnummer) {
        this.hiwaVatnummer = hiwaVatnummer;
    }

    public String getTijdBuiten() {
        return tijdBuiten;
    }

    public String getTijdBuitenNaBemonsteren() {
        return tijdBuitenNaBemonsteren;
    }

    public String getZegelnummer() {
        return zegelnummer;
    }

    public boolean isVerzegeld() {
        return verzegeld;
    }

    /**
     * Verzegeld and zegelnummer are set by separate calls and nothing here links them, so marking
     * a drum sealed with its number takes both calls.
     */
    public void setVerzegeld(boolean verzegeld) {
        this.verzegeld = verzegeld;
    }

    public void setZegelnummer(String zegelnummer) {
        this.zegelnummer = zegelnummer;
    }

    public String getOpmerkingen() {
        return opmerkingen;
    }

    public boolean isGereed() {
        return gereed;
    }

    /**
     * Plain setter for gereed despite the verb-style name: passing false clears the flag just as
     * true sets it.
     */
    public void zetGereed(boolean gereed) {
        this.gereed = gereed;
    }
}
