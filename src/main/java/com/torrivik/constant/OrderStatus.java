/*
 * Returns a lazily built, cached list of the three order statuses, built once and then shared by
 * all callers.
 */
package com.torrivik.constant;

import java.util.ArrayList;
import java.util.List;

public class OrderStatus {

    private static List<String> types;

    public static List<String> getTypes() {
        if (types == null) {
            types = new ArrayList<>();
            types.add("Niet geblokkeerd");
            types.add("Geblokkeerd");
            types.add("Vrijgegeven");
        }

        return types;
    }
}
