package com.garsaza.tools.TestTool.sample;

import java.awt.Dimension;
import java.util.StringTokenizer;

public class SampleTestToolMsg {
    private static final String classname = SampleTestToolMsg.class.getName();

    /**
     * Returns the key itself.
     *
     * @return String (defaultStr returned if the key is null or blank)
     */
    public String getMsg(String key, String defaultStr) {
        String cacheval;

        // No lookup is done: the key itself is the message, and defaultStr is used only for a null
        // or empty key.
        cacheval = key;

        if (cacheval == null || cacheval.length() == 0) {
            cacheval = defaultStr;
        }

        return(cacheval);
    }
    /**
     * getMsgKey() returns the first char of the supplied key followed by "KEY". If that is blank then
     * defaultKeyChar is used to define the key.
     *
     * @param key String
     * @param defaultKeyChar char
     * @return char
     */
    public char getMsgKey(String key, String defaultKeyChar) {
        char chr;
        String cacheval;

        // Returns the key's first character, so "open" gives 'o'. An empty key gives 'K', and a
        // null key becomes "nullKEY" and gives 'n'.
        cacheval = key + "KEY";

        if (cacheval == null || cacheval.length() == 0) {
            chr = defaultKeyChar.charAt(0);
        }
        else {
            chr = cacheval.charAt(0);
        }

        return(chr);
    }
    /**
     * getMsgSize() returns a int[] (array) parsed from the supplied key. If the key is blank then the
     * size supplied by defaultSizeStr will be used to determine the size.
     *
     * @param key String
     * @param defaultSizeStr String
     * @return int[]
     */
    public int [] getMsgSize(String key, String defaultSizeStr) {
        String cacheval;
        int [] sizes;

        // The key itself is parsed as the size, so "640,480" gives {640, 480}. A null or empty key
        // uses defaultSizeStr.
        cacheval = key;

        if (cacheval == null || cacheval.length() == 0) {
            cacheval = defaultSizeStr;
        }
        sizes = toArray(cacheval, 2);

        return(sizes);
    }
    /**
     * getMsgDim() returns a Dimension parsed from the supplied key. If the key is blank then the
     * size supplied by defaultSizeStr will be used to determine the size.
     *
     * @param key String
     * @param defaultSizeStr String
     * @return Dimension
     */
    public Dimension getMsgDim(String key, String defaultSizeStr) {
        int [] sizes;
        Dimension dim;

        sizes = getMsgSize(key, defaultSizeStr);
        // Missing parts come back as 0, so a key of "640" gives 640 by 0.
        dim = new Dimension(sizes[0], sizes[1]);

        return(dim);
    }
    /**
     * toArray(String) convert a string containing a number of numerics
     * separead by a comman ',' into an integer array.
     * Entries that are missing or cannot be parsed are left as 0.
     */
    static int[] toArray(String str, int size) {
        StringTokenizer tknFields;
        int [] aReturn;
        int idx;

        // Adjacent commas produce no empty token, so "640,,480" parses as {640, 480}.
        tknFields = new StringTokenizer(str, ",");

        aReturn = new int[size];


        // Number of tokens may differ from the requested size
        // create the array of ints from the str (, seperated)
        idx = 0;
        // Parsing stops at the first bad token, and that entry and all later ones stay 0. With
        // size 2, "640,x" gives {640, 0}.
        try {
            while (tknFields.hasMoreTokens() && idx < size) {
                // Extra tokens are ignored: "1,2,3" with size 2 gives {1, 2}. A token with spaces
                // does not parse.
                aReturn[idx++] = new Integer(tknFields.nextToken()).intValue();
            }
            for (int i = idx; i < size; i++) {
                aReturn[i] = 0;
            }

            return(aReturn);

        } catch (Exception ex) {
        }

        return(aReturn);
    }
}//end class
