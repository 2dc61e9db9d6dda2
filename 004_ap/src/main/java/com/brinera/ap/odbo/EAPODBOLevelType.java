/*
 * Integer codes for level types; each time granularity is TIME plus an offset of 0x10 or more, so
 * (value & TIME) is nonzero for every TIME_* constant.
 */
package com.brinera.ap.odbo;

/**
 * EAP ODBO constants for level types.
 */
public final class EAPODBOLevelType {
    public static final int REGULAR = 0;
    public static final int ALL = 1;
    public static final int CALCULATED = 2;
    public static final int TIME = 4;
    public static final int RESERVED1 = 8;
    /**
     * For example, 4 + 0x10 gives 20 (0x14), and 0x14 & 0xF still yields TIME.
     */
    public static final int TIME_YEARS = 4 + 0x10;
    public static final int TIME_HALF_YEAR = 4 + 0x20;
    public static final int TIME_QUARTERS = 4 + 0x40;
    public static final int TIME_MONTHS = 4 + 0x80;
    public static final int TIME_WEEKS = 4 + 0x100;
    public static final int TIME_DAYS = 4 + 0x200;
    public static final int TIME_HOURS = 4 + 0x300;
    public static final int TIME_MINUTES = 4 + 0x400;
    public static final int TIME_SECONDS = 4 + 0x800;
    public static final int TIME_UNDEFINED = 4 + 0x1000;
}
