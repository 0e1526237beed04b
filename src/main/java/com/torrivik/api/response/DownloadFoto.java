/*
 * Response carrying one photo object next to the shared status fields; getFoto returns null when
 * the key is absent.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.Foto;

public class DownloadFoto extends Default {
    @SerializedName("Foto")
    @Expose
    private Foto foto;

    public Foto getFoto() {
        return foto;
    }
}
