/*
 * Tree node key made of an Integer id and an int type, so equal ids of different types stay
 * distinct. The text form joins them with a backslash, and parseKey reverses it. As a factory,
 * getFactory lazily creates one shared instance whose own values parseKey ignores.
 */
package oracle.apps.fnd.hierarchy.common;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * TypedKeyInfo is a key made of an integer id and a type.
 */
public class TypedKeyInfo extends KeyInfo
                          implements KeyInfoFactory
{
  public static final String RCS_ID="$Header: TypedKeyInfo.java 120.0 2005/05/07 09:44:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                  "oracle.apps.fnd.hierarchy.common");

 protected Integer m_id;
 protected int     m_type;

 public TypedKeyInfo(Integer id, int type)
  {
    m_id   = id;
    m_type = type;
  }

  public TypedKeyInfo(String id, int type)
  {
    m_id   = Integer.valueOf(id);
    m_type = type;
  }

  public String toString()
  {
    // For example, id 42 and type 3 give the text 42\3.
    return m_id+"\\"+m_type;   // When changing this, change parseKey too
  }

  public Integer getID()
  {
    return m_id;
  }

  public int getType()
  {
    return m_type;
  }

  /**
   * Hashing the text keeps it consistent with equals, since equal id and type always give equal
   * text.
   */
  public int hashCode()
  {
    return toString().hashCode();
  }

  public boolean equals(Object obj)
  {
    TypedKeyInfo key = (TypedKeyInfo)obj;
    return (m_id.equals(key.m_id) &&
            (m_type == key.m_type));
  }

  public KeyInfo  parseKey(String keyStr)
  {
    // Splits on backslash: "42\3" gives id 42 and type 3. Tokens after the second are ignored, and
    // a missing token throws NoSuchElementException.
    StringTokenizer st = new StringTokenizer(keyStr, "\\");
    Integer id         = Integer.valueOf(st.nextToken());
    int type           = Integer.parseInt(st.nextToken());

    return new TypedKeyInfo(id,type);
  }

  private static KeyInfoFactory m_factory;
  public static KeyInfoFactory getFactory()
  {
    if(m_factory == null)
    {
      // Built on the first call and reused after that.
      m_factory = new TypedKeyInfo(new Integer(-1),-1);
    }
    return m_factory;
  }
}
