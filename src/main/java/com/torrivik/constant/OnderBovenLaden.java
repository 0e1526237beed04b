/*
 * Maps loading-direction codes to labels in two lazily cached maps, one with a prompt for input
 * and one for showing stored codes.
 */
package com.torrivik.constant;

import java.util.HashMap;

public class OnderBovenLaden {

    private static HashMap<String, String> valueTypes;

    public static HashMap<String, String> getTypesForValues() {
        if (valueTypes == null) {
            valueTypes = new HashMap<>();
            // The prompt uses key 0 here, not -1 as in the filter maps, so 0 means no choice was
            // made.
            valueTypes.put("0", "Kies een actie");
            valueTypes.put("1", "Onder geladen");
            valueTypes.put("2", "Boven geladen");
        }

        return valueTypes;
    }

    private static HashMap<String, String> displayTypes;

    public static HashMap<String, String> getTypesForDisplay() {
        if (displayTypes == null) {
            displayTypes = new HashMap<>();
            displayTypes.put("1", "Onder geladen");
            displayTypes.put("2", "Boven geladen");
        }

        return displayTypes;
    }

}
