/*
 * Holds one Partij as parsed from JSON, with nested lists of CelRijAantal, kleur vaten, photo
 * folders, MonsterVat records, seals and owners, plus a Schade record. Besides plain getters it
 * derives two values: whether inslagDatum lies more than a week back, and a comma-separated string
 * of the kleur values. The date check parses inslagDatum on every call with the yyyyMMdd pattern,
 * so it always measures against the current clock.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Partij {

    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;

    @Expose
    @SerializedName("InslagDatum")
    private String inslagDatum;

    @Expose
    @SerializedName("ArtikelOmschrijving")
    private String artikelOmschrijving;

    ///Wordt niet gebruikt
    @Expose
    @SerializedName("Batchnummer")
    private int batchnummer;

    @Expose
    @SerializedName("ProductType")
    private String productType;

    @Expose
    @SerializedName("Merken")
    private String merken;

    @Expose
    @SerializedName("Verpakking")
    private String verpakking;

    @Expose
    @SerializedName("AantalAanwezig")
    private int aantalAanwezig;

    @Expose
    @SerializedName("PlaVolgnr")
    private String plaVolgnr;

    @Expose
    @SerializedName("VoorbeeldFotoSoort")
    private String voorbeeldFotoSoort;

    @Expose
    @SerializedName("CelRijAantal")
    private List<CelRijAantal> celRijAantal;

    @Expose
    @SerializedName("BioProduct")
    private boolean bioProduct;

    @Expose
    @SerializedName("Effect")
    private boolean effect;

    @Expose
    @SerializedName("KleurVaten")
    private List<KleurVat> kleurVaten;

    @Expose
    @SerializedName("FotoMappen")
    private List<FotoMap> fotoMappen;

    @Expose
    @SerializedName("MonsterVaten")
    private List<MonsterVat> monsterVaten;

    /**
     * Unlike the other lists this one starts empty, so a JSON object without a Zegels key still
     * gives a non-null list.
     */
    @Expose
    @SerializedName("Zegels")
    private List<Zegel> zegels = new ArrayList<>();

    @Expose
    @SerializedName("Schade")
    private Schade schade;

    @Expose
    @SerializedName("Eigenaren")
    private List<Eigenaar> eigenaren;

    public String getInslagDatum() {
        return inslagDatum;
    }

    public boolean isEffect() {
        return effect;
    }

    public boolean inslagOuderDanEenWeek() {
        // The cutoff keeps the current time of day: at 09:00, an inslag date exactly seven days
        // back parses to midnight of that day, which is before 09:00 that day, so it already
        // counts as older than a week.
        Calendar c = Calendar.getInstance();
        c.getTime();

        c.add(Calendar.DAY_OF_YEAR, -7);
        Date afterAdding7Days = c.getTime();

        Date d = parseDate(inslagDatum);

        // An unparseable date yields false rather than an exception.
        return d != null && d.before(afterAdding7Days);
    }

    private Date parseDate(String inslagDatum) {
        Date d;
        // A new SimpleDateFormat is built on each call; that class is not thread-safe, so a shared
        // instance would need guarding.
        SimpleDateFormat DateFor = new SimpleDateFormat("yyyyMMdd");
        try {
            d = DateFor.parse(inslagDatum);
        } catch (ParseException e) {
            e.printStackTrace();
            d = null;
        }

        return d;
    }

    public int getPartijNummer() {
        return partijNummer;
    }

    public void setPartijNummer(int partijNummer) {
        this.partijNummer = partijNummer;
    }

    public String getArtikelOmschrijving() {
        return artikelOmschrijving;
    }

    public String getProductType() {
        return productType;
    }

    public String getMerken() {
        return merken;
    }

    public String getVerpakking() {
        return verpakking;
    }

    public int getAantalAanwezig() {
        return aantalAanwezig;
    }

    public boolean isBioProduct() {
        return bioProduct;
    }

    public String getVoorbeeldFotoSoort() {
        return voorbeeldFotoSoort;
    }

    public List<CelRijAantal> getCelRijAantal() {
        return celRijAantal;
    }

    private List<KleurVat> getKleurVaten() {
        return kleurVaten;
    }

    public String getKleurVatenString() {
        String kleuren = "";

        // Each kleur gets a trailing comma and space, so kleuren rood and geel build "rood, geel,
        // " before trimming.
        for (KleurVat vat : getKleurVaten()) {
            kleuren += vat.getKleur() + ", ";
        }

        // The last two characters are cut only when something was added, so an empty list returns
        // an empty string.
        if (kleuren.length() > 1)
            kleuren = kleuren.substring(0, kleuren.length() - 2);

        return kleuren;
    }

    public List<FotoMap> getFotoMappen() {
        return fotoMappen;
    }

    public List<MonsterVat> getMonsterVaten() {
        return monsterVaten;
    }

    public List<Zegel> getZegels() {
        return zegels;
    }

    public Schade getSchade() {
        return schade;
    }

    public List<Eigenaar> getEigenaren() {
        return eigenaren;
    }

    public String getPlaVolgnr() {
        return plaVolgnr;
    }

    /**
     * Inner holder for one kleur entry, read only through getKleurVatenString.
     */
    private class KleurVat {
        @Expose
        @SerializedName("Kleur")
        private String kleur;

        private String getKleur() {
            return kleur;
        }
    }

}
