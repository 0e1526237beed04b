/*
 * Carries one order line as delivered in JSON, each field bound by @SerializedName to its
 * capitalised key. It gathers location, product, quantity and partij data with loading, checking,
 * blocking and vehicle details in a single flat object. Access is read-only apart from the setters
 * for orderNummer, partijNummer and aantal. Values stay as received, so wachtTijd, geplandeDatum
 * and aanmeldTijd remain unparsed strings.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderRegel {

    /**
     * Int fields such as locatieNummer default to 0 and strings to null when a key is absent, so 0
     * is the only sign of a missing number.
     */
    @Expose
    @SerializedName("LocatieNummer")
    private int locatieNummer;

    @Expose
    @SerializedName("Locatie")
    private String locatie;

    @Expose
    @SerializedName("OrderNummer")
    private int orderNummer;

    @Expose
    @SerializedName("OrderLabel")
    private String orderLabel;

    @Expose
    @SerializedName("Product")
    private String product;

    @Expose
    @SerializedName("Omschrijving")
    private String omschrijving;

    @Expose
    @SerializedName("Aantal")
    private int aantal;

    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;

    /**
     * Each boolean flag reads false when its key is missing from the JSON, which looks the same as
     * an explicit false.
     */
    @Expose
    @SerializedName("Geladen")
    private boolean geladen;

    @Expose
    @SerializedName("Gecontroleerd")
    private boolean gecontroleerd;

    @Expose
    @SerializedName("TepVolgNummer")
    private int tepVolgNummer;

    @Expose
    @SerializedName("WachtTijd")
    private String wachtTijd;

    @Expose
    @SerializedName("Leverancier")
    private String leverancier;

    @Expose
    @SerializedName("KlaarGezet")
    private boolean klaarGezet;

    @Expose
    @SerializedName("GeplandeDatum")
    private String geplandeDatum;

    /**
     * orderStatus is kept as a raw int code; this class maps it to nothing.
     */
    @Expose
    @SerializedName("OrderStatus")
    private int orderStatus;

    /**
     * CelRij arrives as one string, unlike the separate cel and rij fields on MonsterVat, and is
     * not split here.
     */
    @Expose
    @SerializedName("CelRij")
    private String celRij;

    @Expose
    @SerializedName("ProductieLijn")
    private String productieLijn;

    @Expose
    @SerializedName("ProductieLocatie")
    private String productieLocatie;

    @Expose
    @SerializedName("TotaalNetto")
    private int totaalNetto;

    @Expose
    @SerializedName("WordtGeladen")
    private boolean wordtGeladen;

    @Expose
    @SerializedName("AanmeldTijd")
    private String aanmeldTijd;

    @Expose
    @SerializedName("BuitenGezet")
    private boolean buitenGezet;

    @Expose
    @SerializedName("Trailernr")
    private String trailernr;

    @Expose
    @SerializedName("Verpakking")
    private String verpakking;

    @Expose
    @SerializedName("BlokkadeReden")
    private String blokkadeReden;

    @Expose
    @SerializedName("CommentaarProd")
    private String commentaarProd;

    @Expose
    @SerializedName("WordtKlaarGezet")
    private boolean wordtKlaarGezet;

    @Expose
    @SerializedName("Geblokkeerd")
    private boolean geblokkeerd;

    /**
     * Holds only a count; the photos themselves are not kept in this object.
     */
    @Expose
    @SerializedName("AantalProductControleFotos")
    private int aantalProductControleFotos;

    @Expose
    @SerializedName("KentekenTe")
    private String kentekenTe;

    @Expose
    @SerializedName("Laadplek")
    private String laadplek;

    @Expose
    @SerializedName("Ontvanger")
    private String ontvanger;

    public String getCommentaarProd() {
        return commentaarProd;
    }

    public int getAantalProductControleFotos() {
        return aantalProductControleFotos;
    }

    public String getLocatie() {
        return locatie;
    }

    public int getOrderNummer() {
        return orderNummer;
    }

    /**
     * These setters change only this instance; nothing in the class sends the change anywhere.
     */
    public void setOrderNummer(int orderNummer) {
        this.orderNummer = orderNummer;
    }

    public String getLeverancier() {
        return leverancier;
    }

    public String getOntvanger() {
        return ontvanger;
    }

    public int getPartijNummer() {
        return partijNummer;
    }

    public void setPartijNummer(int partijNummer) {
        this.partijNummer = partijNummer;
    }

    public boolean isGecontroleerd() {
        return gecontroleerd;
    }

    public String getProduct() {
        return product;
    }

    public int getAantal() {
        return aantal;
    }

    public void setAantal(int aantal) {
        this.aantal = aantal;
    }

    public String getProductieLocatie() {
        return productieLocatie;
    }

    public String getProductieLijn() {
        return productieLijn;
    }

    public String getOmschrijving() {
        return omschrijving;
    }

    public boolean isGeblokkeerd() {
        return geblokkeerd;
    }

    public String getBlokkadeReden() {
        return blokkadeReden;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public String getTrailernr() {
        return trailernr;
    }

    public String getKentekenTe() {
        return kentekenTe;
    }

    public String getLaadplek() {
        return laadplek;
    }
}
