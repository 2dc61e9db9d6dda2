/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * a condition on request fields for a query.
 */
package oracle.as.scheduler;

import java.io.Serializable;

public class Filter implements Serializable
{
  public enum Comparator
  {
    EQUALS, NOT_EQUALS, LESS_THAN, GREATER_THAN
  }

  private String mField;
  private Comparator mComparator;
  private Object mValue;
  private Filter mOr;

  public Filter(String field, Comparator comparator, Object value)
  {
    mField = field;
    mComparator = comparator;
    mValue = value;
  }

  /** This condition or the other one. */
  public Filter or(Filter other)
  {
    Filter f = new Filter(mField, mComparator, mValue);
    f.mOr = mOr == null ? other : mOr.or(other);
    return f;
  }
}
