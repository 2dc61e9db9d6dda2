/*
 * Holds per-language translation data for one object in three parallel arrays whose size is fixed
 * at construction: a loaded flag and two strings for each language index. Every accessor checks
 * the index first, so reads outside the range return false or null and writes there are silently
 * dropped. With size 0 nothing is ever stored.
 */
package oracle.apps.fnd.functionSecurity;

import oracle.apps.fnd.common.VersionInfo;

class TL {
    public static final String RCS_ID = "$Header: TL.java 120.0 2005/05/07 09:32:22 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.functionSecurity");

    private boolean[] m_languageArray;
    private String[] m_translationArray1;
    private String[] m_translationArray2;
    
    TL(int size) {
        m_languageArray = new boolean[size];
        m_translationArray1 = new String[size];
        m_translationArray2 = new String[size];
    }

    boolean containsLanguage(int languageIndex) {
        if ((languageIndex >= 0) && (languageIndex < m_languageArray.length))
            return m_languageArray[languageIndex];
        else return false;
    }
    
    /**
     * Only sets the flag; the strings are stored separately through putTL1 and putTL2.
     */
    void putLanguage(int languageIndex) {
        if ((languageIndex >= 0) && (languageIndex < m_languageArray.length))
            m_languageArray[languageIndex] = true;
    }
    
    /**
     * Bounds are checked against the flag array, which has the same length as both string arrays.
     */
    String getTL1(int languageIndex) {
        if ((languageIndex >= 0) && (languageIndex < m_languageArray.length))
            return m_translationArray1[languageIndex];
        else return null;
    }

    String getTL2(int languageIndex) {
        if ((languageIndex >= 0) && (languageIndex < m_languageArray.length))
            return m_translationArray2[languageIndex];
        else return null;
    }
    
    void putTL1(int languageIndex, String translation) {
        if ((languageIndex >= 0) && (languageIndex < m_languageArray.length))
            m_translationArray1[languageIndex] = translation;
    }

    void putTL2(int languageIndex, String translation) {
        if ((languageIndex >= 0) && (languageIndex < m_languageArray.length))
            m_translationArray2[languageIndex] = translation;
    }
}
