/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * a named part of a message body holding ordered elements and nested segments.
 */
package oracle.eons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BodySegment implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String name;
  private final List<BodyElement> elements = new ArrayList<BodyElement>();
  private final List<BodySegment> segments = new ArrayList<BodySegment>();

  BodySegment(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public BodyElement addNewElement(String name, String value)
  {
    BodyElement be = new BodyElement(name, value);
    elements.add(be);
    return be;
  }

  public BodyElement getElement(String name)
  {
    for (BodyElement be : elements)
      if (be.getName().equals(name))
        return be;
    return null;
  }

  public List<BodyElement> getElements()
  {
    return elements;
  }

  public BodySegment addNewSegment(String name)
  {
    BodySegment bs = new BodySegment(name);
    segments.add(bs);
    return bs;
  }

  public BodySegment getSegment(String name)
  {
    return find(segments, name);
  }

  public List<BodySegment> getSegments()
  {
    return segments;
  }

  static BodySegment find(List<BodySegment> list, String name)
  {
    for (BodySegment bs : list)
      if (bs.getName().equals(name))
        return bs;
    return null;
  }

  void append(StringBuilder sb, String indent)
  {
    sb.append(indent).append('<').append(name).append(">\n");
    for (BodyElement be : elements)
      sb.append(indent).append("  ").append(be.getName()).append('=').append(be.getValue()).append('\n');
    for (BodySegment bs : segments)
      bs.append(sb, indent + "  ");
    sb.append(indent).append("</").append(name).append(">\n");
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    append(sb, "");
    return sb.toString();
  }
}
