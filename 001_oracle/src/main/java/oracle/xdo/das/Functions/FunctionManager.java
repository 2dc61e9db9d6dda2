package oracle.xdo.das.Functions;

import java.util.ArrayList;
import oracle.xdo.das.DASDataSource;

/**
 * The aggregate functions each kind of data source offers.
 */
public interface FunctionManager
{
  /**
   * An aggregate function: its code and name.
   */
  public static class Type
  {
    public int mType;
    public String mName;
  }

  public ArrayList<Type> getFilterTypes(DASDataSource.Type sourceType);

  public String getFilterTypeName(DASDataSource.Type sourceType, int type);
}
