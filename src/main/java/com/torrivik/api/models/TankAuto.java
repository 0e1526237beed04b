/*
 * Holds one order record as Gson maps it from JSON: each annotated field is bound to the key named
 * in its @SerializedName, and getters and setters read and change it afterwards. Several getters
 * do not return the stored value as is: they turn a null list into an empty one, map a stored 0 to
 * -1 or to 1, or fold the integer conformHACCP into a boolean. The two byte-array photo lists
 * carry no annotations and are set through their own setters. TankAutoWegschrijven has setters for
 * a subset of the same keys.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.response.OphalenHACCPVragen;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the implicit no-argument constructor, so field initializers such as the empty HACCP
 * list run when Gson creates an instance.
 */
public class TankAuto {
    // region DBO
    @Expose
    @SerializedName(value = "DBO")
    private boolean dbo;
    /**
     * Like dbo above, this flag has a getter in this class but no setter, so an instance carries
     * what deserialization put there, false when the key is absent.
     */
    @Expose
    @SerializedName(value = "BioDemeter")
    private boolean biodemeter;

    /**
     * The six DBO integer fields default to 0 when their keys are absent; unlike the filter fields
     * further down, their getters return the stored value without any remapping.
     */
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

    public int getDBOBinnenBuitenSchoon() {
        return DBOBinnenBuitenSchoon;
    }

    public int getDBOKleurZakken() {
        return DBOKleurZakken;
    }

    public int getDBOProductwegenGespoeld() {
        return DBOProductwegenGespoeld;
    }

    public int getDBOVerfschilfers() {
        return DBOVerfschilfers;
    }

    public int getDBOZakkenGeplaatst() {
        return DBOZakkenGeplaatst;
    }

    public int getDBOZakkenGesloten() {
        return DBOZakkenGesloten;
    }

    public void setDBOBinnenBuitenSchoon(int DBOBinnenBuitenSchoon) {
        this.DBOBinnenBuitenSchoon = DBOBinnenBuitenSchoon;
    }

    public void setDBOKleurZakken(int DBOKleurZakken) {
        this.DBOKleurZakken = DBOKleurZakken;
    }

    public void setDBOProductwegenGespoeld(int DBOProductwegenGespoeld) {
        this.DBOProductwegenGespoeld = DBOProductwegenGespoeld;
    }

    public void setDBOVerfschilfers(int DBOVerfschilfers) {
        this.DBOVerfschilfers = DBOVerfschilfers;
    }

    public void setDBOZakkenGeplaatst(int DBOZakkenGeplaatst) {
        this.DBOZakkenGeplaatst = DBOZakkenGeplaatst;
    }

    public void setDBOZakkenGesloten(int DBOZakkenGesloten) {
        this.DBOZakkenGesloten = DBOZakkenGesloten;
    }

    public boolean isDbo() {
        return dbo;
    }

    public boolean isBiodemeter() {
        return biodemeter;
    }

    // endregion

    @Expose
    @SerializedName(value = "OrderNummer")
    private int orderNummer;

    @Expose
    @SerializedName(value = "OrderStatus")
    private int orderStatus;

    @Expose
    @SerializedName(value = "KentekenAuto")
    private String kentekenAuto;

    @Expose
    @SerializedName(value = "KentekenControleA")
    private int kentekenControleA;

    @Expose
    @SerializedName(value = "KentekenOplegger")
    private String kentekenOplegger;

    @Expose
    @SerializedName(value = "KentekenControleO")
    private int kentekenControleO;

    @Expose
    @SerializedName(value = "BlendTank")
    private String blendTank;

    @Expose
    @SerializedName(value = "Bemonsterd")
    private boolean bemonsterd;

    /**
     * Kept as an int even though isConformHACCP reads it as a flag; getConformHACCP still returns
     * the raw number.
     */
    @Expose
    @SerializedName(value = "ConformHACCP")
    private int conformHACCP;

    @Expose
    @SerializedName(value = "Geblokkeerd")
    private boolean geblokkeerd;

    @Expose
    @SerializedName(value = "BlokkadeReden")
    private String blokkadeReden;

    @Expose
    @SerializedName(value = "TankautoAfkeuren")
    private boolean tankautoAfkeuren;

    @Expose
    @SerializedName(value = "TankautoVrijgeven")
    private boolean tankautoVrijgeven;

