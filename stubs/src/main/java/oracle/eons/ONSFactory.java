/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * creates the process-wide ONS runtime and message bodies. The runtime joins a hub on
 * 127.0.0.1 at the port of -Doracle.eons.port; with no port set, the first runtime of
 * the JVM opens the hub on a free port and records it in that property.
 */
package oracle.eons;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class ONSFactory
{
  private static ONS runtime;

  private ONSFactory()
  {
  }

  public static synchronized ONS getDefaultONSRuntime()
  {
    return runtime;
  }

  public static synchronized ONS bootstrapONS()
  {
    if (runtime == null)
      runtime = new ONS();
    return runtime;
  }

  static synchronized void shutdown(ONS ons)
  {
    if (runtime == ons)
      runtime = null;
  }

  public static BodyBlock createBodyBlock()
  {
    return new BodyBlock();
  }

  public static BodyBlock generateBodyBlock(byte[] body)
  {
    try
    {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(body));
      return (BodyBlock) in.readObject();
    }
    catch (IOException e)
    {
      throw new IllegalArgumentException("not a message body", e);
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalArgumentException("not a message body", e);
    }
  }

  public static MessageNotification createNotification(String type, BodyBlock body)
  {
    return new MessageNotification(type, body);
  }
}
