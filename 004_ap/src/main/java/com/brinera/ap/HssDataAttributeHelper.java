/*
 * Static tests on a data cell's value and attribute bitmask; each attribute test ANDs the mask
 * with one of the public bit fields declared at the end.
 */
package com.brinera.ap;

/**
 * Helper class to find out various information for Data Cells
 */
public class HssDataAttributeHelper {

    /**
     * A cell counts as missing only when its value is exactly Double.MAX_VALUE.
     */
    public static boolean isMissing(double value) {
        return (value == Double.MAX_VALUE);
    }
    /**
     * No access means that neither the read-only bit 0x1 nor the read-write bit 0x2 is set; for
     * example, 0x400 gives true while 0x82 gives false.
     */
    public static boolean isNoAccess(int attribute) {
        return ((attribute & READONLY) == 0) && ((attribute & READWRITE) == 0);
    }

    /**
     * Each bit is tested independently, so attribute 0x3 makes both isReadOnly and isReadWrite
     * return true.
     */
    public static boolean isReadOnly(int attribute) {
        return (attribute & READONLY) != 0;
    }

    public static boolean isReadWrite(int attribute) {
        return (attribute & READWRITE) != 0;
    }

    public static boolean hasDrillThrough(int attribute) {
        return (attribute & HASDRILLTHROUGH) != 0;
    }

    public static boolean hasURLDrillThrough(int attribute) {
        return (attribute & HAS_URLDT) != 0;
    }
    public static int READONLY = 0x1;
    public static int READWRITE = 0x2;
    public static int HASDRILLTHROUGH = 0x80;
    public static int HAS_URLDT = 0x400;
}
