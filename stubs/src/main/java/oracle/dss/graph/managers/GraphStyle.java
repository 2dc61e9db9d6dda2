// Stand-in for the chart library's style a rule gives to the data items it matches, which is not
// served: a fill colour.
package oracle.dss.graph.managers;

import java.awt.Color;

public class GraphStyle
{
  private Color fillColor;

  public void setFillColor(Color color)
  {
    fillColor = color;
  }

  public Color getFillColor()
  {
    return fillColor;
  }
}
