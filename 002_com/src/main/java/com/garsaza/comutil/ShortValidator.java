package com.garsaza.comutil;

/**
 * Validator for short.
 */
public class ShortValidator extends AbstractPropertyValidator {

    /**
     * Create a value if the property is valid
     *
     * @param pValue string value to convert to Object
     * @return pValue Object
     * @exception PropertyException
     */
    public Object createValue(String pValue) throws PropertyException {
        try {
            // Only decimal values in -32768..32767 parse. For example, "40000" or null fails. Only
            // the message is kept, not the original exception.
            return new Short(pValue);
        } catch(Throwable e) {
            throw new PropertyException(e.getMessage());
        }
    }

    /**
     * Compare two values
     *
     * @param pValue1 value to compare
     * @param pValue2 value to compare
     * @return -1 if pValue1 is less than pValue2 1 gt, 0 =
     * @exception PropertyException
     */
    public int compare(Object pValue1, Object pValue2) throws PropertyException { 
        try {
            // Both values must be Short. Anything else, including null, becomes a
            // PropertyException.
            short v1 = ((Short)pValue1).shortValue();
            short v2 = ((Short)pValue2).shortValue();
            return(v1 < v2 ? -1 : (v1 == v2 ? 0 : 1));
        } catch(Throwable e) {
            throw new PropertyException(e.getMessage());
        }
    }
}
