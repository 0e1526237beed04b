/*
 * String status codes for task progress. Values differ from field names, for example GEREINIGD is
 * "REINIGENKLAAR".
 */
package com.torrivik.constant;

/**
 * Constants voor werkzaamheid.
 */
public class Werkzaamheid {

    public static String START = "WERKZAAMHEIDSTART";
    public static String KLAAR = "WERKZAAMHEIDKLAAR";
    public static String GECONTROLEERD = "GECONTROLEERDLAB";
    public static String GEREINIGD = "REINIGENKLAAR";
}
