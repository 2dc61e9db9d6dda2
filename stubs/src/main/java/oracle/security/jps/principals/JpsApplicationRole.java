/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.principals;

import java.security.Principal;

/**
 * An application role as a principal.
 */
public class JpsApplicationRole implements Principal
{
  private final String m_name;
  private final String m_description;
  private final String m_guid;

  public JpsApplicationRole(String name, String description, String guid)
  {
    m_name = name;
    m_description = description;
    m_guid = guid;
  }

  public String getName()
  {
    return m_name;
  }

  public String getDescription()
  {
    return m_description;
  }

  public String getGuid()
  {
    return m_guid;
  }
}
