/*
 * Holds one member's fixed attributes plus two extra lists of name/value pairs, all as strings.
 * One list is for pairs flagged as member properties and the other for the rest; both lists are
 * created lazily. addProperty routes a ClassType name, in any case, into a dedicated field for its
 * side and appends everything else to that side's list. getProperty answers five built-in names
 * first, then searches the member list before the other list and returns the first
 * case-insensitive match. getStringArray collects every match from both lists, in that same order.
 */
package com.brinera.ap.adm;

import java.util.Vector;

/**
 * Simple class to hold a nature member property values.
 * May also include pre-7.1 HR properties stuck against member names too.
 * All property values are String, simple types being converted to strings.
 *
 */
class Pre71MemberProperty
{
    String m_rstName;
    String m_rstKey;
    String m_rstDesc;
    short m_iLevel;
    short m_iGen;
    /**
     * Set only by addProperty with bIsMem true and a ClassType name; null until then.
     */
    String m_rstMemberClassType;
    /**
     * Set only by addProperty with bIsMem false and a ClassType name.
     */
    String m_rstHRClassType;
    Vector m_avMemberOtherProperties;
    Vector m_avHROtherProperties;

    /**
     * Both property lists stay null until addProperty first needs one.
     */
    Pre71MemberProperty( String rstName,
                         String rstKey,
                         String rstDesc,
                         short iLevel,
                         short iGen
                        )
    {
        m_rstName = rstName;
        m_rstKey = rstKey;
        m_rstDesc = rstDesc;
        m_iLevel = iLevel;
        m_iGen = iGen;
    }

    void addProperty( String rstName,
                      String rstValue,
                      boolean bIsMem )
    {
        if (bIsMem)
        {
            // A second ClassType for the same side overwrites the first rather than being queued.
            if ("ClassType".equalsIgnoreCase(rstName))
            {
                m_rstMemberClassType = rstValue;
            }
            else
            {
                // Lazy creation; the lookups below test for null before they iterate.
                if (m_avMemberOtherProperties == null)
                {
                    m_avMemberOtherProperties = new Vector();
                }
                m_avMemberOtherProperties.addElement( new Pre71OtherProperty(rstName,rstValue) );
            }
        }
        else
        {
            if ("ClassType".equalsIgnoreCase(rstName))
            {
                m_rstHRClassType = rstValue;
            }
            else
            {
                if (m_avHROtherProperties == null)
                {
                    m_avHROtherProperties = new Vector();
                }
                m_avHROtherProperties.addElement( new Pre71OtherProperty(rstName,rstValue) );
            }
        }
    }

    /** Get the first encompassed property, or null if none */
    String getProperty( String rstName )
    {
        // A null name matches none of the built-ins or list entries, so the method returns null.
        // For ClassType, the member-side field is returned even when null, and the non-member
        // ClassType field is not consulted.
        if      ("Name".equalsIgnoreCase(rstName)) return m_rstName;

        else if ("ClassType".equalsIgnoreCase(rstName)) return m_rstMemberClassType;

        else if ("Level".equalsIgnoreCase(rstName)) return "" + m_iLevel;

        else if ("Gen".equalsIgnoreCase(rstName)) return "" + m_iGen;

        else if ("Description".equalsIgnoreCase(rstName)) return m_rstDesc;

        // Member-side pairs win over the others, and within a list the earliest added pair with
        // that name wins.
        if (m_avMemberOtherProperties != null)
        {
            for (int i = 0; i < m_avMemberOtherProperties.size(); i++)
            {
                Pre71OtherProperty rP = (Pre71OtherProperty)m_avMemberOtherProperties.elementAt(i);
                if (rP.m_rstPropertyName.equalsIgnoreCase(rstName))
                {
                    return rP.m_rstPropertyValue;
                }
            }
        }
        if (m_avHROtherProperties != null)
        {
            for (int i = 0; i < m_avHROtherProperties.size(); i++)
            {
                Pre71OtherProperty rP = (Pre71OtherProperty)m_avHROtherProperties.elementAt(i);
                if (rP.m_rstPropertyName.equalsIgnoreCase(rstName))
                {
                    return rP.m_rstPropertyValue;
                }
            }
        }

        return null;
    }

    /**
     * Looks only in the two lists, so built-in names such as Name or Level, and ClassType, yield
     * an empty array. The result is never null; with no match it has length zero.
     */
    String[] getStringArray( String rstName )
    {
        Vector rv = new Vector();
        if (m_avMemberOtherProperties != null)
        {
            for (int i = 0; i < m_avMemberOtherProperties.size(); i++)
            {
                Pre71OtherProperty rP = (Pre71OtherProperty)m_avMemberOtherProperties.elementAt(i);
                if (rP.m_rstPropertyName.equalsIgnoreCase(rstName))
                {
                    rv.addElement( rP.m_rstPropertyValue );
                }
            }
        }
        if (m_avHROtherProperties != null)
        {
            for (int i = 0; i < m_avHROtherProperties.size(); i++)
            {
                Pre71OtherProperty rP = (Pre71OtherProperty)m_avHROtherProperties.elementAt(i);
                if (rP.m_rstPropertyName.equalsIgnoreCase(rstName))
                {
                    rv.addElement( rP.m_rstPropertyValue );
                }
            }
        }
        // Copies into a plain String array, keeping member-side values ahead of the others.
        String[] arst = new String[rv.size()];
        for (int i = 0; i < arst.length; i++) arst[i] = (String)rv.elementAt(i);
        return arst;
    }
}
