package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * The attributes by which a pool selects or takes back an object. A null value is not stored.
 */
public class Attributes extends Hashtable
{
  public Attributes set(String pName, Object pValue)
  {
    if( pName != null && pValue != null )
    {
      put(pName, pValue);
    }
    return this;
  }
}
