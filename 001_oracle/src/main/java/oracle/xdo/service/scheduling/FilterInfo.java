package oracle.xdo.service.scheduling;

import java.util.List;

/**
 * One condition of a job search: a column, an operator such as "Equals" or "Contains", and the
 * values to compare with.
 */
public class FilterInfo
{
  private String mColumnName;
  private String mOp;
  private List mValues;

  public FilterInfo(String pColumnName, String pOp, List pValues)
  {
    mColumnName = pColumnName;
    mOp = pOp;
    mValues = pValues;
  }

  public String getColumnName()
  {
    return mColumnName;
  }

  public String getOp()
  {
    return mOp;
  }

  public List getValues()
  {
    return mValues;
  }
}
