/*
 * Response listing pairs, each holding a barcode and a damage barcode, read from the key
 * SchadeBarcodes.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OphalenSchadeBarcodesVoorSchadeUitslag extends Default {
    @SerializedName("SchadeBarcodes")
    @Expose
    private List<SchadeBarcode> barcodes;

    public List<SchadeBarcode> getBarcodes() {
        // A missing list yields a new mutable ArrayList on each call, so anything added to it is
        // not kept in this object.
        return barcodes == null ? new ArrayList<>() : barcodes;
    }

    public class SchadeBarcode {
        @SerializedName("Barcode")
        @Expose
        String barcode;

        @SerializedName("SchadeBarcode")
        @Expose
        String schadeBarcode;

        public String getBarcode() {
            return barcode;
        }

        public String getSchadeBarcode() {
            return schadeBarcode;
        }
    }
}
