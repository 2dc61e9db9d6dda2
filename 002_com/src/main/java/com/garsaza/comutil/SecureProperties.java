package com.garsaza.comutil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Secure Properties stores Properties. It represents the latest run time
 * values for each property, and a description of the data can be stored.
 */
public class SecureProperties implements Util, java.io.Serializable {
    private static final String classname = SecureProperties.class.getName();

    /** Description for each property in the table */
    private transient Hashtable propdesc;

    /** Properties stored in the table */
    private Properties props = new Properties();

    /** Parsed table property values */
    private transient Hashtable cache = new Hashtable();

    /**
     * Stream out the object
     * @param out stream to write to
     * @throws IOException   
     */
    private void writeObject(ObjectOutputStream out) 
        throws IOException {
        // The count and then key/value pairs are written; readObject must read them back in the
        // same order.
        out.writeInt(props.size());
        Enumeration myenum = props.keys();
        while (myenum.hasMoreElements()) {
            Object key = myenum.nextElement();
            out.writeObject(key);
            out.writeObject(props.get(key));
        }
    }

    /**
     * Stream in the object
     * @param in stream to read from
     * @throws IOException   
     * @throws ClassNotFoundException  
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        int size = in.readInt();
        // Field initializers do not run during deserialization here, so props and cache arrive
        // null and are rebuilt. propdesc stays null until setPropertyDescription is called.
        if (props == null) props = new Properties();
        if (cache == null) cache = new Hashtable();
        for (int idx=0 ; idx < size ; idx++) {
            Object key = in.readObject();
            Object value = in.readObject();
            props.put(key, value);
        }
    }


    /**
     * Constructor 
     */
    public SecureProperties() {
        propdesc = null;
    }

    /**
     * Constructor with Property Description
     * @param pTbl table to initialize property descriptions from
     */
    public SecureProperties(Hashtable pTbl) {
        propdesc = pTbl;
    }

    /**
     * Copy all the values of the Map
     * @param pProperties Map to be copied
     */
    public void copy(SecureProperties pProperties) {
        // The parsed table arrays in cache are shared with the source, not cloned.
        copy(pProperties.props);
        copy(pProperties.cache);
    }

    /**
     * Copy all the values of the Hashtable
     * @param pProperties Properties to be copied
     */
    public void copy(Properties pProperties) {
        Enumeration myenum = pProperties.keys();
        while (myenum.hasMoreElements()) {
            Object key = myenum.nextElement();
            props.put(key, pProperties.get(key));
        }
    }

    /**
     * Copy all the values of the Hashtable
     * @param pCache Properties to be copied
     */
    private void copy(Hashtable pCache) {
        Enumeration myenum = pCache.keys();
        while (myenum.hasMoreElements()) {
            Object key = myenum.nextElement();
            cache.put(key, pCache.get(key));
        }
    }

    /**
     * Sets the Property Descriptions for the Secure Properties
     *
     * @param pTbl properties description
     */
    public void setPropertyDescription(Hashtable pTbl) {
        propdesc = pTbl;
    }

    /**
     * This sets the value of a Property. If the PropertyDescription already
     * exists in the Description it will be updated.
     * @param pDesc Property Description being set
     * @param pValue value of the property
     * @throws PropertyException
     */
    public void setProperty(PropertyDescription pDesc, String pValue)
        throws PropertyException {
        // An unknown name registers pDesc, and this happens before validation. propdesc must be
        // non-null here; the no-argument constructor leaves it null.
        PropertyDescription pd = PropertyDescription.
            getPropertyDescription(propdesc, pDesc.getName());
        String value = pValue;
        if (pd == null) {
            propdesc.put(pDesc.getName(), pDesc);
            pd = pDesc;
        }

        if (!pDesc.isValid(pValue)) {
            PropertyException.rethrow("PropertyValueIsInValid",
                                      new Object[]{classname, "setProperty",
                                                   pDesc.getName(), pValue});
        } else if (pDesc.isSecured()) {
            // Secured values are stored as the Bytes string form, which getProperty turns back
            // with Bytes(length, text). If wrapping fails, the plain value is stored.
            try {
                Bytes bytes = new Bytes(value);
                value = bytes.toString();
            } catch(Exception e) {
            }
        }

        // A Properties table cannot hold null, so a null value removes the entry instead.
        if (pValue == null)
            props.remove(pDesc.getName());
        else
            props.put(pDesc.getName(), value);
        // The description is given the caller's plain value, not the stored form.
        pd.set(props, pValue);
    }

