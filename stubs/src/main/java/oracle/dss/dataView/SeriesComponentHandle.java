// Stand-in for the chart library, which is not served: a component that stands for a whole
// series, such as its legend entry.
package oracle.dss.dataView;

public class SeriesComponentHandle extends ComponentHandle
{
  private final int series;

  public SeriesComponentHandle(String name, int series)
  {
    super(name);
    this.series = series;
  }

  public int getSeries()
  {
    return series;
  }
}
