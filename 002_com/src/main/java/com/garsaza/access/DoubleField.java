package com.garsaza.access;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

/**
* DoubleField is a value class representing an doule value of a database column.
*/
public class DoubleField extends NumberField implements Serializable {

/**
* Double value of database column.
*/
    private double m_doubleValue;

/**
* Create a DoubleField object using the nullable status.
* @param isNullable Nullable status of the DoubleField object; 1 is nullable, 0 is not.
*/
    public DoubleField(String name, int isNullable) {
        // No value is set here, so m_doubleValue starts at 0.0.
        super(name, MAXLEN, MAXLEN, MAXLEN, isNullable);
    }

/**
* Create a nullable DoubleField object using the name given.
* @param name Name of the DoubleField Object.
*/
    public DoubleField(String name) {
        super(name, MAXLEN, MAXLEN, MAXLEN, 1);
    }

    /**
    * Read the object in from the stream.
    */
    public void readObject(ObjectInputStream pIn) throws IOException, ClassNotFoundException {
        // The superclass data comes first, then the double, the order writeObject writes.
        super.readObject(pIn);
        m_doubleValue = pIn.readDouble();
    }

    /**
    * Write the object out to a stream.
    */
    public void writeObject(ObjectOutputStream pOut) throws IOException {
        super.writeObject(pOut);
        pOut.writeDouble(m_doubleValue);
    }

/**
* Create a DoubleField object using the value given.
* @param value Double value of the DoubleField Object.
*/
    public DoubleField(double value) {
        // Passes 0 as the nullable status, so fields built from a value are not nullable.
        this("",0);
        setValue(value);
    }

/**
* Set the value of the field to a string.
* @param pValue The new value.
*/
    public void setValue(String pValue) {
        // A null string marks the field null. An unparsable one does too, but keeps the previous
        // number. Double parsing accepts forms such as "1e3", "NaN" and surrounding spaces.
        try {
            setNull(pValue == null);
            if (pValue != null)
                m_doubleValue = (new Double(pValue)).doubleValue();
        } catch (Exception e) {
            setNull(true);
        }
    }

/**
* Set the value of the field to an object.
* @param pValue The new value.
*/
    public void setValue(Object pValue) {
        if (pValue == null) {
            setNull(true);
        } else if (pValue instanceof Number) {
            setNull(false);
            m_doubleValue = ((Number)pValue).doubleValue();
        } else if (pValue instanceof String) {
            setValue((String)pValue);
        }
    }

/**
* Return the value of the field as an object.
* @return The value of the field.
*/
    public Object getValue() {
        // Returns a Double even when the field is null, holding the last number set or 0.0.
        return new Double(m_doubleValue);
    }

/**
* Set the value of the DoubleField object.
* @param value New value of the DoubleField object.
*/
    public void setValue(double value) {
        setNull(false);
        m_doubleValue = value;
    }

/**
* Return the value of the DoubleField object.
* @return The value of the DoubleField object.
*/
    public String toString() {
        if (isNull()) return ""; else return String.valueOf(m_doubleValue);
    }

/**
* Return the int value of the DoubleField object.
* @return The int value of the DoubleField object.
*/
    public int intValue() {
        // The cast truncates toward zero: -2.9 gives -2, and NaN gives 0.
        if (isNull()) return 0; else return (int)m_doubleValue;
    }

/**
* Return the double value of the DoubleField object.
* @return The double value of the DoubleField object.
*/
    public double doubleValue() {
        if (isNull()) return 0; else return m_doubleValue;
    }

/**
* Return the BigDecimal value of the DoubleField object.
* @return The BigDecimal value of the DoubleField object.
*/
    public BigDecimal decimalValue() {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625.
        if (isNull()) return new BigDecimal(0); else return new BigDecimal(m_doubleValue);
    }

    /**
     * Default length, precision and scale for double fields.
     */
    protected static final int MAXLEN = 15;

}
