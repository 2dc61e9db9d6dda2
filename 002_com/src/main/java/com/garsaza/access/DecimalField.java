package com.garsaza.access;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

/**
* DecimalField is a value class representing an decimal value of a database column.
*/
public class DecimalField extends NumberField implements Serializable {

/**
* Large precision decimal value of database column.
*/
    private BigDecimal m_bigValue;

/**
* Currency status of decimal value
*/
    private boolean m_currency;



/**
* Create a DecimalField object using the given name, maximum length, precision, scale and nullable status.
* @param name Name of the DecimalField Object.
* @param maxlen Maximum length of the value of the DecimalField Object.
* @param precision Precision of the value of the DecimalField Object
* @param scale Scale of the value of the DecimalField Object
* @param isNullable Nullable status of the DecimalField object; 1 is nullable, 0 is not.
*/
    public DecimalField(String name, int maxlen, int precision, int scale, int isNullable) {
        super(name, maxlen, precision, scale, isNullable);
        m_currency = false;
    }

/**
* Create a DecimalField object using the given name, maximum length, precision, and scale
* @param name Name of the DecimalField Object.
* @param maxlen Maximum length of the value of the DecimalField Object.
* @param precision Precision of the value of the DecimalField Object
* @param scale Scale of the value of the DecimalField Object
*/
    public DecimalField(String name, int maxlen, int precision, int scale) {
        super(name, maxlen, precision, scale, 1);
        m_currency = false;
    }

/**
* Create a DecimalField object using the value given.
* @param value BigDecimal value of the DecimalField Object.
*/
    public DecimalField(BigDecimal value) {
        // Value-only fields have no name, are nullable, and use MAXLEN for length, precision and
        // scale.
        super("", MAXLEN, MAXLEN, MAXLEN, 1);
        setValue(value);
        m_currency = false;
    }

/**
* Create a DecimalField object using the value given.
* @param value String value of the DataField Object.
*/
    public DecimalField(String value) {
        super("", MAXLEN, MAXLEN, MAXLEN, 1);
        setValue(value);
        m_currency = false;
    }

/**
* Read the object in from the stream.
*/
    public void readObject(ObjectInputStream pIn) throws IOException, ClassNotFoundException {
        // Must read in the order writeObject writes: the superclass data, the value, then the
        // currency flag.
        super.readObject(pIn);
        m_bigValue = (BigDecimal)pIn.readObject();
        m_currency = pIn.readBoolean();
    }

/**
* Write the object out to a stream.
*/
    public void writeObject(ObjectOutputStream pOut) throws IOException {
        super.writeObject(pOut);
        pOut.writeObject(m_bigValue);
        pOut.writeBoolean(m_currency);
    }

/**
* Set the value of the field to a string.
* @param pValue The new value.
*/
    public void setValue(String pValue) {
        try {
            // Any failure, including a null or non-numeric string, clears the value and marks the
            // field null. "1.50" keeps its scale of 2.
            m_bigValue = new BigDecimal(pValue);
            setNull(false);
        } catch (Exception e) {
            m_bigValue = null;
            setNull(true);
        }
    }

/**
* Set the value of the field to an object.
* @param pValue The new value.
*/
    public void setValue(Object pValue) {
        // Values of other types, and null, are ignored and leave the field unchanged.
        if (pValue instanceof BigDecimal) {
            setNull(false);
            m_bigValue = (BigDecimal)pValue;
        }
    }

/**
* Set the value of the DecimalField Object.
* @param value New value of DecimalField Object.
*/
    public void setValue(BigDecimal value) {
        setNull(value == null);
        m_bigValue = value;
    }

/**
* Return the value of the field as an object.
* @return The value of the field.
*/
    public Object getValue() {
        return m_bigValue;
    }

/**
* Return the value of the DecimalField object.
* @return The value of the DecimalField object.
*/
    public String toString() {
        if (isNull()) return ""; else return m_bigValue.toString();
    }

/**
* Return the integer value of the DecimalField object.
* @return The value of the DecimalField object.
*/
    public int intValue() {
        // BigDecimal.intValue drops the fraction and any high-order bits, so 12.9 gives 12.
        if (isNull()) return 0; else return m_bigValue.intValue();
    }

/**
* Return the double value of the DecimalField object.
* @return The value of the DecimalField object.
*/
    public double doubleValue() {
        if (isNull()) return 0; else return m_bigValue.doubleValue();
    }

/**
* Return the BigDecimal value of the DecimalField object.
* @return The value of the DecimalField object.
*/
    public BigDecimal decimalValue() {
        // A null field reads as zero here, but as an empty string from toString.
        if (isNull()) return new BigDecimal(0); else return m_bigValue;
    }

    /**
     * Default length, precision and scale for fields built from a value alone.
     */
    protected static final int MAXLEN = 38;

/**
* Sets the currency status of the DecimalField object.
* @param currency True if currency.
*/
    public void setCurrency(boolean currency) {
        m_currency = currency;
    }

/**
* Returns the currency status of the DecimalField object.
*/
    public boolean isCurrency() {
        return m_currency;
    }
}
