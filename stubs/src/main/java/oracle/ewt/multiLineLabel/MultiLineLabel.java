/*
 * Stand-in for MultiLineLabel of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;

/** Text over several lines, broken by a text wrapper. */
public class MultiLineLabel extends LWComponent
{
  private String _text;
  private TextWrapper _wrapper;
  private int _alignment;

  public MultiLineLabel(String text)
  {
    this(NoWrapper.getTextWrapper(), text);
  }

  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    _wrapper = wrapper;
    _text = text;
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

  public void setAlignment(int alignment)
  {
    _alignment = alignment;
    repaint();
  }

  public void setTextWrapper(TextWrapper wrapper)
  {
    _wrapper = wrapper;
    invalidate();
    repaint();
  }

  private String[] _lines(FontMetrics metrics)
  {
    return _wrapper.wrap(_text, metrics, Math.max(getWidth(), 1));
  }

  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getPaintContext().getPaintFont());
    String[] lines = NoWrapper.getTextWrapper().wrap(_text, metrics, 0);
    int width = 0;
    for (int i = 0; i < lines.length; i++)
      width = Math.max(width, metrics.stringWidth(lines[i]));
    return new Dimension(width + 4, Math.max(lines.length, 1) * metrics.getHeight() + 2);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    g.setFont(getPaintContext().getPaintFont());
    g.setColor(getPaintContext().getPaintForeground());
    FontMetrics metrics = g.getFontMetrics();
    String[] lines = _lines(metrics);
    for (int i = 0; i < lines.length; i++)
      g.drawString(lines[i], (_alignment == 2) ? getWidth() - metrics.stringWidth(lines[i]) - 2
                   : (_alignment == 1) ? (getWidth() - metrics.stringWidth(lines[i])) / 2 : 2, 1 + i * metrics.getHeight() + metrics.getAscent());
  }
}
