package oracle.xdo.das.filter;

import java.util.ArrayList;
import oracle.xdo.das.DASDataSource;

/**
 * The filter kinds each kind of data source offers.
 */
public interface FilterManager
{
  /**
   * A filter kind: its code and name.
   */
  public static class Type
  {
    public int mType;
    public String mName;
  }

  public FilterManager getFilterManager();

  public ArrayList<FilterManager.Type> getFilterTypes(DASDataSource.Type sourceType);

  public String getFilterTypeName(DASDataSource.Type sourceType, int type);
}
