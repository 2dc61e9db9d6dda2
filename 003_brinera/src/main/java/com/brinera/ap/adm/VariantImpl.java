package com.brinera.ap.adm;

import com.brinera.ap.dataquery.Variant;

import java.util.Date;

/**
 * A variant is simply a return type which can represent multiple data types.  Implements 
 * <CODE>com.brinera.ap.dataquery.Variant</CODE>.  See that class for methods.
 *
 * @see com.brinera.ap.dataquery.Variant
 */

public class VariantImpl implements Variant {

    /**
     * The no-arg constructor leaves these at 0.0, 0 and null.
     */
    private double m_dblValue;                 // double value
    private int    m_iDataType;                // data type
    private String m_sValue;                   // string value (returned by getSmartListString)


    // Required default constructor (no-arg constructor)

    public VariantImpl() 
    {}


    // Construct a variant with members set. 
    public VariantImpl(double dblValue, int iDataType, String sValue) {
        super();
        m_iDataType = iDataType;
        m_dblValue = dblValue;
        m_sValue = sValue;
    }



    // 
    // -----------------------------------------------------------------------------------------
    // Public methods as defined in interface com.brinera.ap.dataquery.Variant are below.
    // -----------------------------------------------------------------------------------------
    //

    public int getDataType() {
        return m_iDataType;
    }


    /**
     * Returns the stored reference, which is null for a variant built with the no-arg constructor.
     */
    public String getSmartListString() {
        return m_sValue;
    }


    public double getDouble() {
        return m_dblValue;
    }

    // The stored value is truncated to whole units and scaled by 1000 to milliseconds.
    public long getDateAsLong() {
        return ((long)m_dblValue) * 1000;
    }

    public Date getDate() {
        // Uses the same conversion as getDateAsLong. The cast truncates toward zero: 86400.9 gives
        // 86400000 ms, and -1.5 gives -1000 ms.
        return new Date(((long)m_dblValue) * 1000);
    }


    //
    // -----------------------------------------------------------------------------------------
    // Package-private setters allow a Variant to be reused.
    // -----------------------------------------------------------------------------------------
    //

    void setDouble(double dblValue) {
        m_dblValue = dblValue;
    }


    void setString(String sValue) {
        m_sValue = sValue;
    }


    /**
     * Changing the type does not clear or convert the stored double or string, so a reused variant
     * needs its matching value set as well.
     */
    void setDataType(int iDataType) {
        m_iDataType = iDataType;
    }

}
