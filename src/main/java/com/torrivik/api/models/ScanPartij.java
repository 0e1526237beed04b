/*
 * Holds one batch's scan progress as read from JSON: how many items must be scanned and how many
 * were, the barcodes scanned so far and flags for completion, checking, sample barrels and
 * packing-list creation. Gson maps each field to the JSON key named in its SerializedName
 * annotation. Fields without a setter here get their values only when the object is filled from
 * JSON.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScanPartij {
    @SerializedName("AantalGescand")
    @Expose
    private int aantalGescand;
    @SerializedName("AantalTeScannen")
    @Expose
    private int aantalTeScannen;
    @Expose
    @SerializedName("Barcode")
    private String barcode;
    @Expose
    @SerializedName("KlaarMetScannenPartij")
    private boolean klaarMetScannenPartij;
    /**
     * Starts as true, and Gson keeps that value when the JSON has no ControleBenodigd key, since
     * the implicit no-argument constructor runs the initializer. It is package-private, so classes
     * in this package can also read or write it without the accessors.
     */
    @Expose
    @SerializedName("ControleBenodigd")
    boolean controleBenodigd = true;
    @Expose
    @SerializedName("OrderNummer")
    private int orderNummer;
    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;
    @Expose
    @SerializedName("TransportEenheid")
    private int transportEenheid;
    @Expose
    @SerializedName("Laadplek")
    private String laadplek;
    @Expose
    @SerializedName("GescandeBarcodes")
    private List<String> gescandeBarcodes;
    @Expose
    @SerializedName("Monstervaten")
    private boolean monstervaten;
    @Expose
    @SerializedName("MaakPaklijst")
    private boolean maakPaklijst;

    /**
     * Returns the stored list itself, not a copy, so changes by a caller alter this object; it is
     * null when the JSON had no GescandeBarcodes key.
     */
    public List<String> getGescandeBarcodes() {
        return gescandeBarcodes;
    }

    public int getOrderNummer() {

        return orderNummer;
    }
    public void setOrderNummer(int ordernr) {
        this.orderNummer = ordernr;
    }

    public int getPartijNummer() {
        return partijNummer;
    }

    public void setPartijNummer(int partijnr) {
        this.partijNummer = partijnr;
    }

    public int getTransportEenheid() {
        return transportEenheid;
    }

    public void setTransportEenheid(int transportEenheid) {
        this.transportEenheid = transportEenheid;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getAantalTeScannen() {
        return aantalTeScannen;
    }

    public int getAantalGescand() {
        return aantalGescand;
    }

    public boolean isKlaarMetScannenPartij() {
        return klaarMetScannenPartij;
    }

    public boolean isControleBenodigd() {
        return controleBenodigd;
    }

    public void setControleBenodigd(boolean controleBenodigd) {
        this.controleBenodigd = controleBenodigd;
    }

    public String getLaadplek() {
        return laadplek;
    }

    public boolean isMonstervaten() {
        return monstervaten;
    }

    public void setMaakPaklijst(boolean set) {
        this.maakPaklijst = set;
    }

    public boolean isMaakPaklijst(){
        return maakPaklijst;
    }
}
