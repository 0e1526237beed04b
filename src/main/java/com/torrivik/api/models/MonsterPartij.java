/*
 * Gson model of a MonsterPartij: its partij number, which setPartijNummer can change, and the
 * MonsterVaten list, which is null when its key is absent.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonsterPartij
{
    @Expose
    @SerializedName("PartijNummer")
    private int partijNummer;
    @Expose
    @SerializedName("MonsterVaten")
    private List<MonsterVat> monsterVaten;

    public int getPartijNummer()
    {
        return partijNummer;
    }

    public void setPartijNummer(int partijNummer)
    {
        this.partijNummer = partijNummer;
    }

    public List<MonsterVat> getMonsterVaten()
    {
        return monsterVaten;
    }


}
