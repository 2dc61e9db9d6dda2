/*
 * Tree node key that wraps a String. The string is used as the key's text form, hash and equality.
 * As a factory, parseKey wraps the given string unchanged, and getFactory lazily creates one
 * shared instance for that use.
 */
package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

public class StringKeyInfo extends KeyInfo
                           implements KeyInfoFactory

{

  public static final String RCS_ID="$Header: StringKeyInfo.java 120.0 2005/05/07 09:44:08 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                  "oracle.apps.fnd.hierarchy.common");

 protected String m_id;

 public StringKeyInfo(String id)
  {
    m_id = id;
  }



  public String toString()
  {
    return m_id;
  }

  public String getID()
  {
    return m_id;
  }

  public int hashCode()
  {
    return m_id.hashCode();
  }

  public boolean equals(Object obj)
  {
     return (m_id.equals(((StringKeyInfo)obj).m_id));
  }

  /**
   * Does no validation; any string, the empty one included, becomes a key.
   */
  public KeyInfo  parseKey(String keyStr)
  {
    return new StringKeyInfo(keyStr);
  }

  private static KeyInfoFactory m_factory;
  public static KeyInfoFactory getFactory()
  {
    // Built on the first call and reused; parseKey ignores its id.
    if(m_factory == null)
    {
      m_factory = new StringKeyInfo("");
    }
    return m_factory;
  }
}
