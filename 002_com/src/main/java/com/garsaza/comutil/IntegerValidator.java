/*
 * Parses property text into an Integer and orders two such values, wrapping any failure, such as
 * bad text or a wrong type, in PropertyException.
 */
package com.garsaza.comutil;

public class IntegerValidator extends AbstractPropertyValidator {
  public Object createValue(String pValue) throws PropertyException {
    try {
      return new Integer(pValue);
    } catch (Throwable e) {
      throw new PropertyException(e.getMessage());
    }
  }

  public int compare(Object pValue1, Object pValue2) throws PropertyException {
    try {
      int v1 = ((Integer) pValue1).intValue();
      int v2 = ((Integer) pValue2).intValue();
      // Comparing rather than subtracting avoids overflow: compare(MIN_VALUE, 1) gives -1, whereas
      // subtraction would wrap to a positive result.
      return v1 < v2 ? -1 : v1 == v2 ? 0 : 1;
    } catch (Throwable e) {
      throw new PropertyException(e.getMessage());
    }
  }
}
