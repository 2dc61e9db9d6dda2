package oracle.apps.fnd.common;

import java.util.Enumeration;

/**
 * Holds the named environment values of a session (database, user, language settings).
 */
public interface EnvironmentStore
{
  public void clear();
  public void clearNLSSetting();
  public String getEnv(String name);
  public Enumeration getEnvNames();
  public void reset(String name);
  public void setEnv(String name, String value);
}
