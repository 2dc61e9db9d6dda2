// Stand-in for the notification service's client library (ONS), which is not served: a named
// group of elements and nested segments in a notification body.
package oracle.ons;

import java.util.ArrayList;
import java.util.List;

public class BodySegment
{
  private final String m_name;
  private final List<BodyElement> m_elements = new ArrayList<BodyElement>();
  private final List<BodySegment> m_segments = new ArrayList<BodySegment>();

  public BodySegment(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public void addElement(BodyElement e)
  {
    m_elements.add(e);
  }

  public void addSegment(BodySegment s)
  {
    m_segments.add(s);
  }

  public List<BodyElement> getElements()
  {
    return m_elements;
  }

  public List<BodySegment> getSegments()
  {
    return m_segments;
  }

  /** Finds a nested segment by name, or null. */
  public BodySegment getSegment(String name)
  {
    for (BodySegment s : m_segments)
      if (s.getName().equals(name))
        return s;
    return null;
  }

  /** Value of a direct element by name, or null. */
  public String getValue(String name)
  {
    for (BodyElement e : m_elements)
      if (e.getName().equals(name))
        return e.getValue();
    return null;
  }
}
