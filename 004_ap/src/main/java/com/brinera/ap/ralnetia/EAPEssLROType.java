/*
 * Each LRO type has an _API and a plain constant holding the same string, so either compares
 * equal.
 */
package com.brinera.ap.ralnetia;

public final class EAPEssLROType {
    public static final String LROTYPE_CELLNOTE_API = "Cell Note";
    public static final String LROTYPE_CELLNOTE = "Cell Note";
    public static final String LROTYPE_WINAPP_API = "File";
    public static final String LROTYPE_FILE = "File";
    public static final String LROTYPE_URL_API = "URL";
    public static final String LROTYPE_URL = "URL";

}
