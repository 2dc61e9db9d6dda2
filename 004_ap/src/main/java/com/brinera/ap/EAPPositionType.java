/*
 * Position codes; AFTER is an alias of RELATIVE (2), so the two compare equal.
 */
package com.brinera.ap;

public final class EAPPositionType {
    public static final int BEGIN = 0;
    public static final int END = 1;
    public static final int RELATIVE = 2;
    public static final int AFTER = RELATIVE;
    public static final int BEFORE = 3;
}
