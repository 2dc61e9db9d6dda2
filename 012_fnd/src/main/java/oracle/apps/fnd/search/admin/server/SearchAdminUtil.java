/*
 * Static helpers that each build a new SESAdmin per call and forward one administrative request:
 * listing schedules, starting, stopping or forcing a crawl, deploying objects, optimizing the
 * index, a full sync, and getting or setting proxy, endpoint and version settings. The
 * session-bound operations wrap the WebAppsContext in a SearchContextImpl and bind the given
 * SESSessionObject to it before delegating, so they need a session from the caller. The settings
 * methods pass the WebAppsContext directly and take no session. No state is kept between calls.
 */
package oracle.apps.fnd.search.admin.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.ses.admin.ProxyInfo;
import oracle.apps.fnd.search.ses.admin.SESAdmin;
import oracle.apps.fnd.search.ses.admin.Schedule;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;

/**
 * Admin API convenience wrapper class to perform administrative operations
 * like getting the details of crawler schedules, deploying search objects
 * and starting or stopping crawling.
 */

public class SearchAdminUtil
{
    public static final String RCS_ID =
        "$Header: SearchAdminUtil.java 120.5.12010000.4 2010/03/11 12:12:37 devuser ship $";
    /**
     * Initialized by recordClassVersion when the class loads, so the header is registered once
     * before any helper runs.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion (RCS_ID, "%packagename%");
    /**
    * This method returns an array of Schedule objects
    *
    */
    public static Schedule[] getSchedules(WebAppsContext ctx,SESSessionObject sesSession )
        throws SearchException
    {
        SESAdmin sesAdmin=new SESAdmin( );
        SearchContextImpl searchCtx=new SearchContextImpl(ctx);
        // Binding must come after construction and before the SESAdmin call, because the search
        // context is what carries the session into that call.
        searchCtx.bindSession(sesSession);
        return sesAdmin.getSchedules(searchCtx);
    }

    /**
    *
    * Below methods start or stop a crawl schedule by
    * calling the methods in SESAdmin class appropriately
    *
    */

    public static void startSchedule (WebAppsContext ctx,SESSessionObject sesSession,String scheduleName )
        throws SearchException
    {
        SESAdmin sesAdmin=new SESAdmin( );
        SearchContextImpl searchCtx=new SearchContextImpl(ctx);
        searchCtx.bindSession(sesSession);
        // Argument order here is name then context, whereas forceCrawlSchedule uses a different
        // overload that takes the context first.
        sesAdmin.startSchedule( scheduleName,searchCtx );

    }

    public static void stopSchedule ( WebAppsContext ctx,SESSessionObject sesSession,String scheduleName )
        throws SearchException
    {
        SESAdmin sesAdmin=new SESAdmin( );
        SearchContextImpl searchCtx=new SearchContextImpl(ctx);
        searchCtx.bindSession(sesSession);
        sesAdmin.stopSchedule( scheduleName,searchCtx );
    }

    public static void  deployObject  (WebAppsContext ctx,SESSessionObject sesSession,String searchableObj )
        throws SearchException
    {
        SESAdmin sesAdmin=new SESAdmin( );
        SearchContextImpl searchCtx=new SearchContextImpl(ctx);
        searchCtx.bindSession(sesSession);
        // The trailing true is passed unchanged to deploySearchObjectGroup, and its meaning is
        // defined there.
        sesAdmin.deploySearchObjectGroup(searchCtx,searchableObj,true);
    }

    public static void forceCrawlSchedule(WebAppsContext ctx,SESSessionObject sesSession,String scheduleName )
        throws SearchException,SQLException
    {
         SESAdmin sesAdmin=new SESAdmin( );
         SearchContextImpl searchCtx=new SearchContextImpl(ctx);
         searchCtx.bindSession(sesSession);
         // Unlike startSchedule, this calls the overload with a trailing true flag, and the method
         // also declares SQLException because of it.
         sesAdmin.startSchedule(searchCtx,scheduleName, true);
    }

    public static void setAdminProxyInfo (WebAppsContext ctx,String userName ,String passWord,String timeOutStr)
    throws SearchException
    {
       SESAdmin sesAdmin=new SESAdmin( );
       // Parsing happens before the SESAdmin call, so a non-numeric or empty string such as "abc"
       // throws NumberFormatException and no proxy info is sent, while "30" yields 30.
       int timeOut=Integer.parseInt(timeOutStr);
       sesAdmin.setAdminProxyInfo( userName,passWord,timeOut, ctx);
     }

     public static ProxyInfo getAdminProxyInfo (WebAppsContext ctx) throws SearchException
     {
         SESAdmin sesAdmin=new SESAdmin( );
         return ( sesAdmin.getAdminProxyInfo( ctx ));
      }


     public static void setQueryProxyInfo ( WebAppsContext ctx,String userName ,
     String passWord,String timeOutStr) throws SearchException
     {
       SESAdmin sesAdmin=new SESAdmin( );
       // Same parsing as setAdminProxyInfo: a bad timeout string throws NumberFormatException
       // before setQueryProxyInfo runs.
       int timeOut=Integer.parseInt(timeOutStr);
       sesAdmin.setQueryProxyInfo( userName,passWord,timeOut, ctx );
     }

     public static ProxyInfo getQueryProxyInfo (  WebAppsContext ctx ) throws SearchException
     {
        SESAdmin sesAdmin=new SESAdmin( );
        return ( sesAdmin.getQueryProxyInfo( ctx ) );
     }

     public static void setSESEndPoint( WebAppsContext ctx,String sesEndPointURL ) throws SearchException
     {
       SESAdmin sesAdmin=new SESAdmin( );
       // No session is bound, so the endpoint setting goes through the WebAppsContext alone.
       sesAdmin.setSESEndpoint( sesEndPointURL, ctx );
     }

     public static String getSESEndPoint (   WebAppsContext ctx) throws SearchException
     {
       SESAdmin sesAdmin=new SESAdmin( );
       return( sesAdmin.getSESEndpoint( ctx ));
     }


     public static void setSESVersion ( WebAppsContext ctx,String sesVersion)  throws SearchException
     {
       SESAdmin sesAdmin=new SESAdmin( );
       sesAdmin.setSESVersion( sesVersion, ctx);
     }

     public static String getSESVersion (  WebAppsContext ctx) throws SearchException
     {
       SESAdmin sesAdmin=new SESAdmin( );
       return( sesAdmin.getSESVersion( ctx ));
     }

     public static void optimizeIndex(WebAppsContext ctx,SESSessionObject sesSession) throws SearchException
     {
       SESAdmin sesAdmin=new SESAdmin( );
       SearchContextImpl searchCtx=new SearchContextImpl(ctx);
       searchCtx.bindSession(sesSession);
       // Follows the same build, bind and delegate order as getSchedules.
       sesAdmin.optimizeIndex(searchCtx);
     }

     /**
      * Declares plain Exception, so callers must catch broadly, and the work is delegated to
      * synchSES.
      */
     public static void deployAllObjects(WebAppsContext ctx, SESSessionObject sesSession) throws Exception
     {
         SESAdmin sesAdmin=new SESAdmin( );
         SearchContextImpl searchCtx=new SearchContextImpl(ctx);
         searchCtx.bindSession(sesSession);
         sesAdmin.synchSES( searchCtx);
     }

}
