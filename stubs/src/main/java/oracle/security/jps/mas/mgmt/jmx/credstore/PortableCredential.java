/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.mas.mgmt.jmx.credstore;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * A credential as it travels to and from the credential store administration, as open data with
 * the items "name" and "password".
 */
public abstract class PortableCredential
{
  static final String[] ITEMS = { "name", "password" };

  /**
   * The credential as open data of the type (a type with the items "name" and "password" when
   * null); an unusable type gives an IllegalArgumentException.
   */
  public abstract CompositeData toCompositeData(CompositeType type);

  static CompositeType getType() throws OpenDataException
  {
    return new CompositeType("PortablePasswordCredential", "A password credential", ITEMS, ITEMS,
                             new OpenType[] { SimpleType.STRING, SimpleType.STRING });
  }

  public static PortableCredential from(CompositeData data)
  {
    String password = (String) data.get("password");
    return new PortablePasswordCredential((String) data.get("name"),
                                          password == null ? new char[0] : password.toCharArray());
  }

  static CompositeData toData(CompositeType type, String name, char[] password)
  {
    try
    {
      return new CompositeDataSupport(type == null ? getType() : type, ITEMS,
                                      new Object[] { name, new String(password) });
    }
    catch (OpenDataException e)
    {
      throw new IllegalArgumentException(e);
    }
  }
}
