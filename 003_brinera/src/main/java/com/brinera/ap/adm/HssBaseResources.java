package com.brinera.ap.adm;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * The class <code>HssBaseResources</code> serves 
 * as a default resource bundle for resources 
 * where a resource is not found.
 * 
 */
public class HssBaseResources extends ResourceBundle
{
    /**
     * Returns null, as there are no keys for
     * this empty resource bundle.
     */
    public Enumeration getKeys() 
    {
        // Callers enumerating keys must handle null.
        return null;
    }
    
    /**
     * Returns the unrecognized resource string
     * when a resource is not found in the
     * appropriate resource bundle.
     * 
     * @param inKey is the key which was not found.
     */
    public Object handleGetObject(String inKey) 
    {
        // This never returns null, so lookups through this bundle never throw
        // MissingResourceException for a missing key.
        return "Unrecognized resource id " + inKey;
    }
}
