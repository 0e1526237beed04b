/*
 * Maps single-letter order type codes to Dutch labels in one lazily cached map, shared by all
 * callers after the first call.
 */
package com.torrivik.constant;

import java.util.HashMap;

/**
 * Klasse met opsomming waarden Ordertype met namen en waarden
 */
public class OrderType {

    private static HashMap<String, String> types;

    public static HashMap<String, String> getTypes() {
        if (types == null) {
            // The letters are not contiguous: F, J, N, P and Q have no entry, so lookups for them
            // return null.
            types = new HashMap<>();
            types.put("A", "Analyse");
            types.put("B", "Schade blend");
            types.put("C", "Schade overrijden");
            types.put("D", "Schade");
            types.put("E", "Femac");
            types.put("G", "Algemeen");
            types.put("H", "Monsterpot levering");
            types.put("I", "Inklaring");
            types.put("K", "Direct ex kade");
            types.put("L", "Lege vaten");
            types.put("M", "Monstername");
            types.put("O", "Overrijden");
            types.put("R", "Retour");
            types.put("S", "Sorteren");
            types.put("T", "Tank");
            types.put("U", "Uitslag");
            types.put("V", "Vervallen");
            types.put("W", "Waknine schade");
            types.put("X", "Weeg order");
            // X and Y share the same label, so mapping a label back to a code is ambiguous.
            types.put("Y", "Weeg order");
            types.put("Z", "Afzien van vrije status");
        }
        return types;
    }
}
