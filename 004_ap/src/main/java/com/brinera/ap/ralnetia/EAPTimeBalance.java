/*
 * Converts a time-balance name to a short code.
 */
package com.brinera.ap.ralnetia;

public final class EAPTimeBalance
{

    public static final String NONE = "None";
    public static final String FIRST = "First";
    public static final String LAST = "Last";
    public static final String AVERAGE = "Average";

    /**
     * The literals 0 to 3 equal ESS_TIMEBAL_NONE through ESS_TIMEBAL_AVG, so "Average" gives 3.
     * Any other text, including "average", gives -1, and null throws NullPointerException.
     */
    public static short getRalnetiaAPIConstants(String i_strTimeBalance)
    {
        if(i_strTimeBalance.equals("None"))
            return 0;
        if(i_strTimeBalance.equals("First"))
            return 1;
        if(i_strTimeBalance.equals("Last"))
            return 2;
        if(i_strTimeBalance.equals("Average"))
            return 3;
        else
            return -1;
    }
}
