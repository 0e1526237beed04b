/*
 * Maps filter-cloth codes to labels in two lazily cached maps. The value map adds a -1 prompt for
 * choosing. The display map replaces the prompt with code 0 for no cloth, so a stored 0 can be
 * shown while only codes 1 to 9 can be chosen.
 */
package com.torrivik.constant;

import java.util.HashMap;

/**
 * Klasse met opsomming van Filterdoek met namen en waarden
 */
public class FilterDoek {

    private static HashMap<String, String> valueTypes;

    public static HashMap<String, String> getTypesForValues() {
        // The map is filled once and then returned unchanged. Its keys are strings, so callers
        // must pass "5", not the integer 5, which would return null.
        if (valueTypes == null) {
            valueTypes = new HashMap<>();
            valueTypes.put("-1", "Kies een filterdoek");
            valueTypes.put("1", "Filter 1000 NMO 1.0 mm");
            valueTypes.put("2", "Filter 800 NMO 0.8 mm");
            valueTypes.put("3", "Filter 800 NMO 2POL 0.8 mm");
            valueTypes.put("4", "Filter 600 NMO 0.6 mm");
            valueTypes.put("5", "Filter 400 NMO 0.4 mm");
            valueTypes.put("6", "Filter 400 NMO 2POL 0.4 mm");
            valueTypes.put("7", "Filter 200 NMO 0.2 mm");
            valueTypes.put("8", "Filter 200 PE 0.1 mm");
            valueTypes.put("9", "Filter 100 NMO 0.1 mm");
        }
        return valueTypes;
    }

    private static HashMap<String, String> displayTypes;

    public static HashMap<String, String> getTypesForDisplay() {
        if (displayTypes == null) {
            displayTypes = new HashMap<>();
            // Code 0 exists only in this map, so it can be displayed but is never offered as a
            // choice, and -1 has no label here.
            displayTypes.put("0", "Geen filterdoek");
            displayTypes.put("1", "Filter 1000 NMO 1.0 mm");
            displayTypes.put("2", "Filter 800 NMO 0.8 mm");
            displayTypes.put("3", "Filter 800 NMO 2POL 0.8 mm");
            displayTypes.put("4", "Filter 600 NMO 0.6 mm");
            displayTypes.put("5", "Filter 400 NMO 0.4 mm");
            displayTypes.put("6", "Filter 400 NMO 2POL 0.4 mm");
            displayTypes.put("7", "Filter 200 NMO 0.2 mm");
            displayTypes.put("8", "Filter 200 PE 0.1 mm");
            displayTypes.put("9", "Filter 100 NMO 0.1 mm");
        }
        return displayTypes;
    }
}
