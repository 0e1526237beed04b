/*
 * String identifiers for packaging kinds, each equal to its field name.
 */
package com.torrivik.constant;

public class Verpakking {

    public static final String PALLET = "PALLET";
    public static final String BIN = "BIN";
    public static final String CONISCH = "CONISCH"; // conisch vat
    public static final String VATEN = "VATEN";
}
