package com.torrivik.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For the key to label maps of the constant classes.
 */
public class ListHelper {

    public static List<String> hashmapToList(HashMap<String, String> map) {
        return new ArrayList<>(map.values());
    }

    /**
     * @return the key of the label, or "-1" when no key has it (nothing chosen yet)
     */
    public static String getKeyByValue(HashMap<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) return entry.getKey();
        }
        return "-1";
    }
}
