/*
 * Each LRO type has two names with the same value; for example, LROTYPE_URL_API and LROTYPE_URL
 * both hold "URL".
 */
package com.brinera.ap;

public final class EAPLROType {
	public final static String LROTYPE_CELLNOTE_API     	= "Cell Note";
	public final static String LROTYPE_CELLNOTE         	= "Cell Note";
	public final static String LROTYPE_WINAPP_API		    = "File";
	public final static String LROTYPE_FILE  				= "File";
	public final static String LROTYPE_URL_API				= "URL";
	public final static String LROTYPE_URL					= "URL";
}
