/*
 * String outcome codes, each equal to its field name: one GOED value and three FOUT variants.
 */
package com.torrivik.constant;

public class WegschrijvenVat {

    public static String GOED_GEKEURD = "GOED_GEKEURD";
    public static String FOUT_VERVANGEN = "FOUT_VERVANGEN";
    public static String FOUT_NIET_VERVANGEN = "FOUT_NIET_VERVANGEN";
    public static String FOUT_VERZOEK_KLANT = "FOUT_VERZOEK_KLANT";

}
