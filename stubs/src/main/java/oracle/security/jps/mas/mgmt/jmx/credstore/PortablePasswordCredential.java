/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.mas.mgmt.jmx.credstore;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;

public class PortablePasswordCredential extends PortableCredential
{
  private final String m_name;
  private final char[] m_password;

  public PortablePasswordCredential(String name, char[] password)
  {
    m_name = name;
    m_password = password.clone();
  }

  public String getName()
  {
    return m_name;
  }

  public char[] getPassword()
  {
    return m_password.clone();
  }

  public CompositeData toCompositeData(CompositeType type)
  {
    return toData(type, m_name, m_password);
  }
}
