package oracle.apps.fnd.proxy;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

/** This class is just a helper class to determine if proxy
  * is enabled for the given user or not. It also determines
  * if proxy is allowed for a user to proxy as any other user
  */

public class ProxyUserUtil
{
    public final static String RCS_ID="$Header: ProxyUserUtil.java 120.10 2006/05/08 11:45:19 devuser noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.proxy"); 

    /**
     * Check if the given user has proxy permission
     */
    private static boolean hasProxyPrivileges(BigDecimal userId)
    {
        // Yields a row only for a USER grant on an FND_USER instance, tagged PROXY/UMX, that is
        // active now and whose menu includes the FND_PROXY_ACCESS function; rownum < 2 stops at
        // the first match.
        StringBuffer query = new StringBuffer();
        query.append("select 1 from fnd_grants grants, fnd_objects obj, fnd_user fu ");
        query.append("where grants.grantee_type = 'USER' and grants.grantee_key = fu.user_name ");
        query.append("and fu.user_id = :1 ");
        // The start date must be strictly before now; a null end date counts as open-ended, since
        // sysdate + 1 is always later than sysdate.
        query.append("and grants.start_date < sysdate and nvl (grants.end_date, sysdate + 1) > sysdate ");
        query.append("and grants.instance_type = 'INSTANCE' and grants.program_name = 'PROXY' ");
        query.append("and grants.program_tag = 'UMX' and grants.object_id = obj.object_id ");
        query.append("and obj.obj_name = 'FND_USER' and obj.application_id = 0 and exists ( ");
        query.append("select grants.menu_id from fnd_form_functions formfunc, fnd_compiled_menu_functions menu ");
        query.append("where formfunc.function_name = 'FND_PROXY_ACCESS' and formfunc.function_id = menu.function_id ");
        query.append("and menu.menu_id = grants.menu_id) and rownum < 2");


        java.sql.PreparedStatement pstat = null;
        java.sql.ResultSet rset = null;
        WebAppsContext wctx = null;
        // Records whether a context existed before this call; only a context obtained here is
        // released in finally, so a caller's context stays open.
        boolean alreadySet =false;
        
        boolean hasPrivs = false; 
        
        /** Check if the appsContext is already set */
        if (oracle.apps.fnd.sso.Utils.isAppsContextAvailable())
        {
            wctx = oracle.apps.fnd.sso.Utils.getAppsContext();
            alreadySet = true;
        }else
        {
            wctx = oracle.apps.fnd.sso.Utils.getAppsContext();
        }

        try
        {
            // The connection belongs to the context and is not closed here; only the statement and
            // result set are.
            java.sql.Connection dbConn = wctx.getJDBCConnection(wctx.getSessionId());
            pstat = dbConn.prepareStatement(query.toString());
            pstat.setBigDecimal(1, userId);

            rset = pstat.executeQuery();
            // check if any results are yielded
            if (rset.next())
            {
                // Yes. It has the priviledges
                hasPrivs = true;
            }
        }catch (java.sql.SQLException se)
        {
            // unable to fetch results
            throw oracle.apps.fnd.framework.OAException.wrapperException(se);
        }finally
        {
            // close the result set and statement
            try
            {
                // Close failures are swallowed, including a null handle when preparing failed, so
                // the wrapped SQL exception is what propagates.
                rset.close();
            }catch (Exception ex){};
            
            try
            {
                pstat.close();
            }catch (Exception ex){};

            if(alreadySet == false)
                oracle.apps.fnd.sso.Utils.releaseAppsContext();
        }
        
        // True when at least one matching grant row exists.
        return hasPrivs;
    }
          
    /* Determine if the proxy user is allowed to act for the delegate user */
    public static boolean isProxyAllowed(BigDecimal delegateUserId,
                                         BigDecimal proxyUserId)
    {
        // Access is tested as the proxy user's name holding FND_PROXY_ACCESS on the FND_USER
        // instance keyed by the delegate's id; delegateUserId must not be null.
        String functionName = "FND_PROXY_ACCESS";
        String objectName = "FND_USER";
        WebAppsContext wctx = null;
        boolean alreadySet = false;
        
        /** Check if the appsContext is already set */
        if (oracle.apps.fnd.sso.Utils.isAppsContextAvailable())
        {
            wctx = oracle.apps.fnd.sso.Utils.getAppsContext();
            alreadySet = true;
        }else
        {
            wctx = oracle.apps.fnd.sso.Utils.getAppsContext();
        }
        
        boolean result = false;


        try
        {

            /** Get the current appsContext */
            wctx = oracle.apps.fnd.sso.Utils.getAppsContext();           
            FunctionSecurity funcSec = new FunctionSecurity(wctx);
            Function func = funcSec.getFunction(functionName);
       
            /** Populating the data context */
            DataContext dataContext = funcSec.getDataContext(getUserName(proxyUserId, oracle.apps.fnd.sso.Utils.getConnection()),
                                                             objectName,
                                                             delegateUserId.toString(),
                                                             "", "", "", "");
       
            // Stays false unless the function test passes; the context is still released if it
            // throws.
            result = funcSec.testFunction(func, dataContext);       
        }finally
        {            
            if(alreadySet == false)
                oracle.apps.fnd.sso.Utils.releaseAppsContext();
        }
        
        return result;
    }

    /**
     * The proxy link is always shown.
     */
    public static String showProxyLink(BigDecimal userId)
    {
        // Always "Y"; userId is not consulted.
        return "Y";
    }

    /**
     * Fetch the userName for the given userId
     */
    private static String getUserName(BigDecimal userID, Connection conn)
    {
        // Null for a null id, for no matching row, or for any non-SQL exception; a database error
        // is thrown. If several rows match,
        // the last one read wins.
        String userName = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        /** Exit if null value is passed */
        if (userID == null)
            return null;

        try
        {
            String query = "select user_name from fnd_user where user_id = :1";
            stmt = conn.prepareStatement(query);
            stmt.setBigDecimal(1, userID);
            rs = stmt.executeQuery();

            while (rs.next())
            {
                userName = rs.getString(1);
            }
        } catch (SQLException e)
        {
                throw oracle.apps.fnd.framework.OAException.wrapperException(e);
        }
        catch (Exception e)
        {
            userName = null;
        }
        finally
        {
            // The statement is closed before its result set; each close failure is ignored on its
            // own.
            if (stmt != null)
                try { stmt.close();} catch (SQLException e)
                { // ignore
                }
            if (rs != null)
                try { rs.close();} catch (SQLException e)
                { // ignore
                }
        }

        return userName;
    }
}
