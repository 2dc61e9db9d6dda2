/*
 * Maps currency-conversion setting names to short API codes.
 */
package com.brinera.ap.ralnetia;

public final class EAPCurrencyConversion {
    public static final String NONE = "None";
    public static final String CATEGORY = "Category";
    public static final String NO_CONVERSION = "NoConversion";

    /**
     * "None" and "NoConversion" both give 2 and "Category" gives 1, so a code of 2 does not tell
     * which name was passed; other names give -1.
     */
    public static short getRalnetiaAPIConstants(String sCurrencyConversion) {
        if (sCurrencyConversion.equals(NONE))
            return 2;
        if (sCurrencyConversion.equals(CATEGORY))
            return 1;
        if (sCurrencyConversion.equals(NO_CONVERSION))
            return 2;
        return -1;
    }
}
