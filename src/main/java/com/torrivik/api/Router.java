/*
 * Holds route names for server calls and joins each one with a base address and an output type
 * taken from string resources.
 */
package com.torrivik.api;

import com.torrivik.R;
import com.torrivik.helper.ResourceHelper;

public class Router {

    public static String OPHALEN_TE_REINIGEN_WERKZAAMHEDEN = "OphalenTeReinigenWerkzaamheden";


    public static String OPHALEN_GEPLANDE_WERKZAAMHEDEN = "OphalenGeplandeWerkzaamheden";
    public static String OPHALEN_TE_CONTROLEREN_WERKZAAMHEDEN = "OphalenTeControlerenWerkzaamheden";
    public static String OPHALEN_LOPENDE_WERKZAAMHEDEN = "OphalenLopendeWerkzaamheden";


    /**
     * For base_url B and output_type T, OPHALEN_GEPLANDE_WERKZAAMHEDEN gives B followed by
     * OphalenGeplandeWerkzaamheden followed by T. No separator is added, so any needed separator
     * must already be in the resources.
     */
    public static String getRouteURL(String route){
        return ResourceHelper.getString(R.string.base_url) + route + ResourceHelper.getString(R.string.output_type);
    }

}
