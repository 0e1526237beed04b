/*
 * Maps filter-condition codes to Dutch labels in two lazily cached maps: one with a -1 prompt
 * entry for input choices, one without it for showing stored values.
 */
package com.torrivik.constant;

import java.util.HashMap;

/**
 * Klasse met opsomming van Filter conditie met namen en waarden
 */
public class FilterConditie {

    private static HashMap<String, String> valueTypes;

    public static HashMap<String, String> getTypesForValues() {
        if (valueTypes == null) {
            valueTypes = new HashMap<>();
            // Key -1 is the prompt and is absent from the display map, so looking up -1 there
            // returns null.
            valueTypes.put("-1", "Kies een filterconditie");
            valueTypes.put("1", "Geen vervuiling");
            valueTypes.put("2", "Product eigen vervuiling");
            valueTypes.put("3", "Vreemde delen");
            valueTypes.put("4", "Naar het laboratorium gebracht");
        }

        return valueTypes;
    }

    private static HashMap<String, String> displayTypes;

    /**
     * Holds the same codes 1 to 4 and labels as the value map, without the prompt.
     */
    public static HashMap<String, String> getTypesForDisplay() {
        if (displayTypes == null) {
            displayTypes = new HashMap<>();
            displayTypes.put("1", "Geen vervuiling");
            displayTypes.put("2", "Product eigen vervuiling");
            displayTypes.put("3", "Vreemde delen");
            displayTypes.put("4", "Naar het laboratorium gebracht");
        }

        return displayTypes;
    }
}
