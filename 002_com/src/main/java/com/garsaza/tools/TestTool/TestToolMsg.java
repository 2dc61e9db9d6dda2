package com.garsaza.tools.TestTool;

import com.garsaza.comutil.Msg;

import java.awt.Dimension;
import java.util.StringTokenizer;

public class TestToolMsg
    extends Msg
    implements TestToolInt {
    /**
     * The fully qualified class name is the bundle name used for every lookup in this class.
     */
    private static final String classname = TestToolMsg.class.getName();

    /**
     * Returns the string related to the key using the classname for the TestTool.
     *
     * @return String (defaultStr returned if no value or returned result is blank)
     */
    public String getMsg(String key, String defaultStr) {
        String cacheval;

        // Both null and an empty string fall back to defaultStr.
        cacheval = getString(classname, key);

        if (cacheval == null || cacheval.length() == 0) {
            cacheval = defaultStr;
        }

        return(cacheval);
    }
    /**
     * getMsgKey() returns the message key as a char for the supplied key. If the result returned is a blank then the key
     * supplied defaultKeyChar is used to define the key.
     *
     * @param key String
     * @param defaultKeyChar char
     * @return char
     */
    public char getMsgKey(String key, String defaultKeyChar) {
        char chr;
        String cacheval;

        // The lookup key gets "KEY" appended, so "open" reads "openKEY". Only the first character
        // of the value is used.
        cacheval = getString(classname, key + "KEY");

        if (cacheval == null || cacheval.length() == 0) {
            // defaultKeyChar must not be empty, or charAt throws.
            chr = defaultKeyChar.charAt(0);
        }
        else {
            chr = cacheval.charAt(0);
        }

        return(chr);
    }
    /**
     * getMsgSize() returns a int[] (array) for the supplied key. If the result returned is a blank then the key. Size
     * supplied by defaultSizeStr will be used to determine the size.
     *
     * @param key String
     * @param defaultSizeStr String
     * @return int[]
     */
    public int [] getMsgSize(String key, String defaultSizeStr) {
        String cacheval;
        int [] sizes;

        cacheval = getString(classname, key);

        if (cacheval == null || cacheval.length() == 0) {
            cacheval = defaultSizeStr;
        }
        // Always returns exactly two entries, whatever the string holds.
        sizes = toArray(cacheval, 2);

        return(sizes);
    }
    /**
     * getMsgDim() returns a Dimension for the supplied key. If the result returned is a blank then the key. Size
     * supplied by defaultSizeStr will be used to determine the size.
     *
     * @param key String
     * @param defaultSizeStr String
     * @return Dimension
     */
    public Dimension getMsgDim(String key, String defaultSizeStr) {
        int [] sizes;
        Dimension dim;

        sizes = getMsgSize(key, defaultSizeStr);
        // Missing parts come back as 0, so "700" gives a Dimension of 700 by 0.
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

        // Adjacent commas produce no empty token, so "700,,425" parses as {700, 425}.
        tknFields = new StringTokenizer(str, ",");

        aReturn = new int[size];


        // Number of tokens may differ from the requested size
        // create the array of ints from the str (, seperated)
        idx = 0;
        // Parsing stops at the first bad token, and that entry and all later ones stay 0. With
        // size 2, "700,x" gives {700, 0}.
        try {
            while (tknFields.hasMoreTokens() && idx < size) {
                // Extra tokens are ignored: "1,2,3" with size 2 gives {1, 2}. A token with spaces
                // such as " 425" does not parse.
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
}
