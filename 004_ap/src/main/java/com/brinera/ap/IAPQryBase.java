/*
 * Common query contract with an int status, closeQuery, and performOp. performOp is called with or
 * without an explicit IAPQryOperation, takes a commit flag and returns a boolean.
 */
package com.brinera.ap;

public interface IAPQryBase {
  public int getStatus();

  public void closeQuery()
    throws APException;

  public boolean performOp(boolean commit)
    throws APException;

  public boolean performOp(IAPQryOperation operation, boolean commit)
    throws APException;
}
