package com.garbeno.analytics.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Feeds settings into a message digest so that equal settings give equal hashes. Every value is
 * preceded by a marker, so a missing value and an empty one differ.
 */
public class EncryptionUtils
{
	public static void addToMessageDigest(MessageDigest md, int n)
	{
		md.update(new byte[] { 'i', (byte)(n >>> 24), (byte)(n >>> 16), (byte)(n >>> 8), (byte)n });
	}

	public static void addToMessageDigest(MessageDigest md, long l)
	{
		md.update((byte)'l');
		for (int i = 56; i >= 0; i -= 8)
			md.update((byte)(l >>> i));
	}

	public static void addToMessageDigest(MessageDigest md, boolean b)
	{
		md.update(new byte[] { 'b', (byte)(b ? 1 : 0) });
	}

	public static void addToMessageDigest(MessageDigest md, Charset charset, String s)
	{
		if (s == null)
		{
			md.update((byte)'n');
			return;
		}
		byte[] bytes = s.getBytes(charset);
		addToMessageDigest(md, bytes.length);
		md.update(bytes);
	}

	public static void addToMessageDigest(MessageDigest md, Charset charset, String[] arr)
	{
		addArrayToMessageDigest(md, charset, arr);
	}

	/** Adds each element's string form. */
	public static void addArrayToMessageDigest(MessageDigest md, Charset charset, Object[] arr)
	{
		if (arr == null)
		{
			md.update((byte)'N');
			return;
		}
		addToMessageDigest(md, arr.length);
		for (Object o : arr)
			addToMessageDigest(md, charset, o == null ? null : o.toString());
	}

	/**
	 * Adds the file's canonical path and its last modification time, so a changed key store
	 * gives another hash.
	 */
	public static void addFilePathToMessageDigest(MessageDigest md, Charset charset, String strPath)
	{
		if (strPath == null)
		{
			md.update((byte)'n');
			return;
		}
		File f = new File(strPath);
		String strCanonical;
		try
		{
			strCanonical = f.getCanonicalPath();
		}
		catch (IOException e)
		{
			strCanonical = f.getAbsolutePath();
		}
		addToMessageDigest(md, charset, strCanonical);
		addToMessageDigest(md, f.lastModified());
	}
}
