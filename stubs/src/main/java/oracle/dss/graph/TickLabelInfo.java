// Stand-in for the chart library, which is not served: the tick label a TickLabelCallback is
// asked to write: its value and the text the graph would show.
package oracle.dss.graph;

public class TickLabelInfo
{
  private final double value;
  private final String text;

  public TickLabelInfo(double value, String text)
  {
    this.value = value;
    this.text = text;
  }

  public String toString()
  {
    return text;
  }
}
