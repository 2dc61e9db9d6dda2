/*
 * Maps member data-storage names to short API codes; the codes follow no order of the constants,
 * for example "Extended Shared" gives 9.
 */
package com.brinera.ap.ralnetia;

public final class EAPDataStorage {
    public static final String STORE_DATA = "Store Data";
    public static final String DYNAMIC_CALC_AND_STORE = "Dynamic Calc and Store";
    public static final String DYNAMIC_CALC = "Dynamic Calc";
    public static final String LABEL_ONLY = "Label Only";
    public static final String NEVEL_SHARED = "Never Shared";
    public static final String SHARED = "Shared";
    public static final String EXTENDED_SHARED = "Extended Shared";

    /**
     * Comparison is exact and case-sensitive: "Dynamic Calc" gives 5 but "dynamic calc" gives -1.
     * "Dynamic Calc" and "Dynamic Calc and Store" are compared as whole strings, so check order
     * does not change the result.
     */
    public static short getRalnetiaAPIConstants(String sDataStorage) {
        if (sDataStorage.equals(STORE_DATA))
            return 0;
        if (sDataStorage.equals(DYNAMIC_CALC_AND_STORE))
            return 4;
        if (sDataStorage.equals(DYNAMIC_CALC))
            return 5;
        if (sDataStorage.equals(LABEL_ONLY))
            return 2;
        if (sDataStorage.equals(NEVEL_SHARED))
            return 1;
        if (sDataStorage.equals(SHARED))
            return 3;
        if (sDataStorage.equals(EXTENDED_SHARED))
            return 9;

        return -1;
    }
}
