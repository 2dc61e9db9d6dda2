// Stand-in for the chart library's tick labels of an axis, which is not served: whether they are
// drawn, their number format and rotation.
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;

public class BaseTickLabel
{
  private boolean visible = true;
  private final ViewFormat viewFormat = new ViewFormat();
  private final GraphFont font = new GraphFont();

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean isVisible()
  {
    return visible;
  }

  private int textRotation;
  private boolean wordWrap = true;

  public void setAutomaticRotation(int rotation)
  {
  }

  public void setTextRotation(int angle)
  {
    textRotation = angle;
  }

  public int getTextRotation()
  {
    return textRotation;
  }

  public void setWordWrapEnabled(boolean b)
  {
    wordWrap = b;
  }

  public ViewFormat getViewFormat()
  {
    return viewFormat;
  }

  public GraphFont getGraphFont()
  {
    return font;
  }
}
