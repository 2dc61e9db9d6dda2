/*
 * Exposes the version as two ints and as a string, and handles transactions three ways:
 * openTransaction returns an int, closeTransaction takes an int id plus an int mode, and
 * createTransaction returns an IAPTransaction object.
 */
package com.brinera.ap;

public interface IAPMdAdm {
  public int getMajorVersion();

  public int getMinorVersion();

  public String getVersion();

  public void closeTransaction(int transactionId, int mode)
    throws APException;

  public IAPTransaction createTransaction()
    throws APException;

  public int openTransaction() throws APException;
}
