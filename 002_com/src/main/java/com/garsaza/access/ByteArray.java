package com.garsaza.access;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Title: ByteArray
 * Description: Class representing a general byte array (stream) which can 
 * be serialized.
 */
public class ByteArray
        implements Serializable, Access {
    /**** Constants ****/
    
    private final static String classname = ByteArray.class.getName();
    
    final private static String xform = "0123456789abcdef";
    
    /**** Data section ****/
    
	/** The byte array. */
    private byte[] data;
    
    /**** Constructors ****/
    
    /** Default constructor */
    public ByteArray() {
		this.data = null;
		}
    
    /**
     * Constructs a ByteArray from the given byte[].
     * 
     * @param pData the byte array to store
     */
    public ByteArray(byte[] pData) {
		// Stores the reference, so later changes to pData show here.
		this.data = pData;
		}
    
    /**
     * Constructs a ByteArray from a given other ByteArray.
     * @param pData the ByteArray
     */
    public ByteArray(ByteArray pData) {
		// Shares the other array. A null pData throws.
		this.data = pData.data;
		}

    /**** Properties section ****/
    
    /**
     * Sets the values for this ByteArray.
     */
    public void setValue(byte[] pBytes) {
		data = pBytes;
		}
    
	/**
	 * Gets the value for this ByteArray.
	 */
	public byte[] getValue() { 
		return data; 
		}

    /**** Method section ****/

    /**
     * Object serialized read/write pair
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
		// A null array and an empty array are both written as length 0. readObject restores either
		// one as null, so new byte[0] comes back null.
		if (data == null) {
	    	out.writeInt(0);
		    } else {
	    	out.writeInt(data.length);
	    	out.write(data);
		    }
		}
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
		final int cnt = in.readInt();
		if (cnt == 0) {
		    data = null;
			} else {
		    data = new byte[cnt];
		    in.readFully(data);
			}
		}
    
    /**
     * Value as lower-case hex string.
     */
    public String toString() {
		String temp = new String("");
		int i = 0;
		if (data != null) {
	    	for (int idx = 0; idx < data.length; idx++) {
				// The shift is signed: byte 0xFF is -1, -1 >> 4 is -1, and adding 16 gives 15, so
				// the pair is "ff".
				i = (data[idx] >> 4);
                i = (i < 0)?16 + i:i;
                temp += xform.charAt(i);
                i = (data[idx]) & 0x0f;
                temp += xform.charAt(i);
				}
	    	return temp;
			}
		// No data gives an empty string.
		return temp;
		}
    }
