// Stand-in for the notification service's client library (ONS), which is not served: the body
// of a notification, a list of segments.
package oracle.ons;

import java.util.ArrayList;
import java.util.List;

public class BodyBlock
{
  private final List<BodySegment> m_segments = new ArrayList<BodySegment>();

  public void addSegment(BodySegment s)
  {
    m_segments.add(s);
  }

  public List<BodySegment> getSegments()
  {
    return m_segments;
  }

  public BodySegment getSegment(String name)
  {
    for (BodySegment s : m_segments)
      if (s.getName().equals(name))
        return s;
    return null;
  }
}
