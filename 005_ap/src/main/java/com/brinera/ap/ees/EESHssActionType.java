/*
 * Holds an action's name, description, integer data type and style, plus a Vector of its parameter
 * descriptions, all set once by the protected constructor and read back through protected getters.
 */
package com.brinera.ap.ees;

import java.util.Vector;

/**
 * Describes an APS action and its parameters
 */

public class EESHssActionType  {

    private String m_rstName;
    private String m_rstDescription;
    private int    m_iDataType;
    private int    m_iStyle;
    /**
     * May be null, which the parameter getters treat as having no parameters; elements are cast to
     * EESHssActionParameterType when read.
     */
    private Vector m_rvParameters;

    protected EESHssActionType(
        String rstName,
        String rstDescription,
        int iDataType,
        int iStyle,
        Vector rvParameters)  {

        this.m_rstName        = rstName;
        this.m_rstDescription = rstDescription;
        this.m_iDataType      = iDataType;
        this.m_iStyle         = iStyle;
        // The Vector is stored by reference, so later changes the caller makes to it show through
        // the getters.
        this.m_rvParameters   = rvParameters;
    }

    protected String getName()                      { return m_rstName; }
    protected String getDescription()               { return m_rstDescription; }
    protected int    getDataType()                  { return m_iDataType; }
    protected int    getStyle()                     { return m_iStyle; }
    protected int    getParameterCount()            { return (m_rvParameters == null ? 0 : m_rvParameters.size()); }
    /**
     * With a null Vector this returns null for any index; otherwise an index outside 0 to
     * getParameterCount()-1 makes elementAt throw ArrayIndexOutOfBoundsException.
     */
    protected EESHssActionParameterType getParameter(int i)  { return (m_rvParameters == null ? null : (EESHssActionParameterType)m_rvParameters.elementAt(i)); }
}
