/*
 * Gson target for a reply describing one order: its TankOrderRegel lines plus header numbers,
 * supplier and receiver names, a product result, a wanted temperature and a total colli count. The
 * getters shield callers from nulls: the line list falls back to an empty list and the three text
 * fields fall back to "". The int fields keep 0 when their key is missing.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.TankOrderRegel;

import java.util.Collections;
import java.util.List;

public class OphalenTankOrderVoorControle extends Default {
    @Expose
    @SerializedName("TankOrderRegels")
    private List<TankOrderRegel> tankOrderRegels;
    @Expose
    @SerializedName("OrderNummer")
    private int OrderNummer;
    @Expose
    @SerializedName("LeverancierNummer")
    private int leverancierNummer;
    @Expose
    @SerializedName("LeverancierNaam")
    private String leverancierNaam;
    @Expose
    @SerializedName("OntvangerNummer")
    private int ontvangerNummer;
    @Expose
    @SerializedName("OntvangerNaam")
    private String ontvangerNaam;
    @Expose
    @SerializedName("ProductResultaat")
    private String productResultaat;
    /**
     * Declared as int, so the JSON must carry a whole number; a fractional value such as 4.5 makes
     * Gson reject the whole reply.
     */
    @Expose
    @SerializedName("GewensteTemperatuur")
    private int gewensteTemperatuur;
    @Expose
    @SerializedName("TotaalAantalColli")
    private int totaalAantalColli;

    /**
     * Returns an immutable empty list when TankOrderRegels was missing, so loops over the order
     * lines need no null check.
     */
    public List<TankOrderRegel> getTankOrderRegels() {
        return tankOrderRegels == null ? Collections.<TankOrderRegel>emptyList() : tankOrderRegels;
    }

    public int getOrderNummer() {
        return OrderNummer;
    }

    public int getLeverancierNummer() {
        return leverancierNummer;
    }

    /**
     * Maps a missing or null name to "", so callers can display or concatenate it directly;
     * getOntvangerNaam and getProductResultaat follow the same rule.
     */
    public String getLeverancierNaam() {
        return leverancierNaam == null ? "" : leverancierNaam;
    }

    public int getOntvangerNummer() {
        return ontvangerNummer;
    }

    public String getOntvangerNaam() {
        return ontvangerNaam == null ? "" : ontvangerNaam;
    }

    public String getProductResultaat() {
        return productResultaat == null ? "" : productResultaat;
    }

    public int getGewensteTemperatuur() {
        return gewensteTemperatuur;
    }

    public int getTotaalAantalColli() {
        return totaalAantalColli;
    }
}
