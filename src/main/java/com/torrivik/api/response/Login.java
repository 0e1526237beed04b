/*
 * Login response in which Gson fills a session id, staff id, full name, role list and a
 * password-renewal flag on top of the shared status fields. The role, session and name getters
 * replace a missing value with an empty immutable list or an empty string, while getPersoneelsID
 * can return null.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.Rol;

import java.util.Collections;
import java.util.List;

public class Login extends Default {
    @SerializedName("SessieID")
    @Expose
    private String sessieID;

    @SerializedName("PersoneelsID")
    @Expose
    private String personeelsID;

    @SerializedName("VolledigeNaam")
    @Expose
    private String volledigeNaam;

    @SerializedName("Rollen")
    @Expose
    private List<Rol> rollen;

    @SerializedName("WachtwoordVernieuwen")
    @Expose
    private boolean wachtwoordVernieuwen;

    /**
     * Returns the WachtwoordVernieuwen flag as sent; it is false when the key is absent.
     */
    public boolean wachtwoordVernieuwen() {
        return wachtwoordVernieuwen;
    }

    public List<Rol> getRollen() {
        return rollen == null ? Collections.emptyList() : rollen;
    }

    public String getSessieID() {
        return sessieID == null ? "" : sessieID;
    }

    public String getVolledigeNaam() {
        return volledigeNaam == null ? "" : volledigeNaam;
    }

    public String getPersoneelsID() {
        return personeelsID;
    }
}
