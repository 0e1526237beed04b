/*
 * Response holding one MonsterPartij and a list of status choices, each pairing a code with a
 * description. getMonsterOrder returns that MonsterPartij. The status list getter returns null
 * when its key is missing, not an empty list.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.MonsterPartij;

import java.util.List;

public class OphalenMonsterPartij extends Default {
    @SerializedName("MonsterPartij")
    @Expose
    private MonsterPartij monsterPartij;

    @SerializedName("MonsterStatusLijst")
    @Expose
    private List<MonsterStatusKeuze> monsterStatusKeuzeList;

    public MonsterPartij getMonsterOrder() {
        return monsterPartij;
    }

    public List<MonsterStatusKeuze> getMonsterStatusKeuzeList() {
        return monsterStatusKeuzeList;
    }

    /**
     * One selectable status, holding the Code and Omschrijving values exactly as sent.
     */
    public class MonsterStatusKeuze {
        @SerializedName("Code")
        @Expose
        private String code;

        @SerializedName("Omschrijving")
        @Expose
        private String omschrijving;

        public String getCode() {
            return code;
        }

        public String getOmschrijving() {
            return omschrijving;
        }
    }
}
