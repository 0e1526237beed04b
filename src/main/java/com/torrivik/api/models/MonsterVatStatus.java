/*
 * One entry in a MonsterVat status list, which reshapes its stored datum and tijd strings through
 * FormatHelper on read and swaps the description for the commentaar on code 999.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.helper.FormatHelper;

import java.util.Collections;
import java.util.List;

public class MonsterVatStatus {
    @Expose
    @SerializedName("MonstvatStatusNr")
    private int mmonstvatStatusNr;
    @Expose
    @SerializedName("StatusCode")
    private String statusCode;
    @Expose
    @SerializedName("StatusOmschrijving")
    private String statusOmschrijving;
    @Expose
    @SerializedName("Datum")
    private String datum;
    @Expose
    @SerializedName("Tijd")
    private String tijd;
    @Expose
    @SerializedName("Commentaar")
    private String commentaar;
    @Expose
    @SerializedName("MonstervatFotos")
    private List<FotoMetaData> fotos;

    public List<FotoMetaData> getFotos() {
        // A missing photo list yields an immutable empty list, so callers can iterate without a
        // null check but cannot add to the result.
        if (fotos == null) {
            return Collections.emptyList();
        }
        return fotos;
    }

    public String getTijd() {
        return FormatHelper.formatDate(tijd, "HHmm", "HH:mm");
    }

    public String getDatum() {
        return FormatHelper.formatDate(datum, "yyyyMMdd", "dd-MM-yyyy");
    }

    public String getStatusOmschrijving() {
        // On code 999 the free-text commentaar is shown instead of the description; the string
        // compare needs statusCode to be non-null.
        if (statusCode.equals("999")) {
            return commentaar;
        }
        return statusOmschrijving;
    }
}
