package com.brinera.ap.odbo;

/**
 * EAP ODBO constants for dimension types.
 */
public final class EAPODBODimensionType {
    /**
     * Distinct plain codes, not bit flags, so compare them with ==.
     */
    public static final int UNKNOWN = 0;
    public static final int TIME = 1;
    public static final int MEASURE = 2;
    public static final int OTHER = 3;
}
