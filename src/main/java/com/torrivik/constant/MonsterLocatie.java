/*
 * Returns a lazily built, cached list of sample location names in a fixed order, with a catch-all
 * entry last.
 */
package com.torrivik.constant;

import java.util.ArrayList;
import java.util.List;

public class MonsterLocatie {

    private static List<String> types;

    public static List<String> getTypes() {
        // Built once, the same list is returned on every later call.
        if (types == null) {
            types = new ArrayList<>();
            types.add("MP-21");
            types.add("MP-30");
            types.add("MP-32");
            types.add("MP-34");
            types.add("MP-40");
            types.add("MP-60");
            types.add("MP-61");
            types.add("MP-80");
            types.add("MP-81");
            // Catch-all entry, placed after the numbered locations.
            types.add("Overig");
        }

        return types;
    }
}
