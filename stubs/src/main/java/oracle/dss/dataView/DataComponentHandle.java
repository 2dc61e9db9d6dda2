// Stand-in for the chart library, which is not served: a component that stands for one value,
// at a series and a group, such as a bar.
package oracle.dss.dataView;

public class DataComponentHandle extends ComponentHandle
{
  private final int series;
  private final int group;

  public DataComponentHandle(String name, int series, int group)
  {
    super(name);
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
