package oracle.xdo.servlet;

import java.util.Hashtable;

/**
 * One locale's translation of a report definition: the translated texts by
 * the id of what they translate (a parameter's name, ...), read from the
 * report's XLIFF, and when that XLIFF was made.
 */
public class ReportTranslation
{
  private final Hashtable m_units;
  private final long m_creationDate;

  public ReportTranslation(Hashtable units, long creationDate)
  {
    m_units = units == null ? new Hashtable() : units;
    m_creationDate = creationDate;
  }

  public long getCreationDate()
  {
    return m_creationDate;
  }

  /**
   * The translated text of the id, or null.
   */
  public String getTranslation(String id)
  {
    Object o = id == null ? null : m_units.get(id);
    return o == null ? null : o.toString();
  }
}
