/*
 * Version constants; HssFactory.createADM(domId) passes MAJOR_VERSION and MINOR_VERSION on as its
 * defaults.
 */
package com.brinera.ap;

public class EAPVersion {

	public final static String VERSION_STRING = "11.1.2.2.000.0003";
    public final static int MAJOR_VERSION = 11;
	public static final int MINOR_VERSION = 1;
	public static final String ADM_JNI_VERSION = "950";
}
