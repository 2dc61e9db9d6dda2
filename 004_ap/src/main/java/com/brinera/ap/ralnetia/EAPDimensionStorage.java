/*
 * Maps "Dense" to 0 and "Sparse" to 1 by exact, case-sensitive match; any other string gives -1.
 */
package com.brinera.ap.ralnetia;

public final class EAPDimensionStorage {
    public static final String DENSE = "Dense";
    public static final String SPARSE = "Sparse";

    public static short getRalnetiaAPIConstants(String sDimensionStorage) {
        if (sDimensionStorage.equals(DENSE))
            return 0;
        if (sDimensionStorage.equals(SPARSE))
            return 1;
        return -1;
    }
}
