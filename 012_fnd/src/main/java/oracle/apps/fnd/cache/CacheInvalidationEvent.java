/*
 * Carries a business event's name, key and properties to a CacheInvalidationHandler;
 * BESCacheHelper fills the property map with every property of the event before building it.
 */
package oracle.apps.fnd.cache;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;

public class CacheInvalidationEvent
{
  public static final String RCS_ID = "$Header: CacheInvalidationEvent.java 120.0 2005/05/07 08:13:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  CacheInvalidationEvent(String eventName, String eventKey, HashMap eventProperties)
  {
    this.eventName = eventName;
    this.eventKey = eventKey;
    this.eventProperties = eventProperties;
  }

  public String getEventName()
  {
    return eventName;
  }

  public String getEventKey()
  {
    return eventKey;
  }
 
  public Object getProperty(String name)
  {
    // Returns null both for a name absent from the map and for a property stored with a null
    // value.
    return eventProperties.get(name);
  }

  private String eventName;
  private String eventKey;
  private HashMap eventProperties;

  /**
   * Names of the event properties BESCacheHelper reads to locate the dbc file and security group
   * when no handler is registered.
   */
  public static final String PROPERTY_DATABASE_ID = "BES_DATABASE_ID";
  public static final String PROPERTY_SECURITY_GROUP_ID = "BES_SECURITY_GROUP_ID";
}
