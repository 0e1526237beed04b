/*
 * Gson target for a reply that returns the MonstervatStatusRegelnr number after a write.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WegschrijvenMonstervatStatusResponse extends Default {
    @Expose
    @SerializedName("MonstervatStatusRegelnr")
    private int monstervatStatusRegelnr;

    /**
     * Returns 0 when the reply had no MonstervatStatusRegelnr key, since Java leaves the int
     * unset.
     */
    public int getMonstervatStatusRegelnr() {
        return monstervatStatusRegelnr;
    }
}
