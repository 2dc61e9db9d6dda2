/*
 * Holds a binary field value as a byte array on top of Field, passing 4 as the second Field
 * constructor argument. Bytes come in raw, as strings taken one byte per character, or as
 * ByteArray wrappers, and each setter updates the null flag kept by Field. Values read back as
 * bytes, as a ByteArray wrapper or as lower-case hex, and readObject and writeObject carry the
 * superclass data followed by a length-prefixed byte block.
 */
package com.garsaza.access;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Title: BinaryField
 * Description: Class representing the binary (or raw) SQL datatype.
 */
public class BinaryField extends Field
        implements Serializable
{
    private byte[] m_value;

    /**** Constants ****/
    final private static String xform = "0123456789abcdef";

    /**** Constructor ****/
    /**
     * Class constructor
     */
    public BinaryField(String pName, int pSize, int pIsNullable) {
        super(pName, 4, pSize, pIsNullable);
        }
    public BinaryField(String pName,  int pSize) {
        super(pName, 4, pSize, 1);
        }

    public BinaryField(byte[] pValue) {
        super("", 4, pValue.length, 0);
        setValue(pValue);
        }

    public BinaryField(String pValue) {
        super("", 4, pValue.length(), 0);
        setValue(pValue);
        }
    /**** Method section ****/

    /**
     * Object serialized read/write pair
     */
    public void readObject(ObjectInputStream pIn)
            throws IOException, ClassNotFoundException {
        super.readObject(pIn);
        // Reads the length and then exactly that many bytes, the layout writeObject produces;
        // readFully throws rather than leaving a short array if the stream ends early.
        final int cnt = pIn.readInt();
        m_value = new byte[cnt];
        pIn.readFully(m_value);
        }
    public void writeObject(ObjectOutputStream pOut)
            throws IOException {
        // The stream form is the superclass data, then the length as an int followed by the raw
        // bytes. m_value must not be null.
        super.writeObject(pOut);
        pOut.writeInt(m_value.length);
        pOut.write(m_value);
        }

    /**
     * Value methods
     */
    public void setValue(byte[] pValue) {
        setNull(pValue == null);
        m_value = pValue;
        }
    public void setValue(String pValue) {
        setNull(pValue == null);
        if (pValue != null) {
            m_value = new byte[pValue.length()];
            for (int idx = 0; idx < pValue.length(); idx++) {
                // The cast keeps only the low eight bits of each char, so "AB" becomes {65, 66}
                // and any character above U+00FF loses its high bits.
                m_value[idx] = (byte)pValue.charAt(idx);
                }
            }
        }
    public void setValue(ByteArray pValue) {
        setNull(pValue == null);
        if (pValue != null) {
            m_value = pValue.getValue();
            }
        }

    public void setValue(Object pValue) {
        if (pValue != null) {
            if (pValue instanceof ByteArray) {
                setValue((ByteArray)pValue);
	    	} else {
                setValue(pValue.toString());
		    	}
		    }
        }

    public Object getValue() {
        // The wrapper holds the same array as m_value, so changes made through it show up in this
        // field.
        return (isNull())?null:new ByteArray(m_value);
        }

    /**
     * Value as lower-case hex string.
     */
    public String toString() {
        String temp = new String("");
        int i = 0;
        if (!isNull()) {
            for (int idx = 0; idx < m_value.length; idx++) {
                // Shifting a negative byte keeps its sign, giving -8 to -1, so 16 is added: 0xA5
                // is -91, -91 >> 4 is -6, and -6 + 16 is 10, written as 'a'; the mask below gives
                // 5, so the byte prints as "a5".
                i = (m_value[idx] >> 4);
                i = (i < 0)?16 + i:i;
                temp += xform.charAt(i);
                i = (m_value[idx]) & 0x0f;
                temp += xform.charAt(i);
                }
            return temp;
	    	}
        return temp;
        }

    /**
     * Binary accessor
     */
    public byte[] binaryValue()
            throws com.garsaza.access.DataAccessException {
        return (isNull())? null : m_value;
        }
    }
