/*
 * Turns a one-character string into a Character and orders Characters by char value. The abstract
 * base uses these two steps for its range and list checks.
 */
package com.garsaza.comutil;

/**
 *
 *	Character validator
 */
public class CharacterValidator extends AbstractPropertyValidator {

    public Object createValue(String pValue) throws PropertyException {
        // Both "" and "ab" are rejected. A null pValue throws NullPointerException here instead of
        // PropertyException.
        if (pValue.length() != 1) {
            throw new PropertyException(pValue);
        }
        return(new Character(pValue.charAt(0)));
    }

    public int compare(Object pValue1, Object pValue2)
        throws PropertyException {
        try {
            char v1 = ((Character) pValue1).charValue();
            char v2 = ((Character) pValue2).charValue();
            // Compares UTF-16 code units, so 'A' (65) against 'a' (97) gives -1.
            return( (v1<v2) ? -1 : ((v1==v2) ? 0 : 1 ) );
        } catch (Throwable t) {
            throw new PropertyException(t.getMessage());
        }
    }
}
