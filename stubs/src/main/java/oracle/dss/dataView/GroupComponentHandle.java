// Stand-in for the chart library, which is not served: a component that stands for a whole
// group, such as its axis label.
package oracle.dss.dataView;

public class GroupComponentHandle extends ComponentHandle
{
  private final int group;

  public GroupComponentHandle(String name, int group)
  {
    super(name);
    this.group = group;
  }

  public int getGroup()
  {
    return group;
  }
}
