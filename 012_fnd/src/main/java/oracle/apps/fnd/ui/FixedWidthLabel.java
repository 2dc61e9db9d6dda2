package oracle.apps.fnd.ui;

import java.awt.Dimension;

import oracle.ewt.lwAWT.LWLabel;

/** A label as wide as the given number of characters, whatever its text. */
public class FixedWidthLabel extends LWLabel
{
  private final int m_chars;

  public FixedWidthLabel(String text, int alignment, int chars)
  {
    super(text, alignment);
    m_chars = chars;
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    int charWidth = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12))
                      .charWidth('M');
    return new Dimension(m_chars * charWidth, d.height);
  }
}
