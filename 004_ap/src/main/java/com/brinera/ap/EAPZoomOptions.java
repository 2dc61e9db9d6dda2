/*
 * Zoom option codes, with the levels numbered 1 through 7 and two single-bit values, 16 and 32.
 */
package com.brinera.ap;

public final class EAPZoomOptions {

    public final static int NEXTLEVEL = 1;
    public final static int ALLLEVELS = 2;
    public final static int BOTTOMLEVEL = 3;
    public final static int SIBLEVEL = 4;
    public final static int SAMELEVEL = 5;
    public final static int SAMEGENERATION = 6;
    public final static int CALCLEVEL = 7;
    /**
     * 16 and 32 each use one bit above the three bits that hold 1 through 7, so OR-ing one of them
     * with a level code overlaps nothing; for example, 1 | 16 gives 17.
     */
    public final static int WITHIN_SELECTED_GROUP = 16;
    public final static int NOT_INCLUDE_SELECTION = 32;
}
