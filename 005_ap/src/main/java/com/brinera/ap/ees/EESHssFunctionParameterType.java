/*
 * Holds one function parameter's name, description resource name, type code and class type, fixed
 * at construction and readable only within the package or by subclasses.
 */
package com.brinera.ap.ees;

public class EESHssFunctionParameterType {

    private String  m_rstName;
    private String  m_rstDescription;
    private int     m_iType;
    private int     m_iClassType;

    protected EESHssFunctionParameterType(String  rstName, 
                                          String  rstDescription, 
                                          int     iType, 
                                          int     iClassType) {
        m_rstName = rstName;
        m_rstDescription = rstDescription;
        m_iType = iType;
        m_iClassType = iClassType;
    }
    
    protected String getName() {
        return m_rstName; 
    }

    protected String getDescription() {
        return m_rstDescription; 
    }

    protected int getType() {
        return m_iType;
    }

    protected int getClassType() {
        return m_iClassType;
    }
}
