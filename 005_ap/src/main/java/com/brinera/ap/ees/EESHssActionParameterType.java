/*
 * Holds one action parameter's name, description, integer data type, style and optional flag, all
 * fixed by the constructor; the constructor and getters are protected, so only code in this
 * package or a subclass can build or read one.
 */
package com.brinera.ap.ees;

/**
 * Describes a parameter of an APS action
 */

public class EESHssActionParameterType  {

    private String m_rstName;
    private String m_rstDescription;
    private int    m_iDataType;
    private int    m_iStyle;
    /**
     * Stored as an int rather than a boolean, and no range is checked here.
     */
    private int    m_iIsOptional;

    protected EESHssActionParameterType(
        String    rstName,
        String    rstDescription,
        int       iDataType,
        int       iStyle,
        int       iIsOptional)  {

        this.m_rstName        = rstName;
        this.m_rstDescription = rstDescription;
        this.m_iDataType      = iDataType;
        this.m_iStyle         = iStyle;
        this.m_iIsOptional    = iIsOptional;
    }

    protected String getName()       { return m_rstName; }
    protected String getDescription(){ return m_rstDescription; }
    protected int    getDataType()   { return m_iDataType; }
    protected int    getStyle()      { return m_iStyle; }
    protected int    getIsOptional() { return m_iIsOptional; }
}
