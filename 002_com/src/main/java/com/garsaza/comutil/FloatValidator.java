/*
 * Parses property text into a Float and orders two such values, wrapping any failure, such as bad
 * text or a wrong type, in PropertyException.
 */
package com.garsaza.comutil;

public class FloatValidator extends AbstractPropertyValidator {
  public Object createValue(String pValue) throws PropertyException {
    try {
      return new Float(pValue);
    } catch (Throwable e) {
      throw new PropertyException(e.getMessage());
    }
  }

  public int compare(Object pValue1, Object pValue2) throws PropertyException {
    try {
      float v1 = ((Float) pValue1).floatValue();
      float v2 = ((Float) pValue2).floatValue();
      // NaN is neither less than nor equal to anything, so compare(NaN, 1f) and compare(1f, NaN)
      // both give 1.
      return v1 < v2 ? -1 : v1 == v2 ? 0 : 1;
    } catch (Throwable e) {
      throw new PropertyException(e.getMessage());
    }
  }
}
