/*
 * Describes one member property: its ID, display name, a packed type word and optional parallel
 * enumeration arrays. The low byte of m_iType is the base type. Bit 0x1000 marks a multi-value
 * property, and bit 0x2000 marks one that is not applicable to all members.
 */
package com.brinera.ap.adm;

import com.brinera.ap.memberquery.MemberPropertyType;

class QryMemberPropertyType implements MemberPropertyType
{
    int m_iType;
    String m_rstID;
    String m_rstDisplayName;
    int[] m_aiEnumInts;
    String[] m_arstEnumStrings;

    static final int HSSDRVR_TYPE_IS_MULTI_VALUE = 0x1000;
    static final int HSSDRVR_TYPE_HAS_STATUS     = 0x2000;

    public QryMemberPropertyType( String rstID, String rstDisplay, int iType )
        { m_rstID = rstID; m_rstDisplayName = rstDisplay; m_iType = iType; }

    public String getID() { return m_rstID; }

    public String getDisplayName() { return m_rstDisplayName; }

    public String getEnumString( int iEnum )
    {
        if (m_aiEnumInts == null) { return null; }
        // A linear scan of the parallel arrays. The result is null when no enumerations are set or
        // the code is absent. m_arstEnumStrings must be at least as long as m_aiEnumInts.
        int iIndex = -1; for (int i=0; i < m_aiEnumInts.length; i++) if (m_aiEnumInts[i]==iEnum) { iIndex=i; break; }
        if (iIndex < 0) return null;
        return m_arstEnumStrings[iIndex];
    }

    /**
     * Example: a packed type of 0x1003 gives getType 3, isArray true and isApplicableToAllMembers
     * true.
     */
    public int getType()  { return m_iType & 0xFF; }

    public boolean isArray() { return ((m_iType & HSSDRVR_TYPE_IS_MULTI_VALUE) > 0); }

    public boolean isApplicableToAllMembers() { return ((m_iType & HSSDRVR_TYPE_HAS_STATUS)==0); }

    /**
     * Ignores both arguments and returns the field array itself, so the same array is returned for
     * every member.
     */
    public int[] getEnumerationInts( int iMemberIndex, int iProperty )
    {
        return m_aiEnumInts;
    }

    public String[] getEnumerationStrings( int iMemberIndex, int iProperty )
    {
        return m_arstEnumStrings;
    }
}
