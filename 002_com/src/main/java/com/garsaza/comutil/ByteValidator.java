package com.garsaza.comutil;

/**
 * 
 *	Byte validator 
 */
public class ByteValidator extends AbstractPropertyValidator {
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
            return(new Byte(pValue));
        } catch (Throwable t) {
            throw new PropertyException(t.toString());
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
        try {
            byte v1 = ((Byte) pValue1).byteValue();
            byte v2 = ((Byte) pValue2).byteValue();
            return( (v1<v2) ? -1 : ((v1==v2) ? 0 : 1 ));
        } catch (Throwable t) {
            throw new PropertyException(t.getMessage());
        }
    } 
}
