/*
 * Serializable holder for one member's name, key, description, level and generation, plus a
 * growable list of PropertyCache entries appended through addProperty.
 */
package com.brinera.ap.adm;

import com.brinera.utility.HssVector;

import java.io.Serializable;

public class MemberCache implements Serializable
{
    String m_name;
    String m_key;
    String m_descripton;
    short  m_generation;
    short  m_level;
    HssVector m_properties;

    /**
     * The parameter order puts level before generation; both are short, so swapped arguments
     * compile silently.
     */
    public MemberCache( String name,
                        String key,
                        String description,
                        short level,
                        short generation )
    {
        m_name = name;
        m_key = key;
        m_descripton = description;
        m_generation = generation;
        m_level = level;
        // Created empty here so addProperty can append without a null check.
        m_properties = new HssVector();
    }

    public void addProperty( PropertyCache property )
    {
        m_properties.addElement(property);
    }
}
