/*
 * Response listing damage descriptions, with a lookup of an entry by its label and a sorted list
 * of all labels. Both helpers walk getSchadeOmschrijvingen, so a missing list gives null and an
 * empty list respectively.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.SchadeOmschrijving;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OphalenSchadeOmschrijvingen extends Default {
    @SerializedName("SchadeOmschrijving")
    @Expose
    private List<SchadeOmschrijving> schadeOmschrijvingen;

    public List<SchadeOmschrijving> getSchadeOmschrijvingen() {
        return schadeOmschrijvingen == null ? Collections.emptyList() : schadeOmschrijvingen;
    }

    public SchadeOmschrijving getByLabel(String label) {
        for (SchadeOmschrijving s : getSchadeOmschrijvingen()) {
            // Returns the first entry whose Omschrijving equals the label exactly, case included;
            // if none match, the loop ends and null is returned.
            if (s.getOmschrijving().equals(label)) {
                return s;
            }
        }
        return null;
    }

    public List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        for (SchadeOmschrijving item : getSchadeOmschrijvingen()) {
            labels.add(item.getOmschrijving());
        }
        // Sorts a fresh copy case-insensitively, so "bumper" comes before "Deuk" and the order of
        // the underlying list is left as it was.
        Collections.sort(labels, String::compareToIgnoreCase);
        return labels;
    }
}
