/*
 * Integer access-level codes; READ_WRITE (3) equals READ_ONLY | WRITE_ONLY as bits.
 */
package com.brinera.ap;

public final class EAPAccessType {
	public final static int NO_ACCESS = 0;
	public final static int READ_ONLY = 1;
	public final static int WRITE_ONLY = 2;
	public final static int READ_WRITE = 3;
}
