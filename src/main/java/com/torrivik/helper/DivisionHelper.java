package com.torrivik.helper;

/**
 * Remembers the division the user works in; the side menu shows it as its header.
 */
public class DivisionHelper {

    static String currentDivision = "";

    public static void setCurrentDivision(String divisionTitle) {
        currentDivision = divisionTitle;
    }
}
