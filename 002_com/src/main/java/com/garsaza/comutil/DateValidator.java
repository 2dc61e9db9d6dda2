/*
 * Parses date-time text into Date objects and orders them by instant, for use by the base
 * validator's range and list checks.
 */
package com.garsaza.comutil;

import java.text.DateFormat;
import java.util.Date;

/**
 * DateValidator tests for date using DateFormat.
 *
 */
public class DateValidator extends AbstractPropertyValidator { 

    public Object createValue(String pValue) throws PropertyException {
        try {
            // Uses the default locale's date-time format in the default style, so accepted text
            // depends on the JVM locale.
            return(DateFormat.getDateTimeInstance().parse(pValue)); 
        } catch (Throwable t) {
            throw new PropertyException(t.getMessage());
        }
    }

    public int compare(Object pValue1, Object pValue2)
        throws PropertyException {
        // Returns 0 only when neither date is before or after the other, meaning both hold the
        // same millisecond.
        return((((Date) pValue1).before((Date) pValue2)) ? -1 :
                 ((((Date) pValue1).after((Date) pValue2)) ? 1 : 0 ));
    } 
}
