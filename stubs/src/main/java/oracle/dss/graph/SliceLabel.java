// Stand-in for the chart library's pie slice labels, which is not served: what they show (their
// text type) and the number format of their values.
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;

public class SliceLabel
{
  private int textType;
  private boolean visible = true;
  private final GraphFont font = new GraphFont();

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public GraphFont getGraphFont()
  {
    return font;
  }

  private final ViewFormat viewFormat = new ViewFormat();

  public void setTextType(int type)
  {
    textType = type;
  }

  public int getTextType()
  {
    return textType;
  }

  public ViewFormat getViewFormat()
  {
    return viewFormat;
  }
}
