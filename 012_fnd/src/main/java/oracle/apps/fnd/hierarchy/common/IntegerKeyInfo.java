/*
 * Tree node key that wraps an Integer. Equality and hashing delegate to that Integer. As a
 * KeyInfoFactory it also parses decimal strings into new keys, and getFactory lazily creates one
 * shared instance for that use.
 */
package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

public class IntegerKeyInfo extends KeyInfo
                            implements KeyInfoFactory
{
  public static final String RCS_ID="$Header: IntegerKeyInfo.java 120.0 2005/05/07 09:44:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                  "oracle.apps.fnd.hierarchy.common");

 protected Integer m_id;

 public IntegerKeyInfo(Integer id)
  {
    m_id = id;
  }

  /**
   * Integer.valueOf throws NumberFormatException for a non-decimal string.
   */
  public IntegerKeyInfo(String id)
  {
    m_id = Integer.valueOf(id);
  }

  public String toString()
  {
    return m_id.toString();
  }

  public Integer getID()
  {
    return m_id;
  }

  public int hashCode()
  {
    return m_id.hashCode();
  }

  public boolean equals(Object obj)
  {
     return (m_id.equals(((IntegerKeyInfo)obj).m_id));
  }

  /**
   * Uses only keyStr, never this instance's id, so any instance can act as the factory.
   */
  public KeyInfo  parseKey(String keyStr)
  {
    Integer id  = Integer.valueOf(keyStr);
    return new IntegerKeyInfo(id);
  }

  private static KeyInfoFactory m_factory;
  public static KeyInfoFactory getFactory()
  {
    // Built on the first call and reused after that.
    if(m_factory == null)
    {
      m_factory = new IntegerKeyInfo(new Integer(-1));
    }
    return m_factory;
  }
}
