/*
 * Parses property text into a Long and orders two such values, wrapping any failure, such as bad
 * text or a wrong type, in PropertyException.
 */
package com.garsaza.comutil;

public class LongValidator extends AbstractPropertyValidator {
  public Object createValue(String pValue) throws PropertyException {
    try {
      return new Long(pValue);
    } catch (Throwable e) {
      throw new PropertyException(e.getMessage());
    }
  }

  public int compare(Object pValue1, Object pValue2) throws PropertyException {
    try {
      long v1 = ((Long) pValue1).longValue();
      long v2 = ((Long) pValue2).longValue();
      // Comparing rather than subtracting avoids overflow: compare(MIN_VALUE, 1L) gives -1,
      // whereas subtraction would wrap to a positive result.
      return v1 < v2 ? -1 : v1 == v2 ? 0 : 1;
    } catch (Throwable e) {
      throw new PropertyException(e.getMessage());
    }
  }
}
