package oracle.xdo.servlet.config.runtime;

import java.io.Serializable;

/**
 * One font mapping of a run-time configuration: the base font that a document names, mapped to
 * the font that is used instead. The type is FOPDF for the fonts of the XSL-FO layouts (matched
 * by family, style and weight) or PDFFORM for the fonts of PDF forms (matched by name). The
 * target is a TrueType font file (with the index of the font in a collection, or -1) or a
 * Type 1 font name.
 */
public class FontMapping implements Serializable
{
  private final String m_type;
  private final String m_baseFont;
  private final String m_style;
  private final String m_weight;
  private final boolean m_inherited;
  private String m_targetFontType;
  private String m_targetFont;
  private int m_ttcno = -1;

  /**
   * A mapping of a layout font; inherited tells whether it was read from the level above
   * (the server's for a report).
   */
  public FontMapping(String type, String baseFont, String style, String weight,
                     boolean inherited)
  {
    m_type = type;
    m_baseFont = baseFont;
    m_style = style;
    m_weight = weight;
    m_inherited = inherited;
  }

  /** A mapping of a PDF form font, which has no style or weight. */
  public FontMapping(String type, String baseFont, boolean inherited)
  {
    this(type, baseFont, null, null, inherited);
  }

  public String getType()
  {
    return m_type;
  }

  public String getBaseFont()
  {
    return m_baseFont;
  }

  public String getStyle()
  {
    return m_style;
  }

  public String getWeight()
  {
    return m_weight;
  }

  /** "truetype" or "type1". */
  public String getTargetFontType()
  {
    return m_targetFontType;
  }

  public void setTargetFontType(String targetFontType)
  {
    m_targetFontType = targetFontType;
  }

  public String getTargetFont()
  {
    return m_targetFont;
  }

  public void setTargetFont(String targetFont)
  {
    m_targetFont = targetFont;
  }

  public int getTtcno()
  {
    return m_ttcno;
  }

  public void setTtcno(int ttcno)
  {
    m_ttcno = ttcno;
  }
}
