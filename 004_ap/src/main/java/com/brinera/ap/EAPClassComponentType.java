/*
 * Integer indices 0 to 3 for component kinds; TOTAL holds 4, the number of kinds listed.
 */
package com.brinera.ap;

public final class EAPClassComponentType {
	public final static int TOTAL = 4;
	public final static int ASSOCIATION = 0;
	public final static int PROPERTY = 1;
	public final static int FUNCTION = 2;
	public final static int ACTION = 3;
}
