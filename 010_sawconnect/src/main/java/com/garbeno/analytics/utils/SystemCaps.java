package com.garbeno.analytics.utils;

/** What the machine offers, for defaults that scale with it. */
public class SystemCaps
{
	public static int numProcessors()
	{
		return Runtime.getRuntime().availableProcessors();
	}
}
