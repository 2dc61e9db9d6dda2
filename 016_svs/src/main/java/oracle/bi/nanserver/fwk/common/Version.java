/*
 * Parses the dotted string once into an int array and keeps the text for display. Comparison,
 * equality and hashing all use the numbers, with missing trailing parts counted as zero.
 */
package oracle.bi.nanserver.fwk.common;

import java.io.Serializable;

/** A dotted version such as "11.1.1.3", compared part by part as numbers. */
public class Version implements Comparable<Version>, Serializable
{
    private final int[] parts;
    private final String text;

    public Version(String text)
    {
        this.text = text;
        // split takes a regex, hence the escaped dot; a part that is not a number, such as "3a",
        // becomes 0.
        String[] s = text.split("\\.");
        parts = new int[s.length];
        for (int i = 0; i < s.length; i++)
        {
            try
            {
                parts[i] = Integer.parseInt(s[i].trim());
            }
            catch (NumberFormatException e)
            {
                parts[i] = 0;
            }
        }
    }

    public int compareTo(Version o)
    {
        // The shorter array is padded with zeros, so "11.1" equals "11.1.0" and "11.1" sorts below
        // "11.1.1".
        int n = Math.max(parts.length, o.parts.length);
        for (int i = 0; i < n; i++)
        {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < o.parts.length ? o.parts[i] : 0;
            if (a != b)
                return a < b ? -1 : 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Version && compareTo((Version)o) == 0;
    }

    @Override
    public int hashCode()
    {
        int h = 0;
        int n = parts.length;
        // Trailing zeros are skipped so that versions equal under compareTo, such as "11.1" and
        // "11.1.0", get the same hash.
        while (n > 0 && parts[n - 1] == 0)
            n--;
        for (int i = 0; i < n; i++)
            h = h * 31 + parts[i];
        return h;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
