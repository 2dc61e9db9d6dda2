package oracle.xdo.servlet.ui.admin;

import java.io.Serializable;

/**
 * The access token of the admin pages for one HTTP session, kept in the session under _sTkn; the
 * security filter carries it over when it replaces the session.
 */
public class SessionToken implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_value;

  public SessionToken(String value)
  {
    m_value = value;
  }

  public String getValue()
  {
    return m_value;
  }
}