    @Expose
    @SerializedName(value = "CycloneFilter")
    private boolean cycloneFilter;

    /**
     * Has no initializer, unlike the HACCP list, so it stays null when the JSON lacks the key, and
     * getZegels returns that null as is.
     */
    @Expose
    @SerializedName(value = "Zegels")
    private List<Zegel> zegels;

    @Expose
    @SerializedName(value = "Locatie")
    private String locatie;

    /**
     * The field name drops the s of its JSON key; the annotation, not the field name, decides
     * which key is read.
     */
    @Expose
    @SerializedName(value = "ReinigingsZegels")
    private List<Zegel> reinigingZegels;

    @Expose
    @SerializedName(value = "TankContainer")
    private String tankContainer;

    @Expose
    @SerializedName(value = "ArtikelOmschrijving")
    private String artikelOmschrijving;

    @Expose
    @SerializedName(value = "GemetenTemperatuur")
    private float gemetenTemperatuur;

    @Expose
    @SerializedName(value = "PartijNummer")
    private int partijNummer;

    @Expose
    @SerializedName(value = "TankContainerControle")
    private int tankContainerControle;

    @Expose
    @SerializedName(value = "ReinigingsCertificaatNummer")
    private String reinigingsCertificaatNummer;

    @Expose
    @SerializedName(value = "Ontvanger")
    private String ontvanger;

    @Expose
    @SerializedName(value = "Leverancier")
    private String leverancier;

    @Expose
    @SerializedName(value = "WaterCorrectieLiter")
    private int waterCorrectieLiter;

    @Expose
    @SerializedName(value = "WaterCorrectie2Liter")
    private int waterCorrectie2Liter;

    @Expose
    @SerializedName(value = "WaterCorrectieGedaan")
    private boolean waterCorrectieGedaan;

    @Expose
    @SerializedName(value = "WaterCorrectie2Gedaan")
    private boolean waterCorrectie2Gedaan;

    @Expose
    @SerializedName(value = "WaterToevoegen")
    private String waterToevoegen;

    @Expose
    @SerializedName(value = "ExtraLitersWater")
    private int extraLitersWater;

    @Expose
    @SerializedName(value = "ExtraWaterGedaan")
    private int extraWaterGedaan;

    @Expose
    @SerializedName(value = "AantalKiloAroma")
    private int aantalKiloAroma;

    @Expose
    @SerializedName(value = "AantalLitersWater")
    private int aantalLitersWater;

    @Expose
    @SerializedName(value = "AromaGedaan")
    private int aromaGedaan;

    @Expose
    @SerializedName(value = "AromaPartijen")
    private List<AromaPartij> aromaPartijen;

    @Expose
    @SerializedName(value = "OnderBovenGeladen")
    private int onderBovenGeladen;

    @Expose
    @SerializedName(value = "FilterDoekLaadarm")
    private String filterDoekLaadarm;

    /**
     * Stored as received; getFilterHuisLaadarm reports a stored 0 as -1.
     */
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

    @Expose
    @SerializedName(value = "ConditieFilterNaVerladingMachine")
    private int conditieFilterNaVerladingMachine;

    private ArrayList<byte[]> conditieFilterFotosLaadArm;
    private ArrayList<byte[]> conditieFilterFotosMachine;

    @Expose
    @SerializedName(value = "VoortgangLaden")
    private int voortgangLaden;

    /**
     * Starts as an empty list so a newly constructed instance never returns null from
     * getHaccpVragenlijst until setHACCPVragen is given null.
     */
    @Expose
    @SerializedName(value = "staHACCPVraag")
    private List<OphalenHACCPVragen.HACCPVraag> haccp_vragenlijst = new ArrayList<>();

    /**
     * These preset lists have no initializer and may be null after deserialization; their getters
     * substitute an empty list.
     */
    @Expose
    @SerializedName(value = "PresetConditieFilterFotosLaadArm")
    private List<FotoMetaData> presetConditieFilterFotosLaadArm;

    @Expose
    @SerializedName(value = "PresetConditieFilterFotosMachine")
    private List<FotoMetaData> presetConditieFilterFotosMachine;

    @Expose
    @SerializedName(value = "PresetCollectorFotos")
    private List<FotoMetaData> presetCollectorFotos;

    public int getOrderNummer() {
        return orderNummer;
    }

