/*
 * Response carrying SchadeLocatie entries under the key SchadeLocaties; getSchadeLocaties returns
 * an empty immutable list when the key is missing.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.SchadeLocatie;

import java.util.Collections;
import java.util.List;

public class OphalenSchadeLocaties extends Default {
    @SerializedName("SchadeLocaties")
    @Expose
    private List<SchadeLocatie> schadeLocaties;

    public List<SchadeLocatie> getSchadeLocaties() {
        return schadeLocaties == null ? Collections.emptyList() : schadeLocaties;
    }
}
