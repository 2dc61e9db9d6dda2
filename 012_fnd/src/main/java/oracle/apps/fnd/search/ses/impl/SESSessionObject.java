package oracle.apps.fnd.search.ses.impl;

import java.io.Serializable;

import oracle.apps.fnd.search.ses.admin.SESAdmin;
import oracle.search.admin.ws.client.SearchAdminClient;
import oracle.search.query.webservice.client.OracleSearchService;

/**
 * Session object that holds SES proxies.
 * It works for both web console crawler administration
 * and Search query service.
 * 
 *
 */
public class SESSessionObject implements Serializable
{
   public static final String RCS_ID = "$Header: SESSessionObject.java 120.7.12010000.3 2009/04/14 14:34:11 builduser ship $";
   /**
    * Pairs a proxy with its last-use time; adminProxy selects which timeout constant applies.
    */
   static class SESProxySession implements Serializable
   {
      /**
       * Transient, so after deserialization the proxy is null and isTimeOut reports true, which
       * forces a new proxy.
       */
      transient Object proxy = null;
      long lastTimeUsed;
      boolean adminProxy;
      
      public SESProxySession(boolean adminProxy)
      {
         this.adminProxy = adminProxy;
      }
      
      boolean isTimeOut()
      {
         if (proxy == null)
            return true;
         // The timeout constants are strings giving seconds: "1800" gives 1,800,000 ms.
         long timeout = Integer.parseInt(
            adminProxy ? SESAdmin.SESSION_TIMEOUT :
               SearcherImpl.SESSION_TIMEOUT) * 1000;
            
         // lastTimeUsed starts at 0, so a newly set proxy counts as timed out until update() is
         // called.
         return System.currentTimeMillis() - lastTimeUsed > timeout;
      }
      
      void update()
      {
         lastTimeUsed = System.currentTimeMillis();
      }

      /**
       * @return Returns the proxy.
       */
      public Object getSESProxy()
      {
         return proxy;
      }

      /**
       * @param proxy The proxy to set.
       */
      public void setSESProxy(Object proxy)
      {
         this.proxy = proxy;
      }
   }
   
   /**
    * SES Query service stub
    */
   private SESProxySession userProxy;

   /**
    * SES Admin service stub
    */
   private SESProxySession adminProxy;

   /**
    * Previous visibility level
    * Visibility management - Determine whether the user's cache is still 
    * valid by comparing this value with the current visibility level.  
    * A null or empty string is used as a wildcard to indicate, only for the 
    * first time (on the client side) when cache becomes null
    */
   private String prevVisibilityLevel = "";

   /**
    * Previous context key (passed in by the client program)
    * Used to determine whether a cache flush is required.
    */
   Object prevContextKey = "";
   
   /**
    * Check if user's query session is time out
    * @return true - SES query session is time out, need to recreate
    * Always true if null proxy has been set
    */
   public boolean isUserSessionTimeOut()
   {
      if (userProxy == null)
         return true;
      
      return userProxy.isTimeOut();
   }

   /**
    * Set user proxy for SES query service
    */
   public void setUserProxy(OracleSearchService proxy)
   {
      // The holder is created once and reused. Later calls only replace the proxy and keep the
      // last-use time.
      if (userProxy == null)
         userProxy = new SESProxySession(false);
      userProxy.setSESProxy(proxy);
   }

   /**
    * Return user proxy for SES query service
    */
   public OracleSearchService getUserProxy()
   {
      // Throws if setUserProxy was never called. isUserSessionTimeOut returns true in that case,
      // so callers can check it first.
      return (OracleSearchService) userProxy.getSESProxy();
   }
   
   /**
    * Update user service query timestamp 
    */
   public void updateUserTimestamp()
   {
      // Needs setUserProxy to have run at least once.
      userProxy.update();
   }

   /**
    * Check if admin's query session is time out
    * @return true - SES admin service session is time out, need to recreate
    */
   public boolean isAdminSessionTimeOut()
   {
      if (adminProxy == null)
         return true;

      return adminProxy.isTimeOut();
   }
   
   /**
    * Set proxy for SES admin service
    */
   public void setAdminProxy(SearchAdminClient proxy)
   {
      if (adminProxy == null)
         adminProxy = new SESProxySession(true);
      adminProxy.setSESProxy(proxy);
   }

   /**
    * Return proxy for SES admin service
    */
   public SearchAdminClient getAdminProxy()
   {
      // Throws if setAdminProxy was never called.
      return (SearchAdminClient) adminProxy.getSESProxy();
   }
   
   /**
    * Update admin service query timestamp 
    */
   public void updateAdminTimestamp()
   {
      // Needs setAdminProxy to have run at least once.
      adminProxy.update();
   }
   
   /**
    * Set previous visibility level
    * @param prevVisibilityLevel
    */
   public void setPrevVisibilityLevel(String prevVisibilityLevel)
   {
      this.prevVisibilityLevel = prevVisibilityLevel;
   }

   /**
    * Returns previous visibility level
    */
   public String getPrevVisibilityLevel()
   {
     return prevVisibilityLevel;
   }

   /**
    * Set previous context key
    * @param prevContextKey
    */
   public void setPrevContextKey(Object prevContextKey)
   {
      this.prevContextKey = prevContextKey;
   }

   /**
    * Returns previous context key
    */
   public Object getPrevContextKey()
   {
     return prevContextKey;
   }
}
