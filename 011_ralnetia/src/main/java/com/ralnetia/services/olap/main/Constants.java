package com.ralnetia.services.olap.main;

/**
 * Settings of the server's main interface.
 */
public class Constants
{
	/**
	 * True when the server runs in Java only, without the native libraries: native field
	 * initialisers are then skipped. This deployment ships no native libraries.
	 */
	public static boolean getDirectOnly()
	{
		return true;
	}
}
