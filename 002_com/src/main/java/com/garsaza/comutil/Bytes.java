package com.garsaza.comutil;

import com.garsaza.des.DES;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/*
 * Bytes serializable and encrypted
 */
public class Bytes implements Serializable, Util {
    /**
     * encrypted byte array
     */
    private byte[] data;
    /**
     * transform array; dual nibbles map to 0..255
     */
    private final static String xform = "0123456789abcdef";
    /**
     * name of the current class
     */
    private static final String classname = Bytes.class.getName();

    /**
     * constructor
     */
    public Bytes() { 
        data = null; 
    }

    /**
     * constructor
     * @param pData object to place
     * @throws PropertyException
     */
    public Bytes(Object pData) throws PropertyException { 
        put(pData); 
    }

    /**
     * constructor
     * @param pLength byte length of complete value
     * @param pString string of hex bytes
     * @throws PropertyException
     */
    public Bytes(int pLength, String pString) 
        throws PropertyException {

        if ((pString.length() % 2)==0) {
            // even length works
            data = new byte[pString.length()/2];
            for(int idx=0; idx<pString.length(); idx+=2) {
                int test = 0;
                if ((test = xform.indexOf(pString.charAt(idx)))!= -1) {
                    data[idx/2] = (byte) (test*16);
                }
                else {
                    PropertyException.rethrow("EncodedValueError",
                        new Object[] { classname, "Bytes", pString });
                }
                if ((test = xform.indexOf(pString.charAt(idx+1)))!= -1) {
                    data[idx/2] += (byte) test;
                }
                else {
                    PropertyException.rethrow("EncodedValueError",
                        new Object[] { classname, "Bytes", pString });
                }
            }
        }
        else {
            PropertyException.rethrow("EncodedLengthError",
                new Object[] { classname, "Bytes", pString });
        }
    }

    /**
     * Place a new object in the byte array
     * @param pData object to place
     * @throws PropertyException
     */
    public void put(Object pData) throws PropertyException {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(stream);
            out.writeObject(pData);
            data = DES.encrypt(stream.toByteArray(), getKey());
        }
        catch (Exception e) {
            PropertyException.rethrow("SerializationError",
                new Object[] { classname, "put", e.getMessage() });
        }
    }

    /**
     * Retrieve the object 
     * @return Object from internal data
     * @throws PropertyException
     */
    public Object get() throws PropertyException {
        Object temp = null;
        try {
            if (!isEmpty()) {
                ByteArrayInputStream stream = new ByteArrayInputStream(DES.decrypt(data, getKey()));
                ObjectInputStream in = new ObjectInputStream(stream);
                temp = in.readObject();
            }    
        }
        catch (Exception e) {
            PropertyException.rethrow("SerializationError",
                new Object[] { classname, "get", e.getMessage() });
        }
        return(temp);
    }

    /**
     * Internal method for deriving the encryption key from the class name
     * @return {@link String} with the length of the class name
     */
    private String getKey() {
        byte[] bytes = new byte[classname.length()];
        int seed = classname.hashCode();
        int cnt = 0;
        for(int idx=5; cnt<bytes.length; cnt++) {
            bytes[cnt] = (byte) (((classname.charAt(idx)*seed)>>(cnt*idx+2)%3+5)%256);
            idx = (idx==0) ? bytes.length-1 : idx-1;
        }
        return(new String(bytes, 0, classname.length()));
    }

    /**
     * Determine if the instance has null equivalent data
     * @return <code>true</code> if data is null, otherwise <code>false</code>
     */
    public boolean isEmpty() {
        return((data == null) || (data.length == 0));
    }

    /**
     * Write this instance to a stream using alternative serialization
     * @param out stream
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out)
        throws IOException {
        if(isEmpty()) {
            out.writeInt(0);
        }
        else {
            out.writeInt(data.length);
            out.write(data);
        }
    }

    /**
     * Read this instance from a stream, using alternative serialization
     * @param in stream
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException {
        int cnt = in.readInt();
        if (cnt == 0) {
            data = null;
        }
        else {
            data = new byte[cnt];
            in.readFully(data);
        }
    }

    /**
     * Transform the instance to a string representation
     * @return {@link String} representing the instance
     */
    public String toString() {
        String temp = new String("");
        if (!isEmpty()) {
            for(int idx=0; idx<data.length; idx++) {
                int i = data[idx]>>4;
                i = ((i<0) ? 16+i : i);
                temp += xform.charAt(i);
                i = data[idx] & 0x0f;
                temp += xform.charAt(i);
            }
            return(temp);
        }
        return(temp);
    }
};
