/*
 * Maps filter-housing codes to size labels in two lazily cached maps. The value map adds a -1
 * prompt, while code 0 (no housing) appears in both, so it can be chosen and displayed.
 */
package com.torrivik.constant;

import java.util.HashMap;

/**
 * Klasse met opsomming van Filterhuis met namen en waarden
 * 0: geen filterhuis, 1: 1 mm filter, 2: 2 mm filter, 3: 3mm filter, 4: 5mm filter, 5: 8mm filter
 */
public class FilterHuis {

    private static HashMap<String, String> valueTypes;

    public static HashMap<String, String> getTypesForValues() {
        if (valueTypes == null) {
            valueTypes = new HashMap<>();
            valueTypes.put("-1", "Kies een filterhuis");
            valueTypes.put("0", "Geen filterhuis");
            valueTypes.put("1", "1 mm");
            valueTypes.put("2", "2 mm (rond)");
            valueTypes.put("3", "3 mm (sleuf)");
            // Codes are not sizes: code 4 means 5 mm and code 5 means 8 mm, so read the label
            // rather than the key.
            valueTypes.put("4", "5 mm (rond)");
            valueTypes.put("5", "8 mm (rond)");
        }
        return valueTypes;
    }

    private static HashMap<String, String> displayTypes;

    public static HashMap<String, String> getTypesForDisplay() {
        // Built once, it holds the same codes 0 to 5 and labels as the value map, without the
        // prompt.
        if (displayTypes == null) {
            displayTypes = new HashMap<>();
            displayTypes.put("0", "Geen filterhuis");
            displayTypes.put("1", "1 mm");
            displayTypes.put("2", "2 mm (rond)");
            displayTypes.put("3", "3 mm (sleuf)");
            displayTypes.put("4", "5 mm (rond)");
            displayTypes.put("5", "8 mm (rond)");

        }
        return displayTypes;
    }
}
