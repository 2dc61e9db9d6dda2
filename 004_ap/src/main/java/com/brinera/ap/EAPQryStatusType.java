/*
 * Query status codes, where each state has an HSSQRY_ name and a QRY_ name with the same value:
 * invalid 0, modified 1, validating 2, valid 3.
 */
package com.brinera.ap;

public final class EAPQryStatusType {


    public static int HSSQRY_INVALID = 0;
    public static int QRY_INVALID = 0;
    public static int HSSQRY_MODIFIED = 1;
    public static int QRY_MODIFIED = 1;
    public static int HSSQRY_VALIDATING = 2;
    public static int QRY_VALIDATING = 2;
    public static int HSSQRY_VALID = 3;
    public static int QRY_VALID = 3;
}
