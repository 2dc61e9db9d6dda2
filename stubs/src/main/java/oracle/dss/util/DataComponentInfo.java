// Stand-in for the chart library's address of a data item, which is not served: its series and
// group.
package oracle.dss.util;

public class DataComponentInfo
{
  private final int series;
  private final int group;

  public DataComponentInfo(int series, int group)
  {
    this.series = series;
    this.group = group;
  }

  public int getSeries()
  {
    return series;
  }

  public int getGroup()
  {
    return group;
  }
}
