/*
 * Maps answer codes to labels in two lazily cached maps. The value map adds a prompt under key 0,
 * and the display map holds only the answers 1 to 3.
 */
package com.torrivik.constant;

import java.util.HashMap;

public class ProductWegenGespoeld {

    private static HashMap<String, String> valueTypes;

    public static HashMap<String, String> getTypesForValues() {
        if (valueTypes == null) {
            valueTypes = new HashMap<>();
            valueTypes.put("0", "Kies een actie");
            // Only code 1 means yes; codes 2 and 3 both mean no and differ by the reason given.
            valueTypes.put("1", "Ja");
            valueTypes.put("2", "Nee (1e tank van de week)");
            valueTypes.put("3", "Nee (Voorgaand producten ook Biologisch / Demeter)");
        }
        return valueTypes;
    }

    private static HashMap<String, String> displayTypes;

    public static HashMap<String, String> getTypesForDisplay() {
        if (displayTypes == null) {
            displayTypes = new HashMap<>();
            displayTypes.put("1", "Ja");
            displayTypes.put("2", "Nee (1e tank van de week)");
            displayTypes.put("3", "Nee (Voorgaand producten ook Biologisch / Demeter)");
        }

        return displayTypes;
    }
}
