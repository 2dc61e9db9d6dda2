package com.garsaza.comutil;

import java.io.Serializable;

/**
 * 
 *	Abstract class for BWACC property validators
 *  NOTE: not to be used directly, instead derive custom validators from this.
 *      
 */
public abstract class AbstractPropertyValidator implements PropertyValidator, Serializable {

    /**
     * name of the current class
     */
    private static final String classname = AbstractPropertyValidator.class.getName();
    
    /**
     * check if the property has a valid value
     *
     * @param  pDesc property descriptor
     * @param  pValue {@link String} property string representation
     * @return <code>true</code> if pValue is compatible with pDesc, <code>false</code> if invalid
     */
    public boolean isValid(PropertyDescription pDesc, String pValue) {
        boolean isvalid = false;
        try {
            Object value = createValue(pValue);
            isvalid = isValid(pDesc, value);
        } catch (Throwable t) {
            ApplicationLog.logMsg(classname, "CreateValueFailed", new Object[] {
                                classname, "isValid", pDesc.getName(),
                                pDesc.getClassName(), pValue, t.getMessage()});
        }
        return(isvalid);
    }

    /**
     * check if the property has a valid value
     *
     * @param  pDesc property descriptor
     * @param  pValue property value as an Object
     * @return <code>true</code> if pValue is compatible with pDesc, <code>false</code> if invalid
     */
    public boolean isValid(PropertyDescription pDesc, Object pValue) {
        boolean isvalid = false;
        try {
            switch(pDesc.getValidationType()) {
                case 0: // no validation
                        isvalid = true;
                        break;
                case 1: // range validation
                        isvalid = rangeCheck(pDesc, pValue);
                        break;
                case 2: // list validation
                        isvalid = listCheck(pDesc, pValue);
                        break;
            }
        } catch (Throwable t) {
            ApplicationLog.logMsg(classname, "CreateValueFailed", new Object[] {
                                classname, "isValid", pDesc.getName(),
                                pDesc.getClassName(), pValue, t.getMessage()});
        }
        return(isvalid);
    }

    /**
     * create a data value for this class of PropertyValidator
     *
     * @param  pValue     string representation of the value of the desired property type
     * @return Object representation of the value of the desired property type
     * @throws PropertyException if a value cannot be created
     */
    public abstract Object createValue(String pValue)
        throws PropertyException;

    /**
     * compare two objects that need not know their derived type
     *
     * @param  pValue1  one instance to compare
     * @param  pValue2  other instance to compare
     * @return -1 if pValue1 < pValue2, 0 if pValue1 == pValue2, or 1 if pValue 1 > pValue2
     * @throws PropertyException if the objects of this type are not comparable
     */
    public abstract int compare(Object pValue1, Object pValue2)
        throws PropertyException;

    /**
     * Internal method to perform a range check
     *
     * @param  pDesc      property descriptor
     * @param  pValue     Object representation of the value
     * @return <code>true</code> if value is in range, otherwise <code>false</code>
     */
    private boolean rangeCheck(PropertyDescription pDesc, Object pValue) {
        boolean isvalid = false;
        try {
            if ((compare(pValue,pDesc.getValidationValues()[0]) != -1) &&
                (compare(pValue,pDesc.getValidationValues()[1]) != 1))
            {
                isvalid = true;
            }
        } catch (Throwable t) { }
        return(isvalid);
    }

    /**
     * Internal method to compare a property value with all values in the validation list
     */
    private boolean listCheck(PropertyDescription pDesc, Object pValue) {
        boolean isvalid = false;
        try {
            int cnt = pDesc.getValidationValues().length;
            for(int idx=0; ((idx<cnt) && (!isvalid)); idx++) {
                if (compare(pValue,pDesc.getValidationValues()[idx])==0) {
                    isvalid = true;
                }
            }
        } catch (Throwable t) { }
        return(isvalid);
    }

}
