/*
 * Connects cache invalidation to business events. Each registered event name gets a Subscription
 * that routes to one shared listener. The listener looks up the name and either passes the event
 * to a CacheInvalidationHandler, or turns the event key into a cache key with a KeyConverter and
 * removes that key from the AppsCache. The invalidationEvents map is guarded by synchronizing on
 * itself and pairs each name with its converter or handler and its Subscription. Registration and
 * removal therefore keep the subscription manager in step with the map.
 */
package oracle.apps.fnd.cache;

import com.sun.java.util.collections.HashMap;

import java.io.File;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventListener;
import oracle.apps.fnd.wf.bes.BusinessEventSystem;
import oracle.apps.fnd.wf.bes.Subscription;

class BESCacheHelper extends CacheHelper
{
  public static final String RCS_ID = "$Header: BESCacheHelper.java 120.0 2005/05/07 08:13:35 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  /**
   * Every registered event shares the single listener created here, so the listener tells events
   * apart only by event name.
   */
  BESCacheHelper(AppsCache appsCache)
  {
    this.appsCache = appsCache;

    invalidationEvents = new HashMap();
    invalidationEventListener = new InvalidationEventListener();
  } 

  /**
   * Registers or replaces the event so its key is converted and removed from the cache; the
   * handler field stays null, which sends dispatch to the key converter branch.
   */
  void addInvalidationEvent(String eventName, KeyConverter keyConverter)
  {
    Subscription subscription = new Subscription(eventName, invalidationEventListener);
    InvalidationEvent invalidationEvent = new InvalidationEvent(eventName, keyConverter, subscription);

    synchronized (invalidationEvents) {
      // Unsubscribes any earlier registration for the same name first, so a repeated call replaces
      // it instead of leaving two subscriptions; the lock is reentrant, so this nested
      // synchronized call does not block.
      removeInvalidationEvent(eventName);
      invalidationEvents.put(eventName, invalidationEvent);
      BusinessEventSystem.getSubscriptionManager().addSubscription(subscription);
    }
  }

  /**
   * Same as the converter overload, except that the handler stored here makes dispatch hand the
   * whole event to it.
   */
  void addInvalidationEvent(String eventName, CacheInvalidationHandler cacheInvalidationHandler)
  {
    Subscription subscription = new Subscription(eventName, invalidationEventListener);
    InvalidationEvent invalidationEvent = new InvalidationEvent(eventName, cacheInvalidationHandler, subscription);

    synchronized (invalidationEvents) {
      removeInvalidationEvent(eventName);
      invalidationEvents.put(eventName, invalidationEvent);
      BusinessEventSystem.getSubscriptionManager().addSubscription(subscription);
    }
  }

  /**
   * A name that was never registered finds nothing in the map and is left alone.
   */
  void removeInvalidationEvent(String eventName)
  {
    synchronized (invalidationEvents) {
      InvalidationEvent invalidationEvent = (InvalidationEvent)invalidationEvents.remove(eventName);

      if (invalidationEvent != null) {
        Subscription subscription = invalidationEvent.getSubscription();
        BusinessEventSystem.getSubscriptionManager().removeSubscription(subscription);      
      }
    }
  } 

  boolean containsInvalidationEvent(String eventName)
  {
    synchronized (invalidationEvents) {
      return invalidationEvents.containsKey(eventName);
    }
  }

  private AppsCache appsCache;
  private HashMap invalidationEvents;
  private BusinessEventListener invalidationEventListener;

  private class InvalidationEventListener implements BusinessEventListener
  {
    public int onBusinessEvent(BusinessEvent businessEvent)
    {
      int returnStatus = 0;

      String eventName = businessEvent.getName();
      String eventKey = businessEvent.getKey();

      InvalidationEvent invalidationEvent = null;

      // Only the lookup holds the lock; handlers and cache removal run outside it, so they can
      // overlap with registration changes.
      synchronized (invalidationEvents) {
        invalidationEvent = (InvalidationEvent)invalidationEvents.get(eventName);
      }

      // An event with no registration, for example one removed after delivery began, is ignored
      // and reports status 0.
      if (invalidationEvent == null) {
        return returnStatus;
      }

      CacheInvalidationHandler cacheInvalidationHandler = invalidationEvent.getCacheInvalidationHandler();

      if (cacheInvalidationHandler != null)
      {
        String propertyNames[] = businessEvent.getPropertyNames();
        // Copies every event property into a map sized at twice their count, for example six slots
        // for three properties.
        HashMap eventProperties = new HashMap(2*propertyNames.length);
        for (int i = 0; i < propertyNames.length; i++)
        {
          Object propertyValue = businessEvent.getObjectProperty(propertyNames[i]);
          eventProperties.put(propertyNames[i], propertyValue);
        }

        CacheInvalidationEvent cacheInvalidationEvent = new CacheInvalidationEvent(eventName, eventKey, eventProperties);
		
        try {
          cacheInvalidationHandler.invalidateCache(appsCache, cacheInvalidationEvent);
        }
        catch (Exception ex) {
          // A handler exception is swallowed and only reported back as status 1.
          returnStatus = 1;
        }
      } 
      else 
      {
        // Without a handler, the key converter maps the event to a cache key,
        // and the key is removed using an AppsContext built from the dbc file
        // under FND_TOP/secure named by the event's database id.

        try 
        {
          KeyConverter keyConverter = invalidationEvent.getKeyConverter();
          Object key = keyConverter.getKeyObject(eventName, eventKey);

          int securityGroupId = businessEvent.getIntProperty(CacheInvalidationEvent.PROPERTY_SECURITY_GROUP_ID);
          String databaseId = businessEvent.getStringProperty(CacheInvalidationEvent.PROPERTY_DATABASE_ID);

          String fndTop = System.getProperty("FND_TOP");
          // With FND_TOP set to directory D and database id X, the path is D/secure/X; a null
          // database id throws here and yields status 1.
          String dbcFile = (new File(new File(fndTop, "secure"), databaseId)).getPath();
          AppsContext appsContext = new AppsContext(dbcFile);

          appsContext.setSecurityGroupID(securityGroupId);

          appsCache.remove(key, appsContext);
        }
        catch (Exception ex) {
          returnStatus = 1;
        }
      }

      return returnStatus;
    }
  }

  /**
   * Registration record; each constructor sets only one of converter and handler, leaving the
   * other null, and the Subscription is kept so removal can unsubscribe it.
   */
  private static class InvalidationEvent
  {
    InvalidationEvent(String eventName, KeyConverter keyConverter, Subscription subscription)
    {
      this.eventName = eventName;
      this.keyConverter = keyConverter;
      this.subscription = subscription;
    }

    InvalidationEvent(String eventName, CacheInvalidationHandler cacheInvalidationHandler, Subscription subscription)
    {
      this.eventName = eventName;
      this.cacheInvalidationHandler = cacheInvalidationHandler;
      this.subscription = subscription;
    }

    private String getEventName()
    {
      return eventName;
    }

    private KeyConverter getKeyConverter()
    {
      return keyConverter;
    }

    private CacheInvalidationHandler getCacheInvalidationHandler()
    {
      return cacheInvalidationHandler;
    }

    private Subscription getSubscription()
    {
      return subscription;
    }

    private String eventName;
    private KeyConverter keyConverter;
    private CacheInvalidationHandler cacheInvalidationHandler;
    private Subscription subscription;
  } 

}