    /**
     * This sets the value of a table Property. 
     * @param pDesc Property Description being set
     * @param pValue table value of the property
     * @throws PropertyException
     */
    public void setTableProperty(PropertyDescription pDesc, Object[] pValue)
        throws PropertyException {
        PropertyDescription pd = PropertyDescription.
            getPropertyDescription(propdesc, pDesc.getName());
        if (pd == null) {
            propdesc.put(pDesc.getName(), pDesc);
            pd = pDesc;
        }

        // A null value skips validation and clears both the cache entry and the stored string.
        if (pValue != null && !pDesc.isValid(pValue)) {
            PropertyException.rethrow("PropertyValueIsInValid",
                                      new Object[]{classname, "setProperty",
                                                   pDesc.getName(), pValue});
        }

        if (pValue == null) {
            cache.remove(pDesc.getName());
            props.remove(pDesc.getName());
        } else {
            cache.put(pDesc.getName(), pValue);
            // The cache entry is set first, then the secured columns are hidden and the rows are
            // flattened for storage.
            String value = toRowValue(hide(pDesc, copyRows(pValue)));
            props.put(pDesc.getName(), value);
        }
    }

    /** Convert rows into a single string for storage. Each row is
     * contained within curly brackets, ex
     *   {row 1}{row 2}...
     * and its columns are separated by a semicolon,
     *    ex {column 1; column 2; ...}
     * @param pValue table columns 
     * @return String
     */
    private String toRowValue(Object[] pValue) {
        // Example: {{"a","b"},{"c"}} gives "{a; b}{c}". A row that is not an array is appended
        // bare, so {"x","y"} gives "xy". A nested column recurses, so {{"a",{{"p","q"}}}} gives
        // "{a; {p; q}}". A null column appends "null", and any other non-String element throws
        // ClassCastException.
        StringBuffer buf = new StringBuffer();

        for(int rows=0; rows < pValue.length; rows++) {
            if (pValue[rows] instanceof Object[]) {
                buf.append("{");
                Object[] row = (Object[])pValue[rows];
                for(int col=0; col < row.length; col++) {
                    if (col > 0) buf.append("; ");
                    if (row[col] instanceof Object[]) {
                        buf.append(toRowValue((Object[])row[col]));                        
                    } else {
                        buf.append((String)row[col]);
                    }
                }
                buf.append("}");
            } else {
                buf.append((String)pValue[rows]);
            }
        }
        return(buf.toString());
    }

    /**
     * This sets the value of a Property. If the PropertyDescription already
     * exists in the Description it will be updated.
     * @param pName name of the property
     * @param pValue value of the property
     * @throws PropertyException
     */
    public void setProperty(String pName, String pValue)
        throws PropertyException{
        // Setting by name requires an existing description; unknown names are rejected rather than
        // registered.
        PropertyDescription pd = getPropertyDescription(pName);
        if (pd == null) {
            PropertyException.rethrow("PropertyNotFound",
                                      new Object[]{classname, "setProperty", pName});
        } else {
            setProperty(pd, pValue);
        }
    }

    /**
     * This sets the value of a table Property. If the PropertyDescription already
     * exists in the Description it will be updated.
     * @param pName name of the property
     * @param pValue value of the property
     * @throws PropertyException
     */
    public void setTableProperty(String pName, Object[] pValue)
        throws PropertyException{
        PropertyDescription pd = getPropertyDescription(pName);
        if (pd == null) {
            PropertyException.rethrow("PropertyNotFound",
                                      new Object[]{classname, "setProperty", pName});
        } else {
            setTableProperty(pd, pValue);
        }
    }

    /**
     * Gets an Enumeration of all Property names in the table
     * @return Enumeration of names
     */
    public Enumeration getPropertyNames() {
        return(props.propertyNames());
    }

    /**
     * Gets a property from PropertySheet
     * @param pName name of the property
     * @return value value of the property
     */
    public String getProperty(final String pName) {
        // An empty string is read as null, so empty and absent values look the same, and the
        // two-argument getProperty returns the default for both.
        String temp = props.getProperty(pName);
        PropertyDescription pd = getPropertyDescription(pName);
        if (temp == null && pd != null) {
            try {
                temp = (String)pd.get(props, pd);
            } catch(Exception e) {
            }
        }

        if (temp != null) {
            if (temp.length() == 0) {
                temp = null;
            } else if (pd != null && pd.isSecured()) {
                try {
                    Bytes bytes = new Bytes(temp.length(), temp);
                    temp = (String)bytes.get();
                } catch(Exception e) {
                }
            }
        }
        return temp;
    }

    /**
     * Gets a table property from PropertySheet
     * @param pName name of the property
     * @return value table value of the property
     */
    public Object[] getTableProperty(final String pName) {
        // On a cache miss, the stored string is parsed, validated, unwrapped and then cached. A
        // value that fails validation returns null and is not cached, so it is parsed again on the
        // next call.
        Object[] temp = (Object[])cache.get(pName);
        PropertyDescription pd = getPropertyDescription(pName);
        if (temp == null && pd != null) {
            String sv = (String)props.get(pName);
            if (sv == null) {
                try {
                    sv = (String)pd.get(props, pd);
                } catch(Exception e) {
                    ApplicationLog.logMsg(classname, "PropertyValueIsInValid",
                                          new Object[]{classname, "getTableProperty", pd.getName(), sv});
                }
            }
            if (sv != null) {
                try {
                    TableProperty tp = new TableProperty(sv);
                    temp = tp.parse();
                    if (pd.isValid(temp)) {
                        // expose secured values
                        temp = expose(pd, temp);
                        cache.put(pd.getName(), temp);
                    } else {
                        temp = (Object[])null;
                    }                                       
                } catch(Exception e) {
                    ApplicationLog.logMsg(classname, "PropertyValueIsInValid",
                                          new Object[]{classname, "getTableProperty", pd.getName(), sv});
                }                                              
            }
            
        }
        return temp;
    }

