/*
 * A name and value string pair that Pre71MemberProperty stores in its lists and matches by name,
 * ignoring case.
 */
package com.brinera.ap.adm;

class Pre71OtherProperty
{
    String m_rstPropertyName;
    String m_rstPropertyValue;

    public Pre71OtherProperty( String rstName, String rstValue )
    {
        m_rstPropertyName = rstName;
        m_rstPropertyValue = rstValue;
    }
}
