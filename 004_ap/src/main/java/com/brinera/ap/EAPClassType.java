/*
 * Integer type codes for model objects (1–4) and query types (6–13); no code uses 0 or 5.
 */
package com.brinera.ap;

public final class EAPClassType {
    // model objects
    public final static int	MEMBER = 			1;
    public final static int	HIERARCHY = 		2;
    public final static int	DIMENSION = 		3;
    public final static int	NAMEDGROUP = 		4;

    // query types
    public final static int BOOLEAN = 			6;
    public final static int PROPERTY_TYPE =     7;
    public final static int PROPERTY_VALUE =    8;
    public final static int MEMBERSELECTION =   10;
    public final static int NUMBER =            11;
    public final static int TEXT =              12;

    public final static int PROPERTY_OPERATOR = 13;
    /**
     * PATTERN takes 9, filling the gap between PROPERTY_VALUE and MEMBERSELECTION.
     */
    public final static int PATTERN = 			9;
}
