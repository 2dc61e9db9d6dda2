package oracle.xdo.servlet.data.server;

import java.util.Properties;

/**
 * One segment of a key flexfield structure: its name and the values of its value set
 * (value to description).
 */
public class FlexSegment
{
  private final String     m_segmentName;
  private final Properties m_lovValues;

  public FlexSegment(String segmentName, Properties lovValues)
  {
    m_segmentName = segmentName;
    m_lovValues = lovValues;
  }

  public String getSegmentName()
  {
    return m_segmentName;
  }

  public Properties getLovValues()
  {
    return m_lovValues;
  }
}
