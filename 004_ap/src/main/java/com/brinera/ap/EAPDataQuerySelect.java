/*
 * Select values for data queries: "*" selects everything, "value" only the value.
 */
package com.brinera.ap;

public final class EAPDataQuerySelect {
	public final static String ALL				= "*";
	public final static String VALUE_ONLY	= "value";
}
