/*
 * Collects values to be turned into JSON by Gson, each under the key in its @SerializedName; it is
 * filled through setters and, apart from getOrderNummer, offers no way to read values back. Every
 * key it writes also appears in TankAuto, except staHACCPAntwoord for the HACCP list. Fields never
 * set are written with their defaults: 0 or false for primitives, empty lists for the two seal
 * lists, and null for the strings and the HACCP list, which Gson leaves out of its output unless
 * configured to serialize nulls.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.response.OphalenHACCPVragen;

import java.util.ArrayList;
import java.util.List;

public class TankAutoWegschrijven {

    // region DBO
    @Expose
    @SerializedName(value = "DBOZakkenGeplaatst")
    private int DBOZakkenGeplaatst;
    @Expose
    @SerializedName(value = "DBOProductwegenGespoeld")
    private int DBOProductwegenGespoeld;
    @Expose
    @SerializedName(value = "DBOVerfschilfers")
    private int DBOVerfschilfers;
    @Expose
    @SerializedName(value = "DBOZakkenGesloten")
    private int DBOZakkenGesloten;
    @Expose
    @SerializedName(value = "DBOKleurZakken")
    private int DBOKleurZakken;
    @Expose
    @SerializedName(value = "DBOBinnenBuitenSchoon")
    private int DBOBinnenBuitenSchoon;
    /**
     * DBO values are plain ints passed through unchanged; no range is checked here, and any left
     * unset are written as 0.
     */
    public void setDBOZakkenGeplaatst(int DBOZakkenGeplaatst) {
        this.DBOZakkenGeplaatst = DBOZakkenGeplaatst;
    }
    public void setDBOVerfschilfers(int DBOVerfschilfers) {
        this.DBOVerfschilfers = DBOVerfschilfers;
    }
    public void setDBOZakkenGesloten(int DBOZakkenGesloten) {
        this.DBOZakkenGesloten = DBOZakkenGesloten;
    }
    public void setDBOProductwegenGespoeld(int DBOProductwegenGespoeld) {
        this.DBOProductwegenGespoeld = DBOProductwegenGespoeld;
    }
    public void setDBOKleurZakken(int DBOKleurZakken) {
        this.DBOKleurZakken = DBOKleurZakken;
    }
    public void setDBOBinnenBuitenSchoon(int DBOBinnenBuitenSchoon) {
        this.DBOBinnenBuitenSchoon = DBOBinnenBuitenSchoon;
    }
    // endregion

    @Expose
    @SerializedName(value = "staHACCPAntwoord")
    private List<OphalenHACCPVragen.HACCPVraag> antwoorden;

    @Expose
    @SerializedName(value = "OnderBovenGeladen")
    private int onderBovenGeladen;

    @Expose
    @SerializedName(value = "ReinigingsCertificaatNummer")
    private String reinigingsCertificaatNummer;
    public void setOnderBovenGeladen(int onderBovenGeladen) {
        this.onderBovenGeladen = onderBovenGeladen;
    }
    public void setReinigingsCertificaatNummer(String reinigingsCertificaatNummer) {
        this.reinigingsCertificaatNummer = reinigingsCertificaatNummer;
    }

    @Expose
    @SerializedName(value = "BlendTank")
    private String blendTank;
    public void setBlendTank(String blendTank) {
        this.blendTank = blendTank;
    }

    @Expose
    @SerializedName(value = "Bemonsterd")
    private boolean bemonsterd;
    public void setBemonsterd(boolean bemonsterd) {
        this.bemonsterd = bemonsterd;
    }

    @Expose
    @SerializedName(value = "FilterDoekLaadarm")
    private String filterDoekLaadarm;

    @Expose
    @SerializedName(value = "FilterHuisLaadarm")
    private int filterHuisLaadarm;

    @Expose
    @SerializedName(value = "ConditieFilterNaVerladingLaadarm")
    private int conditieFilterNaVerladingLaadarm;


    @Expose
    @SerializedName(value = "FilterDoekMachine")
    private String filterDoekMachine;

    @Expose
    @SerializedName(value = "FilterHuisMachine")
    private int filterHuisMachine;

    public void setFilterDoekLaadarm(String filterDoekLaadarm) {
        this.filterDoekLaadarm = filterDoekLaadarm;
    }

    /**
     * Stores the value as given: copying TankAuto.getFilterHuisLaadarm() into this setter passes
     * -1 when TankAuto held 0, so the number written is -1, not 0.
     */
    public void setFilterHuisLaadarm(int filterHuisLaadarm) {
        this.filterHuisLaadarm = filterHuisLaadarm;
    }

    public void setConditieFilterNaVerladingLaadarm(int conditieFilterNaVerladingLaadarm) {
        this.conditieFilterNaVerladingLaadarm = conditieFilterNaVerladingLaadarm;
    }

    public void setFilterDoekMachine(String filterDoekMachine) {
        this.filterDoekMachine = filterDoekMachine;
    }

    public void setFilterHuisMachine(int filterHuisMachine) {
        this.filterHuisMachine = filterHuisMachine;
    }

    @Expose
    @SerializedName(value = "ConditieFilterNaVerladingMachine")
    private int conditieFilterNaVerladingMachine;

    public void setConditieFilterNaVerladingMachine(int conditieFilterNaVerladingMachine) {
        this.conditieFilterNaVerladingMachine = conditieFilterNaVerladingMachine;
    }

    @Expose
    @SerializedName(value = "GemetenTemperatuur")
    private float gemetenTemperatuur;
    public void setGemetenTemperatuur(float gemetenTemperatuur) {
        this.gemetenTemperatuur = gemetenTemperatuur;
    }

    @Expose
    @SerializedName(value = "ConformHACCP")
    private int conformHACCP;
    /**
     * Takes the raw integer; on a TankAuto holding the same number, isConformHACCP reports true
     * only for 1.
     */
    public void setConformHACCP(int conformHACCP) {
        this.conformHACCP = conformHACCP;
    }

    @Expose
    @SerializedName(value = "CycloneFilter")
    private boolean cycloneFilter;
    public void setCycloneFilter(boolean cycloneFilter) {
        this.cycloneFilter = cycloneFilter;
    }

    /**
     * Starts empty, so an instance whose seals were never set writes an empty array;
     * setZegels(null) replaces it with null, which drops the key under Gson's default null
     * handling.
     */
    @Expose
    @SerializedName(value = "Zegels")
    private List<Zegel> zegels = new ArrayList<>();
    public void setZegels(List<Zegel> zegels) {
        this.zegels = zegels;
    }

    /**
     * Same as the Zegels list: empty by default, written as an empty array unless replaced.
     */
    @Expose
    @SerializedName(value = "ReinigingsZegels")
    private List<Zegel> reinigingZegels = new ArrayList<>();
    public void setReinigingZegels(List<Zegel> reinigingZegels) {
        this.reinigingZegels = reinigingZegels;
    }

    @Expose
    @SerializedName(value = "OrderNummer")
    private int orderNummer;

    public void setOrderNummer(int orderNummer) {
        this.orderNummer = orderNummer;
    }

    /**
     * The only getter in this class.
     */
    public int getOrderNummer() {
        return this.orderNummer;
    }

    @Expose
    @SerializedName(value = "VoortgangLaden")
    private int voortgangLaden;

    /**
     * Written as given: a 0 here is sent as 0, even though TankAuto.getVoortgangLaden reports a
     * stored 0 as 1.
     */
    public void setVoortgangLaden(int voortgangLaden)
    {
        this.voortgangLaden = voortgangLaden;
    }

    /**
     * Stores the given list reference, so changes to that list made before serialization show up
     * in the output; the field is written under staHACCPAntwoord. Passing null leaves the key out
     * under Gson's default null handling.
     */
    public void setHaccpVragenlijst(List<OphalenHACCPVragen.HACCPVraag> vragen) {
        this.antwoorden = vragen;
    }
}
