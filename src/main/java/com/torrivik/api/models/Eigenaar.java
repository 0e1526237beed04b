/*
 * Read-only Gson model of one Eigenaar entry, holding a client number and name, the Aa and Ab
 * strings, and the Ebi flag. The field clientnr is read from ClientNummer and naam from
 * ClientNaam, so the JSON keys differ from the field names.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Eigenaar {
    @Expose
    @SerializedName("ClientNummer")
    private int clientnr;
    @Expose
    @SerializedName("Aa")
    private String aa;
    @Expose
    @SerializedName("Ab")
    private String ab;
    @Expose
    @SerializedName("ClientNaam")
    private String naam;
    @Expose
    @SerializedName("Ebi")
    private boolean ebi;

    public int getClientnr() {
        return clientnr;
    }

    public String getAa() {
        return aa;
    }

    public String getAb() {
        return ab;
    }

    public String getNaam() {
        return naam;
    }

    public boolean isEbi() {
        return ebi;
    }
}
