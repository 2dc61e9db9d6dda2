package com.garsaza.comutil;

/**
 * Validates and creates the values of a property.
 */
public interface PropertyValidator {

    public boolean isValid(PropertyDescription pDesc, String pValue);

    public boolean isValid(PropertyDescription pDesc, Object pValue);

    public Object createValue(String pValue) throws PropertyException;

    public int compare(Object pValue1, Object pValue2) throws PropertyException;
}
