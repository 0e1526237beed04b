/*
 * Gson model of one CelRijAantal entry. getDisplayValue joins its fields into one line of text.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CelRijAantal
{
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
    @SerializedName("SubLocatienr")
    private int subLocatienr;
    @Expose
    @SerializedName("RijLocatie")
    private String rijLocatie;
    @Expose
    @SerializedName("Monstervaten")
    private boolean monstervat;
    @Expose
    @SerializedName("Opmerking")
    private String opmerking;
    @Expose
    @SerializedName("CelRij")
    private String celRij;
    @Expose
    @SerializedName("PlaRijnr")
    private int plaRijnr;
    /**
     * Whether this row was added manually rather than coming from the data
     */
    public boolean manuallyCreated = false;

    public String getRijLocatie()
    {
        return rijLocatie;
    }

    public String getCel()
    {
        return cel;
    }

    public String getRij()
    {
        return rij;
    }

    public int getAantal()
    {
        return aantal;
    }

    public void setAantal(int aantal)
    {
        this.aantal = aantal;
    }

    public String getOpmerking()
    {
        // Never returns null: a missing Opmerking comes back as an empty string, ready for
        // display.
        return opmerking == null ? "" : opmerking;
    }

    public String isMonstervat()
    {
        // Returns display text, not a flag: " MV" with its leading space when set, otherwise an
        // empty string. getMonstervat gives the boolean.
        return monstervat ? " MV" : "";
    }

    public int getSubLocatienr()
    {
        return subLocatienr;
    }

    public int getPlaRijnr()
    {
        return plaRijnr;
    }

    /**
     * Returns the pallet location in display form
     *
     * @return the pallet address
     */
    public String getDisplayValue()
    {
        // Example: cel A, rij 3, rijLocatie B, aantal 12 and monstervat true give A-3B-12 MV. rij
        // and rijLocatie are joined without a dash, and a null string part prints as null.
        return getCel() + "-" +
            getRij() +
            getRijLocatie() + "-" +
            getAantal() +
            isMonstervat();
    }

    public boolean getMonstervat()
    {
        return monstervat;
    }

}
