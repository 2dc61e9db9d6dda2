// Stand-in for the chart library's MinorTick of an axis, which is not served: a line with a tick style.
package oracle.dss.graph;

public class BaseMinorTick extends BaseBorderLine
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
