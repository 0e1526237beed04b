/*
 * Holds one seal as exchanged with the server: its number, an ok flag kept as an int, a customs
 * marker, two photo paths and two preset photo metadata objects. The seal number is set once in
 * the constructor. The ok flag and the photo paths change through setters. Clearing a preset
 * replaces it with a new metadata object instead of emptying the old one.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Zegel {
    @SerializedName("ZegelNummer")
    @Expose
    private String zegelNummer;

    /**
     * Stored as an int so it travels as a number; isOk treats only 1 as ok.
     */
    @SerializedName("Ok")
    @Expose
    private int ok;

    @SerializedName("DouaneZegel")
    @Expose
    private boolean douaneZegel;

    private String zegelFoto;

    private String reinigingZegelFoto;

    @SerializedName("PresetZegelFoto")
    @Expose
    private FotoMetaData presetZegelFoto;

    @SerializedName("PresetReinigingZegelFoto")
    @Expose
    private FotoMetaData presetReinigingZegelFoto;

    public Zegel(String zegelNummer) {
        setZegelNummer(zegelNummer);
        // A seal built here starts as ok (1) and with fresh preset metadata, so both preset
        // getters return a non-null object until a caller changes them.
        ok = 1;
        presetZegelFoto = new FotoMetaData();
        presetReinigingZegelFoto = new FotoMetaData();
    }

    public String getZegelNummer() {
        return zegelNummer;
    }

    private void setZegelNummer(String zegelNummer) {
        this.zegelNummer = zegelNummer;
    }

    public boolean isOk() {
        // Any other value, such as 0 or 2, reads as not ok.
        return ok == 1;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public boolean isDouaneZegel() {
        return douaneZegel;
    }

    public void setZegelFoto(String zegelFoto) {
        this.zegelFoto = zegelFoto;
    }

    public String getZegelFoto() {
        // A path that was never set comes back as an empty string instead of null.
        return zegelFoto == null ? "" : zegelFoto;
    }

    public void setReinigingZegelFoto(String reinigingZegelFoto) {
        this.reinigingZegelFoto = reinigingZegelFoto;
    }

    public String getReinigingZegelFoto() {
        return reinigingZegelFoto == null ? "" : reinigingZegelFoto;
    }

    public int getOk() {
        return ok;
    }

    public FotoMetaData getPresetZegelFoto() {
        return presetZegelFoto;
    }

    public FotoMetaData getPresetReinigingZegelFoto() {
        return presetReinigingZegelFoto;
    }

    public void clearPresetReinigingZegelFoto() {
        presetReinigingZegelFoto = new FotoMetaData();
    }

    public void clearPresetZegelFoto() {
        presetZegelFoto = new FotoMetaData();
    }
}
