/*
 * Holds the integer action codes 1 through 5 as public static fields.
 */
package com.torrivik.constant;

public class AanpassenPlaActie {
    public static int TOEVOEGEN = 1;
    public static int WIJZIGEN = 2;
    public static int VERWIJDEREN= 3;
    public static int VERKASSEN= 4;
    public static int VERKASSEN_RIJ= 5;
}
