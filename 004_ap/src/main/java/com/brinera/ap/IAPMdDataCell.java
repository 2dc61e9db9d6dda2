/*
 * Models one numeric cell with a current and an old double value, an int status, and dirty,
 * missing and no-access flags. Of these members, only setValue and clearData declare APException.
 */
package com.brinera.ap;

public interface IAPMdDataCell {
  public boolean isDirty();

  public boolean isMissing();

  public boolean isNoAccess();

  public boolean isNoAcess();

  public double getOldValue();

  public String getPath();

  public int getStatus();

  public void setValue(double value)
    throws APException;

  public double getValue();

  public void clearData()
    throws APException;
}
