/*
 * Paints delimiter-separated lines as two columns: the text before the delimiter right-aligned in
 * the plain font, then the replacement delimiter, then the text after it in bold. getPreferredSize
 * measures all lines through calculateMaxWidths and caches the column widths, the delimiter width
 * and both fonts. paintText then places each piece from those cached values, so sizing must run
 * before painting.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.util.StringUtils;

public class FormattedTextPainter extends TextPainter
{

  public FormattedTextPainter( String delimiter, String replaceDelim )
  {
    m_delimiter = delimiter;
    // A null replacement becomes empty so it can still be measured and drawn; the one-argument
    // constructor draws the delimiter itself.
    m_replaceDelimiter = replaceDelim != null ? replaceDelim : "";
    // -1 means not yet measured and makes the next getPreferredSize recompute; setNameWidth(-1)
    // does the same.
    m_maxNameWidth = -1;
    m_boldFont = null;
    m_currFont = null;
  }

  public FormattedTextPainter( String delimiter )
  {
    this(delimiter, delimiter);
  }

  public int getNameWidth()
  {
    return m_maxNameWidth;
  }

  public int getValueWidth()
  {
    return m_maxValueWidth;
  }

  public void setNameWidth( int width )
  {
    m_maxNameWidth = width;
  }

  public void setValueWidth( int width )
  {
    m_maxValueWidth = width;
  }

  public Dimension getPreferredSize( PaintContext context )
  {
    Dimension dimension = super.getPreferredSize(context);
    Font font = context.getPaintFont();
    if( font == null )
      return dimension;
    // Otherwise the cached widths are reused, even if the text has changed since they were
    // measured.
    if( m_maxNameWidth == -1 || m_currFont != font )
    {
      Font boldFont = new Font(font.getName(), Font.BOLD, font.getSize());
      FontMetrics metrics = context.getFontMetrics(font);
      FontMetrics boldMetrics = context.getFontMetrics(boldFont);
      String data = getStringData(context);
      calculateMaxWidths(data, context, metrics, boldMetrics);
      m_delimiterWidth = metrics.stringWidth(m_replaceDelimiter);
      m_currFont = font;
      m_boldFont = boldFont;
    }
    dimension.width = m_maxNameWidth + m_maxValueWidth + m_delimiterWidth;
    return dimension;
  }

  public void calculateMaxWidths( String data, PaintContext context, FontMetrics metrics, FontMetrics boldMetrics )
  {
    m_maxNameWidth = 0;
    m_maxValueWidth = 0;
    StringTokenizer tokenizer = new StringTokenizer(data, "\n");
    while( tokenizer.hasMoreTokens() ) 
    {
      String line = tokenizer.nextToken();
      int index, nameLen, valueLen;
      // Only the first delimiter splits the line, so 'a=b=c' with '=' gives name 'a' and value
      // 'b=c'; the value is measured in bold, as it is drawn.
      if(  m_delimiter != null && (index = line.indexOf(m_delimiter))  != -1 )
      {
        String name = line.substring(0, index);
        String value = line.substring(index + m_delimiter.length());
        name = StringUtils.getDisplayString(name, context);
        value = StringUtils.getDisplayString(value, context);
        nameLen = metrics.stringWidth(name);
        valueLen = boldMetrics.stringWidth(value);
      } else
      {
        // lines without a delimiter are centred on the name/value split
        nameLen = metrics.stringWidth(line)/2;
        valueLen = metrics.stringWidth(line)/2;
      }
      if( nameLen > m_maxNameWidth )
        m_maxNameWidth = nameLen;
      if( valueLen > m_maxValueWidth )
        m_maxValueWidth = valueLen;
    }
  }

  protected int paintText( PaintContext context, Graphics g, FontMetrics metrics, String text, int x, int y, int availableWidth, float alignmentX, int mnemonicIndex )
  {
    text = StringUtils.getDisplayString(text, context);
    String paintText = getPaintText(context, text, metrics, availableWidth);
    // Alignment uses the width of the whole unsplit text: available 200, text 120 and alignment
    // 0.5 shift x by 40.
    if( alignmentX != 0.0F )
    {
      int stringWidth = metrics.stringWidth(paintText);
      if( stringWidth < availableWidth )
        x = (int)(x + (availableWidth - stringWidth) * alignmentX);
    }
    if( m_delimiter != null )
    {
      int index;
      if(  (index = paintText.indexOf(m_delimiter))  != -1 )
      {
        String name = paintText.substring(0, index);
        String value = paintText.substring(index + m_delimiter.length());
        int offset;
        // names are right-aligned against the widest name
        if(  (offset = m_maxNameWidth - metrics.stringWidth(name))  < 0 )
          offset = 0;
        // With a widest name of 60 and this name 25 wide, it starts at x + 35, so all names end
        // where the delimiter begins.
        g.drawString(name, x + offset, y);
        offset = x + m_maxNameWidth;
        g.drawString(m_replaceDelimiter, offset, y);
        offset += m_delimiterWidth;
        // Bold is set only for the value; restoring the cached plain font keeps later drawing on
        // this Graphics unchanged.
        g.setFont(m_boldFont);
        g.drawString(value, offset, y);
        g.setFont(m_currFont);
      } else
      {
        int offset = metrics.stringWidth(paintText)/2;
        if(  (offset = m_maxNameWidth - offset)  < 0 )
          offset = 0;
        g.drawString(paintText, x + offset, y);
      }
    } else
    {
      g.drawString(paintText, x, y);
    }
    // The returned x includes the alignment shift but no column offset.
    return x;
  }

  private String m_delimiter;
  private String m_replaceDelimiter;
  private int m_delimiterWidth;
  private int m_maxNameWidth;
  private int m_maxValueWidth;
  private Font m_currFont;
  private Font m_boldFont;

  public static final String RCS_ID = "$Header: FormattedTextPainter.java 120.0 2005/05/07 09:43:06 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FormattedTextPainter.java 120.0 2005/05/07 09:43:06 appldev ship $", "oracle.apps.fnd.hierarchy.client");
}
