package oracle.apps.fnd.util;

import java.util.Hashtable;

/**
 * Objects handed over under a ticket that can be redeemed once: getObject returns the object and
 * forgets the ticket.
 */
public class OneTimeUse
{
  private static final Hashtable sObjects = new Hashtable();

  public static void put(String pTicket, Object pObject)
  {
    if( pTicket != null && pObject != null )
    {
      sObjects.put(pTicket, pObject);
    }
  }

  public static Object getObject(String pTicket)
  {
    return pTicket == null ? null : sObjects.remove(pTicket);
  }
}
