/*
 * Maps dimension type names to numeric codes, with a short variant for the Ralnetia API.
 */
package com.brinera.ap.ralnetia;

public final class EAPEssDimensionType {
    public static final String ACCOUNT = "Account Dimension";
    public static final String TIME = "Time Dimension";
    public static final String ATTRIBUTE = "Attribute Dimension";
    public static final String COUNTRY = "Country Dimension";
    public static final String NONE = "None Dimension";
    public static final String TYPE = "Type Dimension";
    public static final String CURRENCY_PARTITION = "Currency partition Dimension";
    public static final String ATTRIBUTE_CALC = "Attribute Calc Dimension";


    /**
     * Matching ignores case, so "time dimension" gives 2 and "NONE DIMENSION" gives 0; unmatched
     * strings give -1, and null throws NullPointerException since the method is called on it.
     * Whole-string comparison keeps "Attribute Dimension" (6) apart from "Attribute Calc
     * Dimension" (7).
     */
    public static int getNumericValue(String dimType) {
        if (dimType.equalsIgnoreCase(NONE))
            return 0;
        if (dimType.equalsIgnoreCase(ACCOUNT))
            return 1;
        if (dimType.equalsIgnoreCase(TIME))
            return 2;
        if (dimType.equalsIgnoreCase(COUNTRY))
            return 3;
        if (dimType.equalsIgnoreCase(TYPE))
            return 4;
        if (dimType.equalsIgnoreCase(CURRENCY_PARTITION))
            return 5;
        if (dimType.equalsIgnoreCase(ATTRIBUTE))
            return 6;
        if (dimType.equalsIgnoreCase(ATTRIBUTE_CALC))
            return 7;
        return -1;
    }

    /**
     * Codes -1 through 7 fit in a short, so the cast keeps them.
     */
    public static short getRalnetiaAPIConstants(String sDimensionType){
        return (short)getNumericValue(sDimensionType);
    }

}
