package com.brinera.ap.ees;

/**
 * Cursor result codes. HAS_MORE means a batch was returned, even when that batch is the last one.
 */
public class EESHssReturnType
{
	// codes that will be returned to caller
    public static final int HAS_MORE = 0;
    /**
     * Evaluates to 1, which keeps it distinct from HAS_MORE (0) and ERROR (-1).
     */
    public static final int NO_MORE = HAS_MORE + 1;
    public static final int ERROR = -1;
}
