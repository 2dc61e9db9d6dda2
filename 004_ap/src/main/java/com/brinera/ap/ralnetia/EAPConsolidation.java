/*
 * Maps consolidation operator symbols to short codes for the Ralnetia API.
 */
package com.brinera.ap.ralnetia;

public final class EAPConsolidation {
    public static final String ADDITION = "+";
    public static final String SUBTRACTION = "-";
    public static final String MULTIPLICATION = "*";
    public static final String DIVISION = "/";
    public static final String PERCENT = "%";
    public static final String IGNORE = "~";
    public static final String NEVER = "^";

    /**
     * Matching is exact and case-sensitive, so "+" gives 0 and "%" gives 4, while any other string
     * gives -1; a null argument throws NullPointerException because equals is called on it.
     */
    public static short getRalnetiaAPIConstants(String sConsolidation) {
        if (sConsolidation.equals(ADDITION))
            return 0;
        if (sConsolidation.equals(SUBTRACTION))
            return 1;
        if (sConsolidation.equals(MULTIPLICATION))
            return 2;
        if (sConsolidation.equals(DIVISION))
            return 3;
        if (sConsolidation.equals(PERCENT))
            return 4;
        if (sConsolidation.equals(IGNORE))
            return 5;
        if (sConsolidation.equals(NEVER))
            return 6;
        return -1;
    }
}
