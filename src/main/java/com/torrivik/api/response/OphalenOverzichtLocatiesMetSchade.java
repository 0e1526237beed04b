/*
 * Response listing SchadeLocatie entries from the key LocatiesMetSchade; unlike
 * OphalenSchadeLocaties, its getter returns null rather than an empty list when the key is
 * missing.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.SchadeLocatie;

import java.util.List;

public class OphalenOverzichtLocatiesMetSchade extends Default {
    @SerializedName("LocatiesMetSchade")
    @Expose
    private List<SchadeLocatie> schadeLocaties;

    public List<SchadeLocatie> getSchadeLocaties() {
        return schadeLocaties;
    }
}