    public void setOrderNummer(int orderNummer) {
        this.orderNummer = orderNummer;
    }

    public String getKentekenAuto() {
        return kentekenAuto;
    }

    public String getKentekenOplegger() {
        return kentekenOplegger;
    }

    public String getBlendTank() {
        return blendTank;
    }

    public void setBlendTank(String blendTank) {
        this.blendTank = blendTank;
    }

    public boolean isBemonsterd() {
        return bemonsterd;
    }

    public void setBemonsterd(boolean bemonsterd) {
        this.bemonsterd = bemonsterd;
    }

    public float getGemetenTemperatuur() {
        return gemetenTemperatuur;
    }

    public void setGemetenTemperatuur(float gemetenTemperatuur) {
        this.gemetenTemperatuur = gemetenTemperatuur;
    }

    public int getConformHACCP() {
        return conformHACCP;
    }

    /**
     * True only for exactly 1: conformHACCP 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isConformHACCP() {
        return this.conformHACCP == 1;
    }

    public void setConformHACCP(int conformHACCP) {
        this.conformHACCP = conformHACCP;
    }

    public List<Zegel> getReinigingZegels() {
        return reinigingZegels;
    }

    public void setReinigingZegels(List<Zegel> reinigingZegels) {
        this.reinigingZegels = reinigingZegels;
    }

    public List<Zegel> getZegels() {
        return zegels;
    }

    public void setZegels(List<Zegel> zegels) {
        this.zegels = zegels;
    }

    public boolean isCycloneFilter() {
        return cycloneFilter;
    }

    public void setCycloneFilter(boolean cycloneFilter) {
        this.cycloneFilter = cycloneFilter;
    }

    public int getPartijNummer() {
        return partijNummer;
    }

    public void setPartijNummer(int partijNummer) {
        this.partijNummer = partijNummer;
    }

    public void setConditieFilterFotosLaadArm(ArrayList<byte[]> conditieFilterFotosLaadArm) {
        this.conditieFilterFotosLaadArm = conditieFilterFotosLaadArm;
    }

    public void setConditieFilterFotosMachine(ArrayList<byte[]> conditieFilterFotosMachine) {
        this.conditieFilterFotosMachine = conditieFilterFotosMachine;
    }

    /**
     * When nothing was set, returns a new empty list that is not stored, so photos added to it are
     * lost; pass the list to setConditieFilterFotosLaadArm to keep it. Once set, the same list
     * object is returned on every call.
     */
    public ArrayList<byte[]> getConditieFilterFotosLaadArm() {
        return conditieFilterFotosLaadArm == null ? new ArrayList<>() : conditieFilterFotosLaadArm;
    }

    /**
     * Same null handling as getConditieFilterFotosLaadArm: a fresh, unstored empty list when the
     * field is null.
     */
    public ArrayList<byte[]> getConditieFilterFotosMachine() {
        return conditieFilterFotosMachine == null ? new ArrayList<>() : conditieFilterFotosMachine;
    }

    public String getLocatie() {
        return locatie;
    }

    public int getWaterCorrectieLiter() {
        return waterCorrectieLiter;
    }

    public int getWaterCorrectie2Liter() {
        return waterCorrectie2Liter;
    }

    public boolean isWaterCorrectieGedaan() {
        return waterCorrectieGedaan;
    }

    public void setWaterCorrectieGedaan(boolean waterCorrectieGedaan) {
        this.waterCorrectieGedaan = waterCorrectieGedaan;
    }

    public boolean isWaterCorrectie2Gedaan() {
        return waterCorrectie2Gedaan;
    }

    public void setWaterCorrectie2Gedaan(boolean waterCorrectie2Gedaan) {
        this.waterCorrectie2Gedaan = waterCorrectie2Gedaan;
    }

    public String getReinigingsCertificaatNummer() {
        return reinigingsCertificaatNummer;
    }

    public void setReinigingsCertificaatNummer(String reinigingsCertificaatNummer) {
        this.reinigingsCertificaatNummer = reinigingsCertificaatNummer;
    }

    public boolean isGeblokkeerd() {
        return geblokkeerd;
    }

    public String getBlokkadeReden() {
        return blokkadeReden;
    }

    public String getFilterDoekLaadarm() {
        return filterDoekLaadarm;
    }

