/*
 * Edge indices run from ROW (0) to SLICER (3); MAX (4) is one past the last index.
 */
package com.brinera.ap;

public final class EAPEdges {
    public final static int MAX			        	= 4;
    public final static int ROW						= 0;
    public final static int COL						= 1;
    public final static int PAGE						= 2;
    public final static int SLICER					= 3;
}
