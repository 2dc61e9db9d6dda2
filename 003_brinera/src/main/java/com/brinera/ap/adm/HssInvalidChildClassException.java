/*
 * Unchecked exception for a request naming a child class an object does not have; its message
 * joins a localized text with the offending class ID.
 */
package com.brinera.ap.adm;

import java.util.Locale;

public class HssInvalidChildClassException extends RuntimeException {
    
    public HssInvalidChildClassException() {
        commonInit(null,null,Locale.getDefault()); 
    }

    public HssInvalidChildClassException(String errorKey, String invalidClassID, Locale locale) {
        commonInit(errorKey,invalidClassID,locale); 
    }
    
    public String getInvalidClassID() {
        return m_invalidClassID;
    }

    public String getMessage() {
        // With the no-argument constructor the ID is null, so the message reads "Object does not
        // have children of this type: null".
        return (m_errorMessage + ": " + getInvalidClassID());
    }

    public String toString() {
        return (getMessage());
    }

    private void commonInit(String errorKey, String invalidClassID, Locale locale) {
        if (errorKey != null) {
            // Any failure looking up the localized text is swallowed and falls back to the fixed
            // English message below, so building the exception itself never throws.
            try {
                m_errorMessage = HssEnvironment.getLocalizedString(errorKey, locale);
            } catch (Exception e) {
            }
        }
        if (m_errorMessage == null) {
            m_errorMessage = "Object does not have children of this type";
        }
        m_invalidClassID = invalidClassID;
    }
    
    // Private members
    private String m_errorMessage;
    private String m_invalidClassID;
}
