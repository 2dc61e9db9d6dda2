/*
 * Export data levels encoded as the strings "1", "2" and "3", not as ints.
 */
package com.brinera.ap.ralnetia;

public final class EAPEssExportOptions {
    public static final String ALL_DATA = "1";
    public static final String LEAF_LEVEL_DATA = "2";
    public static final String INPUT_LEVEL_DATA = "3";

}
