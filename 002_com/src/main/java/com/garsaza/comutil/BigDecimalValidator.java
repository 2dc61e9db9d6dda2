package com.garsaza.comutil;

import java.math.BigDecimal;

/**
 * 
 *	BigDecimal validator 
 */
public class BigDecimalValidator extends AbstractPropertyValidator {
    /**
     * create a data value for this class of PropertyValidator
     *
     * @param  pValue     string representation of the value of the desired property type
     * @return Object representation of the value of the desired property type
     * @throws PropertyException if a value cannot be created
     */
    public Object createValue(String pValue)
        throws PropertyException {
        try {
            return(new BigDecimal(pValue));
        } catch (Throwable t) {
            throw new PropertyException(t.getMessage());
        }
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
        return( ((BigDecimal) pValue1).compareTo((BigDecimal) pValue2) );
    } 
}
