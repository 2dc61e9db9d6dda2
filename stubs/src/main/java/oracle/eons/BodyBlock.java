/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * a message body made of named segments; generateBody() gives the bytes carried on the wire.
 */
package oracle.eons;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BodyBlock implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final List<BodySegment> segments = new ArrayList<BodySegment>();

  BodyBlock()
  {
  }

  public BodySegment addNewSegment(String name)
  {
    BodySegment bs = new BodySegment(name);
    segments.add(bs);
    return bs;
  }

  public BodySegment getSegment(String name)
  {
    return BodySegment.find(segments, name);
  }

  public byte[] generateBody()
  {
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(this);
      out.close();
      return bytes.toByteArray();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (BodySegment bs : segments)
      bs.append(sb, "");
    return sb.toString();
  }
}
