/*
 * Gson target for a reply whose single SchadeVatStatus object is the nested inner class below,
 * alongside whatever Default holds. The outer class only hands out that object. Most of the inner
 * getters return fields as parsed, but a few reshape data. The photo list defaults to empty, the
 * VatNr and SchadeVaten lists come back joined into comma-separated text, and the GemaaktDatum
 * value is passed through FormatHelper before it is returned.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.FotoMetaData;
import com.torrivik.helper.FormatHelper;

import java.util.Collections;
import java.util.List;

public class OphalenStatusSchadeVat extends Default {
    /**
     * Stays null when the reply has no SchadeVatStatus key, and getSchadeVatStatus then returns
     * null, so callers must check before reading the nested fields.
     */
    @Expose
    @SerializedName("SchadeVatStatus")
    private SchadeVatStatus SchadeVatStatus;

    public SchadeVatStatus getSchadeVatStatus() {
        return SchadeVatStatus;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing OphalenStatusSchadeVat and
     * cannot be created with a plain new outside one.
     */
    public class SchadeVatStatus {
        @Expose
        @SerializedName("AntwoordKlant")
        private String antwoordKlant;
        /**
         * Primitive fields such as this one, aantal, rapport and schadenr keep 0 (and the booleans
         * keep false) when their key is missing, so a 0 cannot be told apart from an absent value.
         */
        @Expose
        @SerializedName("Status")
        private int status;
        @Expose
        @SerializedName("UitslagControle")
        private String uitslagControle;
        @Expose
        @SerializedName("PartijNummer")
        private String partijNummer;
        @Expose
        @SerializedName("OrderNummer")
        private String orderNummer;
        @Expose
        @SerializedName("Locatie")
        private String locatie;
        @Expose
        @SerializedName("Omschrijving")
        private String omschrijving;
        @Expose
        @SerializedName("Merken")
        private String merken;
        @Expose
        @SerializedName("ProductType")
        private String productType;
        @Expose
        @SerializedName("Verpakking")
        private String verpakking;
        @Expose
        @SerializedName("KleurVaten")
        private String kleurVaten;
        @Expose
        @SerializedName("AantalAanwezig")
        private String aantalAanwezig;
        @Expose
        @SerializedName("BioProduct")
        private boolean bioProduct;
        @Expose
        @SerializedName("SchadeFotos")
        private List<FotoMetaData> fotos;
        /**
         * VatNr and SchadeVaten arrive as JSON arrays of strings, but their main getters return
         * them as one joined string rather than as lists.
         */
        @Expose
        @SerializedName("VatNr")
        private List<String> vatNr;
        @Expose
        @SerializedName("SchadeVaten")
        private List<String> schadeVaten;
        /**
         * getLabels returns this array itself, not a copy, so a caller that writes into it changes
         * this object; it is null when the key was absent.
         */
        @Expose
        @SerializedName("Label")
        private String[] labels;

        @Expose
        @SerializedName("Verwerken")
        private boolean verwerken;
        @Expose
        @SerializedName("Aantal")
        private int aantal;
        @Expose
        @SerializedName("Cel")
        private String cel;
        @Expose
        @SerializedName("Rij")
        private String rij;
        @Expose
        @SerializedName("Rapport")
        private int rapport;
        @Expose
        @SerializedName("CelRijGegevens")
        private String celRijGegevens;
        @Expose
        @SerializedName("Commentaar")
        private String commentaar;
        @Expose
        @SerializedName("Schadenr")
        private int schadenr;
        /**
         * Holds the raw GemaaktDatum text; getDatum reads it as yyyyMMdd, so any other layout
         * depends on how FormatHelper handles a mismatch.
         */
        @Expose
        @SerializedName("GemaaktDatum")
        private String datum;
        @Expose
        @SerializedName("GemaaktDoor")
        private String gemeldDoor;
        @Expose
        @SerializedName("OorzaakSchade")
        private String schadeOorzaak;
        @Expose
        @SerializedName("ArtikelOmschrijving")
        private String artikelOmschrijving;
        @Expose
        @SerializedName("Temperatuur")
        private String temperatuur;

        public boolean isVerwerken() {
            return verwerken;
        }

        public int getStatus() {
            return status;
        }

        public String getUitslagControle() {
            return uitslagControle;
        }

        public String getAntwoordKlant() {
            return antwoordKlant;
        }

        public String getPartijNummer() {
            return partijNummer;
        }

        public String getOrderNummer() {
            return orderNummer;
        }

        public String getLocatie() {
            return locatie;
        }

        public String getOmschrijving() {
            return omschrijving;
        }

        public String getMerken() {
            return merken;
        }

        public String getProductType() {
            return productType;
        }

        public String getVerpakking() {
            return verpakking;
        }

        public String getKleurVaten() {
            return kleurVaten;
        }

        public String getAantalAanwezig() {
            return aantalAanwezig;
        }

        public boolean isBioProduct() {
            return bioProduct;
        }

        /**
         * Substitutes an immutable empty list for a missing SchadeFotos key, so callers can
         * iterate without checking for null.
         */
        public List<FotoMetaData> getFotos() {
            return fotos == null ? Collections.<FotoMetaData>emptyList() : fotos;
        }

        /**
         * Joins the drum numbers with a comma and a space, so ["12", "15"] gives "12, 15", a
         * single entry gives just that entry, and an empty list gives "".
         */
        public String getVatNr() {
            return String.join(", ", vatNr);
        }

        /**
         * Same joining as getVatNr; callers that need the separate entries should use
         * getSchadeVatenLijst instead of splitting this text.
         */
        public String getSchadeVaten() {
            return String.join(", ", schadeVaten);
        }

        /**
         * Returns the list exactly as deserialized, without the empty-list default that getFotos
         * applies, so it is null when SchadeVaten was absent.
         */
        public List<String> getSchadeVatenLijst() {
            return schadeVaten;
        }

        public String[] getLabels() {
            return labels;
        }

        public int getAantal() {
            return aantal;
        }

        /**
         * Reads the same partijNummer field as getPartijNummer, so the two getters always return
         * the same value.
         */
        public String getPartijnummer() {
            return partijNummer;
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
         * Hands the raw value to FormatHelper.formatDate with yyyyMMdd as the input pattern and
         * dd-MM-yyyy as the output pattern; what comes back for null or malformed text is decided
         * by FormatHelper.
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

        public String getArtikelOmschrijving() {
            return artikelOmschrijving;
        }

        public String getTemperatuur() {
            return temperatuur;
        }
    }
}
