package com.garsaza.accessui;

/**
 * Helpers of the data access dialogs.
 */
public class Utility {

    /**
     * Breaks a message into lines of at most pWidth characters, at spaces
     * where it can; a null message gives an empty string.
     */
    public static String breakLine(String pText, int pWidth) {
        if (pText == null) {
            return "";
        }
        StringBuffer out = new StringBuffer();
        int lineStart = 0;
        String[] words = pText.split(" ");
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            int lineLength = out.length() - lineStart;
            if (lineLength > 0 && lineLength + 1 + word.length() > pWidth) {
                out.append('\n');
                lineStart = out.length();
            } else if (lineLength > 0) {
                out.append(' ');
            }
            while (word.length() > pWidth) {
                out.append(word.substring(0, pWidth)).append('\n');
                lineStart = out.length();
                word = word.substring(pWidth);
            }
            out.append(word);
            int nl = word.lastIndexOf('\n');
            if (nl >= 0) {
                lineStart = out.length() - (word.length() - nl - 1);
            }
        }
        return out.toString();
    }
}
