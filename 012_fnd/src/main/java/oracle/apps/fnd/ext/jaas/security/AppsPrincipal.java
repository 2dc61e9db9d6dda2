package oracle.apps.fnd.ext.jaas.security;

import java.io.Serializable;
import java.security.Principal;

/**
 * A user or role of the suite that a login module puts into the authenticated subject.
 */
public class AppsPrincipal implements Principal, Serializable
{
  private final String mName;

  public AppsPrincipal(String pName)
  {
    if (pName == null)
      throw new NullPointerException("name");
    mName = pName;
  }

  public String getName()
  {
    return mName;
  }

  public boolean equals(Object o)
  {
    return o instanceof AppsPrincipal && mName.equals(((AppsPrincipal)o).mName);
  }

  public int hashCode()
  {
    return mName.hashCode();
  }

  public String toString()
  {
    return "AppsPrincipal: " + mName;
  }
}
