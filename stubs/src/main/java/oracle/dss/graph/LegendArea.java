// Stand-in for the chart library's legend, which is not served: whether it is drawn and its fill
// and border colours.
package oracle.dss.graph;

import java.awt.Color;

/**
 * Holds legend settings in plain fields; setters store their arguments unchecked and the getters
 * return them.
 */
public class LegendArea
{
  private boolean visible = true;
  private Color fillColor = Color.WHITE;
  private boolean fillTransparent = true;
  private Color borderColor = Color.GRAY;
  private boolean borderTransparent = true;

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean isVisible()
  {
    return visible;
  }

  private int position;

  public void setPosition(int position)
  {
    this.position = position;
  }

  public int getPosition()
  {
    return position;
  }

  public void setFillColor(Color c)
  {
    fillColor = c;
  }

  public Color getFillColor()
  {
    return fillColor;
  }

  public void setFillTransparent(boolean b)
  {
    fillTransparent = b;
  }

  public boolean isFillTransparent()
  {
    return fillTransparent;
  }

  public void setBorderColor(Color c)
  {
    borderColor = c;
  }

  public Color getBorderColor()
  {
    return borderColor;
  }

  public void setBorderTransparent(boolean b)
  {
    borderTransparent = b;
  }
}
