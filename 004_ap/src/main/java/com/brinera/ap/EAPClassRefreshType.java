/*
 * Refresh flags are powers of two, combinable with OR; SELF | PROPERTY gives 3.
 */
package com.brinera.ap;

public final class EAPClassRefreshType {
	public final static int SELF = 1;
	public final static int PROPERTY = 2;
	public final static int ASSOCIATION = 4;
	public final static int ACTION = 8;
	public final static int FUNCTION = 16;
}
