/*
 * String identifiers for photo categories. Several values drop the underscore of their field name,
 * for example FOTO_UITSLAG is "FOTOUITSLAG".
 */
package com.torrivik.constant;

public class FotoSoort {

    public static final String ZEGEL = "ZEGEL";
    public static final String SCHADE = "SCHADE";
    public static final String FOTO = "FOTO";
    public static final String FOTO_UITSLAG = "FOTOUITSLAG";
    /**
     * The two filter-cloth kinds differ only by suffix: machine versus loading arm.
     */
    public static final String FILTERDOEK_MACHINE = "FILTERDOEKMACHINE"; // Filterdoek (machine)
    public static final String FILTERDOEK_LAADARM = "FILTERDOEKLAADARM"; // Filterdoek (laadarm)
    public static final String PRODUCT_CONTROLE = "PRODUCTCONTROLE"; // Productcontrole
    public static final String REINZEGEL = "REINZEGEL"; // Reinzegel
    public static final String COLLECTOR = "COLLECTOR";
    public static final String MERKEN = "MERKEN";
}
