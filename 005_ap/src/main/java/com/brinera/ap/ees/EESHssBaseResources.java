package com.brinera.ap.ees;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Base resources class for EES Hss Common Driver
 */

public class EESHssBaseResources
       extends ResourceBundle {

    @Override
    public Object handleGetObject(String key) {
        // Any key resolves to a message string, so lookups never fail with
        // MissingResourceException.
        return "Unrecognized resource id " + key;
    }

    @Override
    public Enumeration getKeys() {
        return null;
    }

}
