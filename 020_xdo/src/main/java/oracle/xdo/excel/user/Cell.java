package oracle.xdo.excel.user;

import java.util.Date;

/**
 * A cell of a Row. getType gives 0 for a number, 1 for a string, 2 for a
 * formula, 3 for a blank cell, 4 for a boolean, 5 for an error and 6 for a
 * number shown as a date.
 */
public interface Cell
{
  public int getType();

  public String getStringValue();

  public void setStringValue(String value);

  public double getNumericValue();

  public void setNumericValue(double value);

  public Date getDateValue();
}
