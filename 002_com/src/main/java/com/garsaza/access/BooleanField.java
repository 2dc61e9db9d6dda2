/*
 * Holds a boolean field value on top of NumberField, passing the fixed arguments 1, 1 and 0 after
 * the name. Setters clear the null flag kept by the superclass, and the numeric accessors report
 * true as 1 and false or null as 0, so the field can be read like any other number. readObject and
 * writeObject add one boolean after the superclass data.
 */
package com.garsaza.access;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Title: BooleanField
 * Description: Class representing the boolean SQL datatype.
 * 			Currently stubbed out as a single byte value.
 */
public class BooleanField extends NumberField
        implements Serializable
{
    private boolean m_value; // Typed value

    /**** Constructor ****/

    /**
     * Class constructor
     */

    public BooleanField(String pName, int pIsNullable) {
        super(pName, 1, 1, 0, pIsNullable);
        }
    public BooleanField(String pName) {
        super(pName, 1, 1, 0, 1);
        }

    public BooleanField(boolean pValue) {
        this("");
        setValue(pValue);
        }

    /**** Method section ****/

    /**
     * Object serialized read/write pair
     */
    public void readObject(ObjectInputStream pIn)
            throws IOException, ClassNotFoundException {
        super.readObject(pIn);
        m_value = pIn.readBoolean();
        }
    public void writeObject(ObjectOutputStream pOut)
            throws IOException {
        super.writeObject(pOut);
        pOut.writeBoolean(m_value);
        }


    /**
     * Value methods
     */
    public void setValue(String pValue) {
        setNull(pValue == null);
        if (pValue != null) {
            // Boolean parsing ignores case and only "true" gives true; "yes", "1" or "" all set
            // false while still marking the field non-null.
            m_value = new Boolean(pValue).booleanValue();
	    	}
        }

    public void setValue(Object pValue) {
        // Anything that is not a Boolean, null included, is ignored and leaves both the value and
        // the null flag unchanged.
        if (pValue instanceof Boolean) {
	        setNull(false);
            m_value = ((Boolean)pValue).booleanValue();
	    	}
        }

    public void setValue(boolean pValue) {
	    setNull(false);
        m_value = pValue;
        }

    public Object getValue() {
        return new Boolean(m_value);
        }

    /**
     * Value
     */
    public String toString() {
        return isNull()?"":(new Boolean(m_value)).toString();
        }

    public boolean booleanValue() {
        return isNull()? false : m_value;
        }
    public int intValue() {return isNull()?0:(m_value?1:0);}
    public double doubleValue() {return isNull()?0.0:(m_value?1:0);}
    public BigDecimal decimalValue() {
        return isNull()?(new BigDecimal(0)):(new BigDecimal(m_value?1:0));
        }
    }
