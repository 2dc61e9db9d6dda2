package com.garsaza.access;

import java.io.Serializable;

/**
 * Title: BitField
 * Description: Class representing the binary SQL datatype.
 */
public class BitField extends Field
        implements Serializable
{
    private String m_value; // Typed value - right now this is NOT correct - should be a bitstring.

    /**** Constructor ****/

    /**
     * Class constructor
     */

    public BitField(String pName, int pSize, int pIsNullable) {
        super(pName, 1, pSize, pIsNullable);
        }

    public BitField(String pValue) {
        // The nullable flag is 1. A null value throws on length() before setValue runs.
        super("", 1, pValue.length(), 1);
        setValue(pValue);
        }
    /**** Method section ****/

    /**
     * Value methods
     */
    public void setValue(Object pValue) {
        // Values that are not strings, null included, are ignored and leave the field unchanged.
        if (pValue instanceof String) {
            setNull(false);
            m_value = (String)pValue;
	    	}
        }

    public void setValue(String pValue) {
        setNull(pValue == null);
        m_value = pValue;
        }

    public Object getValue() {
        // Returns the stored string without checking the null flag.
        return m_value;
        }

    /**
     * Value
     */
    public String toString() {
        // A null field reads as an empty string.
        if (isNull()) return "";
        return m_value;
        }
    }
