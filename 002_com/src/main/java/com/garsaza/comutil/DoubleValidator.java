/*
 * Parses property text into a Double and orders two such values, wrapping any failure, such as bad
 * text or a wrong type, in PropertyException.
 */
package com.garsaza.comutil;

public class DoubleValidator extends AbstractPropertyValidator {
  public Object createValue(String pValue) throws PropertyException {
    try {
      return new Double(pValue);
    } catch (Throwable e) {
      throw new PropertyException(e.getMessage());
    }
  }

  public int compare(Object pValue1, Object pValue2) throws PropertyException {
    try {
      double v1 = ((Double) pValue1).doubleValue();
      double v2 = ((Double) pValue2).doubleValue();
      // NaN is neither less than nor equal to anything, so compare(NaN, 1.0) and compare(1.0, NaN)
      // both give 1.
      return v1 < v2 ? -1 : v1 == v2 ? 0 : 1;
    } catch (Throwable e) {
      throw new PropertyException(e.getMessage());
    }
  }
}
