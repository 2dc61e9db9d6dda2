/*
 * Holds one attribute's output settings, each null until set. Only source, start tag and end tag
 * can be read back; name, datatype, rounding and format mask have setters only.
 */
package oracle.xdo.client.dataengine;

/**
 * The output of one view object attribute: its source attribute, element name, tags, data type, rounding and format mask.
 */
public class DataElement
{
  private String m_source;
  private String m_name;
  private String m_startTag;
  private String m_endTag;
  private String m_datatype;
  /**
   * Rounding is kept as text, like the other settings, and is not checked.
   */
  private String m_round;
  private String m_formatMask;

  public String getSource()
  {
    return m_source;
  }

  public void setSource(String value)
  {
    m_source = value;
  }

  public void setName(String value)
  {
    m_name = value;
  }

  /**
   * Returns the tag exactly as set, or null when it was never set.
   */
  public String getStartTag()
  {
    return m_startTag;
  }

  public void setStartTag(String value)
  {
    m_startTag = value;
  }

  public String getEndTag()
  {
    return m_endTag;
  }

  public void setEndTag(String value)
  {
    m_endTag = value;
  }

  public void setDatatype(String value)
  {
    m_datatype = value;
  }

  public void setRound(String value)
  {
    m_round = value;
  }

  public void setFormatMask(String value)
  {
    m_formatMask = value;
  }
}
