/*
 * Cuts a bracketed, joined name down to its last bracketed part.
 */
package com.brinera.ap.ralnetia;

public class NameHelper
{

    public NameHelper()
    {
    }

    public static String getSimpleName(String sz)
    {
        // A "].[" anywhere wins over the other two separators: "[A]@[B].[C]" gives "C".
        int i = sz.lastIndexOf("].[");
        if(i == -1)
        {
            i = sz.lastIndexOf("]@[");
            if(i == -1)
                i = sz.lastIndexOf("]|[");
            if(i == -1)
                return sz;
        }
        // skip the three-character separator and drop the closing bracket
        return sz.substring(i + 3, sz.length() - 1);
    }
}
