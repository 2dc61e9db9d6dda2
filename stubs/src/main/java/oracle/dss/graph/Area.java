// Stand-in for the chart library's filled area of a graph (its background, its plot area), which
// is not served: fill colour, transparency, whether it is drawn, its rectangle and fill effects.
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Rectangle;

public class Area
{
  private Color fillColor = Color.WHITE;
  private boolean fillTransparent = true;
  private boolean visible = true;
  private Rectangle rect;
  private final SFX sfx = new SFX();

  public void setFillColor(Color color)
  {
    fillColor = color;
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

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void setRect(Rectangle rect)
  {
    this.rect = rect;
  }

  public Rectangle getRect()
  {
    return rect;
  }

  public SFX getSFX()
  {
    return sfx;
  }
}
