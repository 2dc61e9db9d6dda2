/*
 * Stand-in for LWLabel of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** One line of text. */
public class LWLabel extends LWComponent
{
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;

  private String _text;
  private int _alignment;
  private Component _labelFor;

  public LWLabel()
  {
    this("");
  }

  public LWLabel(String text)
  {
    this(text, LEFT);
  }

  public LWLabel(String text, int alignment)
  {
    _text = text;
    _alignment = alignment;
  }

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text;
    invalidate();
    repaint();
  }

  public int getAlignment()
  {
    return _alignment;
  }

  public void setAlignment(int alignment)
  {
    _alignment = alignment;
    repaint();
  }

  public void setLabelFor(Component c)
  {
    _labelFor = c;
  }

  public Component getLabelFor()
  {
    return _labelFor;
  }

  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getPaintContext().getPaintFont());
    return new Dimension(((_text == null) ? 0 : metrics.stringWidth(_text)) + 4, metrics.getHeight() + 2);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    if (_text == null)
      return;
    g.setFont(getPaintContext().getPaintFont());
    g.setColor(getPaintContext().getPaintForeground());
    FontMetrics metrics = g.getFontMetrics();
    int w = metrics.stringWidth(_text);
    int x = (_alignment == RIGHT) ? getWidth() - w - 2 : (_alignment == CENTER) ? (getWidth() - w) / 2 : 2;
    g.drawString(_text, x, (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent());
  }
}