    /**
     * Maps a stored 0, which is also what an absent key leaves, to -1; any other value, negatives
     * included, passes through, so 4 gives 4 and 0 gives -1. A received 0 and a missing key
     * therefore look the same to callers.
     */
    public int getFilterHuisLaadarm() {
        return filterHuisLaadarm == 0 ? -1 : filterHuisLaadarm;
    }

    /**
     * Same rule as getFilterHuisLaadarm: a stored 0 reads as -1, any other value unchanged.
     */
    public int getConditieFilterNaVerladingLaadarm() {
        return conditieFilterNaVerladingLaadarm == 0 ? -1 : conditieFilterNaVerladingLaadarm;
    }

    public int getOnderBovenGeladen() {
        return onderBovenGeladen;
    }

    public void setOnderBovenGeladen(int onderBovenGeladen) {
        this.onderBovenGeladen = onderBovenGeladen;
    }

    /**
     * Stores the value unchanged, so setting 0 reads back as -1 through getFilterHuisLaadarm.
     */
    public void setFilterHuisLaadarm(int filterHuisLaadarm) {
        this.filterHuisLaadarm = filterHuisLaadarm;
    }

    public void setConditieFilterNaVerladingLaadarm(int conditieFilterNaVerladingLaadarm) {
        this.conditieFilterNaVerladingLaadarm = conditieFilterNaVerladingLaadarm;
    }

    public void setFilterHuisMachine(int filterHuisMachine) {
        this.filterHuisMachine = filterHuisMachine;
    }

    public void setConditieFilterNaVerladingMachine(int conditieFilterNaVerladingMachine) {
        this.conditieFilterNaVerladingMachine = conditieFilterNaVerladingMachine;
    }

    public void setFilterDoekLaadarm(String filterDoekLaadarm) {
        this.filterDoekLaadarm = filterDoekLaadarm;
    }

    public void setFilterDoekMachine(String filterDoekMachine) {
        this.filterDoekMachine = filterDoekMachine;
    }

    /**
     * Same 0-to-(-1) mapping as getFilterHuisLaadarm: stored 0 gives -1, stored 2 gives 2.
     */
    public int getFilterHuisMachine() {
        return filterHuisMachine == 0 ? -1 : filterHuisMachine;
    }

    public String getFilterDoekMachine() {
        return filterDoekMachine;
    }

    public int getConditieFilterNaVerladingMachine() {
        return conditieFilterNaVerladingMachine;
    }

    /**
     * Treats a stored 0 as 1: stored 0 reads as 1, stored 3 reads as 3.
     */
    public int getVoortgangLaden()
    {
        return voortgangLaden == 0 ? 1 : voortgangLaden;
    }

    /**
     * Stores the value as given, so setting 0 and reading back yields 1 from getVoortgangLaden.
     */
    public void setVoortgangLaden(int voortgangLaden)
    {
        this.voortgangLaden = voortgangLaden;
    }

    /**
     * A null list, as left by an absent PresetConditieFilterFotosLaadArm key, becomes a new empty
     * list that is not stored, so callers can iterate without a null check but changes to it are
     * not kept.
     */
    public List<FotoMetaData> getPresetConditieFilterFotosLaadArm() {
        return presetConditieFilterFotosLaadArm == null ? new ArrayList<>() : presetConditieFilterFotosLaadArm;
    }

    /**
     * Same null handling as getPresetConditieFilterFotosLaadArm.
     */
    public List<FotoMetaData> getPresetConditieFilterFotosMachine() {
        return presetConditieFilterFotosMachine == null ? new ArrayList<>() : presetConditieFilterFotosMachine;
    }

    /**
     * Same null handling as the other preset photo getters.
     */
    public List<FotoMetaData> getPresetCollectorFotos() {
        return presetCollectorFotos == null ? new ArrayList<>() : presetCollectorFotos;
    }

    /**
     * Replaces the list reference rather than copying it, and accepts null, after which
     * getHaccpVragenlijst returns null.
     */
    public void setHACCPVragen(List<OphalenHACCPVragen.HACCPVraag> list) {
        this.haccp_vragenlijst = list;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object. The list comes
     * from the staHACCPVraag key, while TankAutoWegschrijven writes its list under
     * staHACCPAntwoord.
     */
    public List<OphalenHACCPVragen.HACCPVraag> getHaccpVragenlijst()
    {
        return haccp_vragenlijst;
    }
}