    /**
     * expose secured values
     * @param pPD PropertyDescription of the value
     * @param pValue values stored secured
     */
    private Object[] expose(PropertyDescription pPD, Object[] pValue) {
        // Works in place on pValue and its rows and returns the same array. An array row uses the
        // description of each of its columns from getIndexes(), so getIndexes() needs at least as
        // many entries as the widest row. A plain row uses getIndexes()[0].
        for(int rows=0; rows < pValue.length; rows++) {
            if (pValue[rows] instanceof Object[]) {
                PropertyDescription[] pds = pPD.getIndexes();
                Object[] row = (Object[])pValue[rows];
                for(int col=0; col < row.length; col++) {
                    if (row[col] instanceof Object[]) {
                            // The recursive result is not needed because the nested array is
                            // changed in place.
                            expose(pds[col], (Object[])row[col]);                       
                    } else if (pds[col].isSecured()) {
                        try {
                            String temp = (String)row[col];                                           
                            Bytes bytes = new Bytes(temp.length(), temp);
                            row[col] = bytes.get();
                        } catch(Exception e) {
                        }
                    }                    
                }
            } else if (pPD.getIndexes()[0].isSecured()) {
                try {
                    String temp = (String)pValue[rows];                                                               
                    Bytes bytes = new Bytes(temp.length(), temp);
                    pValue[rows] = bytes.get();
                } catch(Exception e) {
                }                                
            }            
        }
        return pValue;
    }

    /**
     * Copy the rows and any nested arrays of a table value
     * @param pValue table value to copy
     * @return copy of the table value
     */
    private Object[] copyRows(Object[] pValue) {
        Object[] copy = pValue.clone();
        for(int idx=0; idx < copy.length; idx++) {
            if (copy[idx] instanceof Object[]) {
                copy[idx] = copyRows((Object[])copy[idx]);
            }
        }
        return copy;
    }

    /**
     * hide secured values
     * @param pPD PropertyDescription of the value
     * @param pValue values stored exposed     
     */
    private Object[] hide(PropertyDescription pPD, Object[] pValue) {
        // The reverse of expose, using the same column description rules. It also rewrites the
        // given arrays in place.
        for(int rows=0; rows < pValue.length; rows++) {
            if (pValue[rows] instanceof Object[]) {                
                PropertyDescription[] pds = pPD.getIndexes();
                Object[] row = (Object[])pValue[rows];
                for(int col=0; col < row.length; col++) {
                    if (row[col] instanceof Object[]) {
                        hide(pds[col], (Object[])row[col]);                        
                    } else if (pds[col].isSecured()) {
                        try {
                            Bytes bytes = new Bytes((String)row[col]);
                            row[col] = bytes.toString();
                        } catch(Exception e) {
                        }
                    }
                }
            } else if (pPD.getIndexes()[0].isSecured()) {
                try {
                    Bytes bytes = new Bytes((String)pValue[rows]);
                    pValue[rows] = bytes.toString();
                } catch(Exception e) {
                }                
            }
        }
        return pValue;
    }

    /**
     * Returns a property's value
     * @param pName name of property
     * @param pDefVal default value
     * @return value of the string
     */
    public String getProperty(final String pName, final String pDefVal) {
        String temp = getProperty(pName);
        return temp == null ? pDefVal: temp;
    }

    /**
     * Gets a PropertyDescription from PropertyDescription Table
     * @param pName name of the property
     * @return PropertyDescription definition of the property
     */
    public PropertyDescription getPropertyDescription(String pName) {
        return(PropertyDescription.getPropertyDescription(propdesc, pName));
    }

    /**
     * Return the Properties for use in standard interfaces
     * @return properties 
     */
    Properties getProperties() {
        // Package access. This returns the live table, so changes made through it bypass
        // validation and the hiding of secured values.
        return props;
    }

    /**
     * The size of the SecureProperty set
     * @return number of properties
     */
    public int size() {
        return(props == null ? 0 : props.size());
    }

    /**
     * This method returns the SecureProperties as a string.
     * @return SecureProperties as a string
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("");
        Enumeration myenum = getPropertyNames();
        while (myenum.hasMoreElements()) {
            String key = (String)myenum.nextElement();
            // Uses getProperty, so secured values are printed unwrapped.
            sb.append(key + "=" + getProperty(key) + " ");
        }
        sb.append("\n");
        return(sb.toString());
    }

}
