// Stand-in for the chart library, which is not served: names a component of a drawn view, such
// as a bar or a legend entry, for its image map.
package oracle.dss.dataView;

public class ComponentHandle
{
  private final String name;

  public ComponentHandle(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
