package oracle.apps.fnd.util;

import java.util.Enumeration;

/**
 * An enumeration that holds resources (such as a registration with the collection it walks) until
 * it is closed.
 */
public interface ClosableEnumeration extends Enumeration
{
  public void close();
}
