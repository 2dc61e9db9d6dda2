// Stand-in for the chart library's line of a chart part (axis line, tick, grid line), which is
// not served: it keeps the line's colour and whether it is drawn.
package oracle.dss.graph;

import java.awt.Color;

public class BaseBorderLine
{
  private Color lineColor = Color.GRAY;
  private boolean visible = true;

  public void setLineColor(Color color)
  {
    lineColor = color;
  }

  public Color getLineColor()
  {
    return lineColor;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean isVisible()
  {
    return visible;
  }
}
