package com.brinera.bqd.xml;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Title: EscapeEngine
 */

final class EscapeEngine
{

    /**** Data section ****/
    
    private String m_chars = null;
    private String[] m_replacements = null;
    
    /**** Constructor ****/
    
    /**
     * Class constructor; each rule is the character to escape followed by its replacement.
     */
    EscapeEngine(String[] pEscapeRules) {
        int len = (pEscapeRules == null)?0:pEscapeRules.length;
        StringBuffer s = new StringBuffer(len);
        List r = new Vector(len);
        for (int i = 0; i < len; i++) {
            // Null or empty rules are skipped, so each character in m_chars keeps the same index
            // as its replacement.
            if ((pEscapeRules[i] == null) || (pEscapeRules[i].length() <= 0))
                continue;
            // The first character is the one to escape and the rest is its replacement, so "<&lt;"
            // maps '<' to "&lt;".
            s.append(pEscapeRules[i].charAt(0));
            r.add(pEscapeRules[i].substring(1));
        }  
        m_chars = s.toString();
        m_replacements = (String[])r.toArray(new String[r.size()]);
    }
    
    /**** Method section ****/

    /**
     * Value 
     */
    public String toString() {
        StringBuffer v = new StringBuffer("Rules:");
        if (m_replacements == null) return v.toString();
        for (int i = 0; i < m_replacements.length; ++i) {
            if (i == 0)
                v.append(" '");
            else
                v.append(", '");
            v.append(m_chars.charAt(i));
            v.append("'='");
            v.append(m_replacements[i]);
            v.append('\'');
        }
        return v.toString();
    }
    /**
     * Escape 
     */
    final String escape(String pBuf) 
    {
        String t = null;
        int p = 0;
        StringBuffer a = new StringBuffer(pBuf.length());
        // Delimiters come back as one-character tokens, so only escaped characters are found in
        // m_chars and other text passes through. For example, "a<b" gives "a&lt;b". If a character
        // has two rules, the first one wins.
        for (StringTokenizer st = new StringTokenizer(pBuf, m_chars, true); st.hasMoreTokens(); ) {
            t = st.nextToken();
            p = m_chars.indexOf(t);
            if (p < 0) {
                a.append(t);
                continue;
            }
            a.append(m_replacements[p]);
        }
        return a.toString();
    }
}
