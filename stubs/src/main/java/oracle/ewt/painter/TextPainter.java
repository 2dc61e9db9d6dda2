/*
 * Stand-in for TextPainter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.util.StringUtils;

/** Paints the string that the context holds under the key TEXT_KEY. */
public class TextPainter extends AbstractPainter
{
  public static final Object TEXT_KEY = "text";

  public Dimension getMinimumSize(PaintContext context)
  {
    String text = getStringData(context);
    if (text == null)
      return new Dimension(0, 0);
    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
    int width = 0;
    String[] lines = text.split("\n", -1);
    for (int i = 0; i < lines.length; i++)
      width = Math.max(width, metrics.stringWidth(StringUtils.getDisplayString(lines[i], context)));
    return new Dimension(width, metrics.getHeight() * lines.length);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    String text = getStringData(context);
    if (text == null)
      return;
    g.setFont(context.getPaintFont());
    g.setColor(context.getPaintForeground());
    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
    String[] lines = text.split("\n", -1);
    int lineY = y + metrics.getAscent();
    for (int i = 0; i < lines.length; i++)
    {
      paintText(context, g, metrics, lines[i], x, lineY, width, 0.0F, -1);
      lineY += metrics.getHeight();
    }
  }

  protected String getStringData(PaintContext context)
  {
    Object data = context.getPaintData(TEXT_KEY);
    return (data == null) ? null : data.toString();
  }

  protected String getPaintText(PaintContext context, String text, FontMetrics metrics, int availableWidth)
  {
    return text;
  }

  protected int paintText(PaintContext context, Graphics g, FontMetrics metrics, String text,
                          int x, int y, int availableWidth, float alignmentX, int mnemonicIndex)
  {
    text = getPaintText(context, StringUtils.getDisplayString(text, context), metrics, availableWidth);
    g.drawString(text, x, y);
    return x;
  }
}
