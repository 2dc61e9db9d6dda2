/*
 * Declares one operation whose execute returns a boolean; IAPQryBase.performOp accepts such an
 * operation.
 */
package com.brinera.ap;

public interface IAPQryOperation {
  public boolean execute();
}
