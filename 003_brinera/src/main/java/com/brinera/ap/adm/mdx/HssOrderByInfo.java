/*
 * Holds one sort key: the property to order by and a direction. convertToXML writes ASCENDING for
 * ASCENDING and DESCENDING for any other value.
 */
package com.brinera.ap.adm.mdx;

public class HssOrderByInfo {
    private String m_property;
    private int m_direction;
    
    public HssOrderByInfo(String property, int direction) {
        m_property = property;
        m_direction = direction;
    }
    
    public String getProperty() {
        return m_property;
    }
    
    public int getDirection() {
        return m_direction;
    }
    
    final static int ASCENDING = 0;
    final static int DESCENDING = 1;
}
