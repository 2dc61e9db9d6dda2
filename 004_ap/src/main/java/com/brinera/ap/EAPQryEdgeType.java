/*
 * Integer codes for the query edges row, column, page and slicer, plus a count.
 */
package com.brinera.ap;

public final class EAPQryEdgeType {

    public final static int ROW = 0;
    public final static int COLUMN = 1;
    public final static int PAGE = 2;
    public final static int SLICER = 3;
    /**
     * Equals the number of edge codes above it, one past the highest code.
     */
    public final static int MAXEDGETYPES = 4;
}
