/*
 * Links a MonsterVat to one order, with the werkzaamheden text, the bemonsterd and
 * opnieuwBemonsteren flags and comment lines read from JSON, plus a local foto value kept
 * alongside.
 */
package com.torrivik.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonsterVatGekoppeldeOrder {
    @Expose
    @SerializedName("OrderNummer")
    private int orderNummer;
    @Expose
    @SerializedName("TeVerrichtenWerkzaamheden")
    private String teVerrichtenWerkzaamheden;
    @Expose
    @SerializedName("Bemonsterd")
    private boolean bemonsterd;
    @Expose
    @SerializedName("OpnieuwBemonsteren")
    private boolean opnieuwBemonsteren;
    @Expose
    @SerializedName("CommentaarRegels")
    private List<CommentaarRegel> commentaarRegels;

    private String foto = "";

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public int getOrderNummer() {
        return orderNummer;
    }

    public boolean isBemonsterd() {
        return bemonsterd;
    }

    public boolean isOpnieuwBemonsteren() {
        return opnieuwBemonsteren;
    }

    public String getTeVerrichtenWerkzaamheden() {
        return teVerrichtenWerkzaamheden;
    }

    /**
     * Sets bemonsterd to either value, while bemonster() below can only set it to true.
     */
    public void orderBemonsterd(boolean bemonsterd) {
        this.bemonsterd = bemonsterd;
    }

    public List<CommentaarRegel> getCommentaarRegels() {
        return commentaarRegels;
    }

    public void bemonster() {
        this.bemonsterd = true;
    }
}
