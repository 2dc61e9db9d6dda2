/*
 * Stand-in for the platform security service's credential store, which is not served: the
 * credentials of this process, by map and key, kept in memory.
 */
package oracle.security.jps.service.credstore;

import java.util.HashMap;
import java.util.Map;

public class CredentialStore
{
  private final Map<String, Credential> m_credentials = new HashMap<String, Credential>();

  private static String key(String mapName, String key)
  {
    return mapName + '\u0000' + key;
  }

  public synchronized Credential getCredential(String mapName, String key)
    throws CredStoreException
  {
    return m_credentials.get(key(mapName, key));
  }

  public synchronized boolean containsCredential(String mapName, String key)
    throws CredStoreException
  {
    return m_credentials.containsKey(key(mapName, key));
  }

  public synchronized void setCredential(String mapName, String key, Credential credential)
    throws CredStoreException
  {
    if (m_credentials.containsKey(key(mapName, key)))
      throw new CredStoreException("Credential exists: " + mapName + "/" + key);
    m_credentials.put(key(mapName, key), credential);
  }

  public synchronized void resetCredential(String mapName, String key, Credential credential)
    throws CredStoreException
  {
    m_credentials.put(key(mapName, key), credential);
  }

  public synchronized void deleteCredential(String mapName, String key)
    throws CredStoreException
  {
    m_credentials.remove(key(mapName, key));
  }
}
