/*
 * Identifies an expression operator by an int operator type alone; expression nodes hold one.
 */
package com.brinera.ap;

public interface IAPQryOperator {
  public int getOperatorType();
}
