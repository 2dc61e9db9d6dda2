/*
 * Serializable name, value and int type triple that MemberCache.addProperty collects for a member;
 * nothing here interprets the type code.
 */
package com.brinera.ap.adm;

import java.io.Serializable;

public class PropertyCache implements Serializable
{
    String m_propertyName;
    String m_propertyValue;
    int    m_type;

    public PropertyCache( String propertyName,
                          String propertyValue,
                          int type )
    {
        m_propertyName = propertyName;
        m_propertyValue = propertyValue;
        m_type = type;
    }
}
