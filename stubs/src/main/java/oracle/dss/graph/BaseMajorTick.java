// Stand-in for the chart library's MajorTick of an axis, which is not served: a line with a tick style.
package oracle.dss.graph;

public class BaseMajorTick extends BaseBorderLine
{
  private int tickStyle;

  public void setTickStyle(int style)
  {
    tickStyle = style;
  }

  public int getTickStyle()
  {
    return tickStyle;
  }
}
