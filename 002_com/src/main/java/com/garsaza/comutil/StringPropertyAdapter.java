/*
 * Loads resource bundle entries into a SecureCapabilities, SecureProperties or plain Hashtable
 * target, and writes a table out as a properties stream. Unlike ObjectPropertyAdapter, values stay
 * strings: capabilities receive the raw text rather than a value built by their description.
 * Secured entries are decoded through Bytes before being handed to the setter, which hides them
 * again. Saving first converts a SecureCapabilities to string-valued Properties.
 */
package com.garsaza.comutil;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/** Read a resource bundle (properties file) into a Properties 
*/
public class StringPropertyAdapter implements PropertyAdapter {

    /**
     * Passed as the first message argument, which PropertyException.rethrow also uses as the
     * message class.
     */
    private final static String classname = StringPropertyAdapter.class.getName();

    /** Load the Resource bundle into the PropertySheet
        @param pRb Resource Bundle to process
        @param pDesc object to load the PropertySheet into
        @throws PropertyException
    */
    public void load(ResourceBundle pRb, Object pDesc) 
        throws PropertyException {
        Enumeration myenum = pRb.getKeys();
        SecureCapabilities sc = (pDesc instanceof SecureCapabilities) ? (SecureCapabilities)pDesc : null;
        SecureProperties sp = (pDesc instanceof SecureProperties) ? (SecureProperties)pDesc : null;
        Hashtable tbl = (pDesc instanceof Hashtable) ? (Hashtable)pDesc : null;

        while (myenum.hasMoreElements()) {
            String key = (String)myenum.nextElement();
            String value = pRb.getString(key);
            
            try {
                // SecureCapabilities extends Hashtable, so sc must be tested before tbl, or
                // capabilities would be put in unvalidated and undescribed.
                if (sc != null) {
                    PropertyDescription desc = sc.getCapabilityDescription(key);
                    // A key with no description gives a null desc; the resulting
                    // NullPointerException falls to the generic catch and is only logged, so
                    // loading goes on with the next key.
                    if (desc.isSecured()) {
                        try {
                            // If decoding fails, the bundle text is kept unchanged.
                            Bytes bytes = new Bytes(value.length(), value);
                            value = (String)bytes.get();
                        } catch(Exception e) {
                        }
                    }
                    sc.setCapability(desc, value);
                } else if (sp != null) {
                    PropertyDescription desc = sp.getPropertyDescription(key);
                    if (desc.isSecured()) {
                        try {
                            Bytes bytes = new Bytes(value.length(), value);
                            value = (String)bytes.get();
                        } catch(Exception e) {
                        }
                    }
                    sp.setProperty(desc, value);
                } else if (tbl != null)
                    tbl.put(key, value);
            } catch (MissingResourceException e) {
                PropertyException.rethrow("ResourceException", 
                                          new Object[]{classname, "load", key, e.getMessage()});
            } catch (Exception e) {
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
        Properties prop = null;
        // Capability values can be non-strings, such as Bytes for secured entries, and
        // Properties.store needs strings, so each value is copied as its toString form.
        if (pTbl instanceof SecureCapabilities) {
            prop = new Properties(); 
            Enumeration myenum = pTbl.keys();
            while (myenum.hasMoreElements()) {
                Object key = myenum.nextElement();                
                prop.put(key, pTbl.get(key).toString()); 
            }
        } else {
            prop = (Properties)pTbl; 
        }

        try {
            // Any write failure is rethrown as a PropertyException with message id
            // ResourcesException and the error text.
            prop.store(pOut, classname+".Save()");
        } catch (Throwable e) {
            PropertyException.rethrow("ResourcesException", 
                                      new Object[]{classname, "save", e.getMessage()});
        }
    }
}
