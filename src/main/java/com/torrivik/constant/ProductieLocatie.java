/*
 * Maps production location codes to labels in one lazily cached map.
 */
package com.torrivik.constant;

import com.torrivik.R;
import com.torrivik.helper.ResourceHelper;

import java.util.HashMap;

/**
 * Klasse met opsomming van Productielocatie met namen en waarden
 */
public class ProductieLocatie {

    private static HashMap<String, String> types;

    public static HashMap<String, String> getTypes() {
        if (types == null) {
            types = new HashMap<>();
            // The empty key maps to a resource string that is read once, on the first call, so a
            // later language change will not update it.
            types.put("", ResourceHelper.getString(R.string.none));
            types.put("LSPR", "Lekstraat productie");
            types.put("VHS", "Vierhavensstraat Productie");
        }
        return types;
    }
}
