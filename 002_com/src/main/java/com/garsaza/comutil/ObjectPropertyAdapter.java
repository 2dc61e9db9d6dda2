package com.garsaza.comutil;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Read a resource bundle (properties file) into a Object appropriate to the
 * resource type be it a Hashtable, SecureProperties or SecureCapabilities.
 */
public class ObjectPropertyAdapter implements PropertyAdapter {

    private final static String classname = ObjectPropertyAdapter.class.getName();

    /** Load the Resource bundle into the PropertySheet
        @param pRb Resource Bundle to process
        @param pDesc object to load the PropertySheet into
        @throws PropertyException
    */
    public void load(ResourceBundle pRb, Object pDesc) throws PropertyException {
        Enumeration myenum = pRb.getKeys();
        // A SecureCapabilities is also a Hashtable, so both sc and tbl are set for it; the
        // capability branch is tested first so it wins over the plain table put.
        SecureCapabilities sc = (pDesc instanceof SecureCapabilities) ? (SecureCapabilities)pDesc : null;
        SecureProperties sp = (pDesc instanceof SecureProperties) ? (SecureProperties)pDesc : null;
        Hashtable tbl = (pDesc instanceof Hashtable) ? (Hashtable)pDesc : null;
        while (myenum.hasMoreElements()) {
            String key = (String)myenum.nextElement();
            String value = pRb.getString(key);            
            try {
                if (sc != null) {
                    // Each value goes through the description's createValue, so capabilities are
                    // stored as typed objects rather than the raw bundle strings.
                    PropertyDescription desc = sc.getCapabilityDescription(key);
                    sc.setCapability(desc, desc.createValue(value));
                } else if (sp != null) {
                    PropertyDescription desc = sp.getPropertyDescription(key);
                    sp.setProperty(desc, value);
                } else if (tbl != null)
                    tbl.put(key, value);
            } catch (MissingResourceException e) {
                PropertyException.rethrow("ResourceException", 
                                          new Object[]{classname, "load", key, e.getMessage()});
            } catch (Exception e) {
                // Any other failure, such as a key with no description, is only logged, so one bad
                // entry does not stop the rest of the bundle loading.
                ApplicationLog.logMsg(classname, "DescriptionNotDefined", 
                                      new Object[]{classname, "load", key, key});
            }
        }
    }

    /** Save the PropertySheet to the OutputStream
        @param pOut Stream to save the data into
        @param pTbl PropertySheet to save
        @throws PropertyException
    */
    public void save(OutputStream pOut, Hashtable pTbl) 
        throws PropertyException {
        try {
            // The table must be a Properties; a SecureCapabilities is not, and the resulting
            // ClassCastException is turned into a PropertyException below.
            Properties prop = (Properties)pTbl;
            prop.store(pOut, classname+".Save()");
        } catch (Throwable e) {
            PropertyException.rethrow("ResourcesException", 
                                      new Object[]{classname, "save", e.getMessage()});
        }
    }
}
