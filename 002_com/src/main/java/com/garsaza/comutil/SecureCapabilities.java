package com.garsaza.comutil;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Secure Capabilities stores Capabilities. It represents the latest run
 * time values for each Capability.
 */
public class SecureCapabilities extends Hashtable implements Util, java.io.Serializable {
    private static final String classname = SecureCapabilities.class.getName();

    /** Description for each capability in the Hashtable */
    private transient Hashtable capdesc;

    /**
     * Constructs a SecureCapabilities
     */
    public SecureCapabilities() {
        capdesc = null;
    }

    /**
     * Constructs a SecureCapabilities
     * @param initialCapacity initial capacity of the table
     */
    public SecureCapabilities(int initialCapacity) {
        super(initialCapacity);
        capdesc = null;
    }

    /**
     * Constructs a SecureCapabilities with a Capability description
     * @param pTbl Capabilities description
     */
    public SecureCapabilities(Hashtable pTbl) {
        // The given table is shared, not copied, so later changes to it are seen here.
        capdesc = pTbl;
    }

    /**
     * Copy all the values of the Map
     * @param pCapabilities Map to be copied
     */
    public void copy(SecureCapabilities pCapabilities) {
        // This is a shallow copy of raw stored values, so secured entries stay wrapped in Bytes
        // and the wrappers are shared.
        Enumeration myenum = pCapabilities.keys();
        while (myenum.hasMoreElements()) {
            Object key = myenum.nextElement();
            this.put(key, pCapabilities.get(key));
        }
    }

    /**
     * Set the description of the capabilities for the SecureCapabilities
     *
     * @param pTbl Capabilities description
     */
    public void setCapabilityDescription(Hashtable pTbl) {
        capdesc = pTbl;
    }

    /**
     * Gets a capability from SecureCapabilities
     * @param pName name of the property
     * @return value of the property
     */
    public Object getCapability(final String pName) {
        Object temp;
        temp = get(pName);
        
        // If nothing is stored, the description is asked for a value through pd.get.
        PropertyDescription pd = getCapabilityDescription(pName);
        if (temp == null && pd != null) {
            try {
                temp = pd.get(this, pd);
            } catch(Exception e) {
            }
        }

        // Secured values are stored wrapped in Bytes. If the value is not a Bytes, the cast fails
        // silently and the value is returned unchanged.
        if (temp != null && pd != null && pd.isSecured()) {
            try {
                Bytes bytes = (Bytes)temp;
                temp = bytes.get();
            } catch(Exception e) {
            }
        }
        return temp;
    }

    /**
     * This sets the value of a Capability. If the Capability already exists in
     * the Description it will be updated.
     * @param pDesc Descriptor for the Capability
     * @param pValue value of the Capability
     * @throws PropertyException 
     */
    public void setCapability(PropertyDescription pDesc, Object pValue)
        throws PropertyException {
        // An unknown name registers pDesc, and this happens before validation, so the description
        // stays even when the value is rejected.
        PropertyDescription pd = getCapabilityDescription(pDesc.getName());
        Object value = pValue;
        if (pd == null) {
            setCapabilityDescription(pDesc);
            pd = pDesc;
        }

        // Validity is checked against the description registered under the name, or pDesc when
        // none was registered.
        if (!pd.isValid(pValue)) {
            PropertyException.rethrow("PropertyValueIsInValid",
                                      new Object[]{classname, "setCapability",
                                                   pDesc.getName(), pValue});
        } else if (pd.isSecured()) {
            // If wrapping fails, the plain value is stored instead.
            try {
                Bytes bytes = new Bytes(value);
                value = (Object)bytes;
            } catch(Exception e) {
            }
        }

        put((Object)pDesc.getName(), value);
        // The description receives the caller's unwrapped value, not the Bytes stored in the
        // table.
        pd.set(this, pValue);
    }

    /**
     * Gets an Enumeration of all Capability names in the table
     * @return Enumeration of names
     */
    public Enumeration getCapabilityNames() {
        return keys();
    }

    /**
     * Gets a Capability description from SecureCapabilities
     * @param pName name of the property
     * @return PropertyDescription definition of the property
     */
    public PropertyDescription getCapabilityDescription(String pName) {
        return(capdesc == null ? null : PropertyDescription.getPropertyDescription(capdesc, pName));
    }

    /**
     * Sets a PropertyDescription to CapabilityDescription Table
     * @param pDesc New PropertyDescription definition of the property
     */
    public void setCapabilityDescription(PropertyDescription pDesc) {
        if (capdesc == null) {
            capdesc = new Hashtable();
        }
        capdesc.put(pDesc.getName(), (Object)pDesc);
    }

    /**
     * This method returns the SecureCapabilities as a string.
     * @return SecureCapabilities as a string
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("");
        Enumeration myenum = getCapabilityNames();
        while (myenum.hasMoreElements()) {
            String key = (String)myenum.nextElement();
            // Uses getCapability for values; secured values are masked.
            PropertyDescription pd = getCapabilityDescription(key);
            sb.append(key + "=" + ((pd != null && pd.isSecured()) ? "****" : getCapability(key)) + " ");
        }
        sb.append("\n");
        return(sb.toString());
    }
}
