package com.garsaza.comutil;

/**
 * 
 *	Boolean validator 
 *
 */
public class BooleanValidator extends AbstractPropertyValidator {
    /**
     * create a data value for this class of PropertyValidator
     *
     * @param  pValue     string representation of the value of the desired property type
     * @return Object representation of the value of the desired property type
     * @throws PropertyException if a value cannot be created
     */
    public Object createValue(String pValue)
        throws PropertyException {
        return(new Boolean(pValue));
    }

    /**
     * compare two objects that need not know their derived type
     *
     * @param  pValue1  one instance to compare
     * @param  pValue2  other instance to compare
     * @return -1 if pValue1 < pValue2, 0 if pValue1 == pValue2, or 1 if pValue 1 > pValue2
     * @throws PropertyException if the objects of this type are not comparable
     */
    public int compare(Object pValue1, Object pValue2)
        throws PropertyException {
        try {
            boolean v1 = ((Boolean) pValue1).booleanValue();
            boolean v2 = ((Boolean) pValue2).booleanValue();
            return( (v1==v2) ? 0 : ((v1 ? 1 : -1)) );
        } catch (Throwable t) {
            throw new PropertyException(t.getMessage());
        }
    } 
}
