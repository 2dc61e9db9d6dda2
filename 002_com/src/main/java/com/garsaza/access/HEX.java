package com.garsaza.access;

/**
 * Some simple utility methods for HEXadecimal strings of len 2*n.
 * Hexadecimal digits are 0..9 A..F a..f:
 */
public class HEX
{
	/**
	 * Tells whether or not a string is an ASCII Hex String
	 * @param s the string to check
	 * @return true if a valid hex string
	 */
	public static boolean isHexAscii(String s)
	{
		// Both null and empty give false. Odd-length strings of hex digits pass.
		if (s == null) return false;
		if (s.length() == 0) return false;

		for (int i = 0; i < s.length(); i++)
		{
			if (toDataNibble(s.charAt(i)) < 0)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * String String "c001d00d", byte[4] b={c0,01,d0,0d};
	 */
	public static String data2hex(byte[] data)
	{
		if (data == null)
		{
			return NULL;
		}
		int len = data.length;
		StringBuffer buf = new StringBuffer(len * 2);
		for (int pos = 0; pos < len; pos++)
		{
			// The byte promotes to a sign-extended int, so the 0x0F mask is needed after the
			// shift. For example, 0xc0 gives "c0", high nibble first.
			buf.append(toHexDigit((data[pos] >>> 4) & 0x0F));
			buf.append(toHexDigit(data[pos] & 0x0F));
		}
		return buf.toString();
	}

	/**
	 * String String "c001d00d", byte[4] b={c0,01,d0,0d};
	 */
	public static byte[] hex2data(String str)
	{
		// Null gives an empty array, and an odd trailing character is dropped (len / 2). An
		// invalid character gives -1, which the masks turn into nibble 0xF.
		if (str == null)
		{
			return new byte[0];
		}
		int len = str.length();
		char[] hex = str.toCharArray();
		byte[] buf = new byte[len / 2];
		for (int pos = 0; pos < len / 2; pos++)
		{
			buf[pos] = (byte) ((toDataNibble(hex[2 * pos]) << 4) & 0xF0
				| toDataNibble(hex[2 * pos + 1]) & 0x0F);
		}
		return buf;
	}

	private static char toHexDigit(int i)
	{
		return HEX_DIGITS[i];
	}

	/**
	 * @return a value 0..15 or -1 if char is illegal
	 */
	private static byte toDataNibble(char c)
	{
		if ('0' <= c && c <= '9')
		{
			return (byte) ((byte) c - (byte) '0');
		}
		if ('a' <= c && c <= 'f')
		{
			return (byte) ((byte) c - (byte) 'a' + 10);
		}
		if ('A' <= c && c <= 'F')
		{
			return (byte) ((byte) c - (byte) 'A' + 10);
		}
		return -1;
	}

	/**
	 * Looks into a few bytes at start and end of an arrray only.
	 */
	public static String quick(byte[] b, int len)
	{
		if (b == null)
		{
			return NULL;
		}
		String middle = "..";
		byte[] end = new byte[3];
		// middle.length() / 2 is 1, so with len 8 an array shorter than 12 bytes is printed whole.
		// Otherwise the output is the first len bytes, "..", and the last 3.
		if (b.length < len + middle.length() / 2 + end.length)
		{
			return data2hex(b);
		}
		byte[] start = new byte[len];
		for (int j = 0; j < start.length; j++)
		{
			start[j] = b[j];
		}
		int j = 0;
		for (int i = b.length - end.length; i < b.length; i++, j++)
		{
			end[j] = b[i];
		}
		return data2hex(start) + middle + data2hex(end);
	}

	/**
	 * Same as quick(b, 8): the first 8 bytes, "..", and the last 3 bytes.
	 */
	public static String quick(byte[] b)
	{
		return quick(b, 8);
	}

	/**
	 * Intended for printing information, replace anything unprintable by HEX.
	 */
	public static String printable(byte[] data)
	{
		if (data == null)
		{
			return "<undef>";
		}
		int len = data.length;
		for (int pos = 0; pos < len; pos++)
		{
			// Bytes are signed, so every byte from 0x80 up is negative and is caught by the 0x20
			// test. Only CR, LF and tab are allowed below 0x20.
			if (0x20 > data[pos] || data[pos] > 0xEF)
			{
				if (data[pos] != 13 && data[pos] != 10 && data[pos] != 9)
				{
					return data2hex(data);
				}
			}
		}
		return new String(data);
	}

	/**
	 * Replaces anything unprintable by periods '.'.
	 */
	public static String dotable(byte[] data)
	{
		if (data == null)
		{
			return "<undef>";
		}
		int len = data.length;
		for (int pos = 0; pos < len; pos++)
		{
			if (0x20 > data[pos] || data[pos] > 0xEF)
			{
				if (data[pos] != 13 && data[pos] != 10 && data[pos] != 9)
				{
					// Overwrites the caller's array in place.
					data[pos] = '.';
				}
			}
		}
		return new String(data);
	}

	/**
	 * String representation of 1byte.
	 */
	public static String toString(byte x)
	{
		char[] cs = new char[2];
		cs[0] = toHexDigit(((x >>> 4) & 0xF));
		cs[1] = toHexDigit((x & 0xF));
		return new String(cs);
	}

	/**
	 * String representation of 4bytes.
	 */
	public static String toString(int x)
	{
		char[] cs = new char[8];
		// Gives 8 digits, most significant first, using an unsigned shift. For example, -1 gives
		// "ffffffff".
		for (int i = 7; i >= 0; i--, x >>>= 4)
		{
			cs[i] = toHexDigit(x & 0xF);
		}
		return new String(cs);
	}

	/**
	 * String representation of 2x4bytes.
	 */
	public static String toString(long x)
	{
		char[] cs = new char[16];
		for (int i = 15; i >= 0; i--, x >>>= 4)
		{
			cs[i] = toHexDigit((int) x & 0xF);
		}
		return new String(cs);
	}

	/**
	 * Testing.
	 */
	public static void main(String[] args)
		throws Exception
	{
		args = null;

		String s = "c001d00d";
		byte[] b =
			{ (byte) 0xc0, (byte) 0x01, (byte) 0xd0, (byte) 0x0d };

		// data -> HEX
		String test = data2hex(b).toLowerCase();
		if (!test.equals(s))
		{
			throw new Exception("data2hex " + s + " failed: " + test);
		}

		// HEX -> data
		byte[] ttt = hex2data(s);
		for (int i = 0; i < b.length; i++)
		{
			if (ttt[i] != b[i])
			{
				throw new Exception("hex2data " + s + " failed: "
					+ data2hex(ttt) + " (byte " + i + ")");
			}
		}

		System.err.println("Tests Passed.");
		System.exit(0);
	}

	// PRIVATE

	private static final char[] HEX_DIGITS =
	{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
		'f' };

	final static String NULL = "<null>";
}
