/*
 * Supplies a lazily built, cached list of blend tank names, with a prompt entry first, for
 * selection lists.
 */
package com.torrivik.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Klasse met opsomming ingevoerde waarden
 */
public class BlendTank {

    private static List<String> types;

    public static List<String> getTypes() {
        // The list is built on the first call only, and later calls return the same instance, so
        // any change a caller makes to it is seen by all callers.
        if (types == null) {
            types = new ArrayList<>();
            // The prompt entry sits at index 0, so real tank names start at index 1.
            types.add("Kies een blendtank");
            types.add("VHS Direct");
            types.add("B11");
            types.add("B12");
            types.add("B21");
            types.add("B22");
            types.add("B31");
            types.add("B32");
            types.add("B33");
            types.add("B41");
            types.add("B42");
            types.add("LS Direct");
            types.add("Blend A1");
            types.add("Blend A2");
            types.add("Blend B1");
            types.add("Blend B2");
            types.add("Blend C1");
            types.add("Blend C2");
            types.add("Blend D1");
            types.add("Blend D2");
            types.add("Blend E1");
            types.add("Blend E2");
            types.add("Blend F1");
            types.add("Blend F2");
        }
        return types;
    }
}
