/*
 * Maps attribute-dimension data type names to numeric codes without regard to case: "boolean"
 * gives 9, "Text" 10, "DateTime" 11, "Number" 8, anything else -1.
 */
package com.brinera.ap.ralnetia;

public final class EAPEssAttributeDimensionDataType {
    public static int getNumericValue(String dataType) {
        if (dataType.equalsIgnoreCase(TEXT))
            return 10;
        if (dataType.equalsIgnoreCase(BOOLEAN))
            return 9;
        if (dataType.equalsIgnoreCase(DATETIME))
            return 11;
        if (dataType.equalsIgnoreCase(NUMBER))
            return 8;
        return -1;
    }


    public static String BOOLEAN = "Boolean";
    public static String DATETIME = "DateTime";
    public static String NUMBER = "Number";
    public static String TEXT = "Text";


    /**
     * Narrows getNumericValue to short; each of its results, -1 included, fits, so the cast keeps
     * the value.
     */
    public static short getRalnetiaAPIConstants(String sAttributeDimensionDataType){
        return (short)getNumericValue(sAttributeDimensionDataType);
    }
}
