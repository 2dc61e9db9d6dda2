/*
 * Select field names for member queries; GENERATION and LEVEL are upper case, while Name and
 * Description are mixed case.
 */
package com.brinera.ap;

public final class EAPMemberQuerySelect {
	public final static String ALL				= "*";
	public final static String NAME		 		= "Name";
    public final static String DESCRIPTION	   	= "Description";
    public final static String GENERATION	   	= "GENERATION";
    public final static String LEVEL	   		= "LEVEL";
}
