package oracle.apps.fnd.functionSecurity;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.security.AolSecurity;
import oracle.apps.fnd.util.URLEncoder;
import oracle.apps.fnd.common.Log;

/**
 * Helpers for the rfctx request parameter, which carries function, responsibility and security
 * group IDs in encrypted form, and for validating a request against it.
 */
public class RunFunctionUtil {
    public static final String RCS_ID = "$Header: RunFunctionUtil.java 120.3 2006/09/07 18:21:29 rou noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.functionSecurity");

    /**
     * Used both as the request parameter name read by getRFContext and as the request attribute
     * that marks a request already validated.
     */
    static String RF_CONTEXT = "rfctx";
    
    // The delimiter between the parameters in the context value
    private static String RF_CONTEXT_DELIMITER = "*";
    
    public RunFunctionUtil() {
    }

/**
 * Get the Servlet_Agent from the profile for the given user, resp appl id, and resp id.
 * This is profile is guaranteed to end with '/'.
 */
public static String getServletAgent(ProfileStore pStore, String userID, String respApplID, String respID)
{
    // The profile is resolved for the given user and responsibility; null arguments ask for the
    // site-level value.
    String servletAgent = pStore.getSpecificProfile("APPS_SERVLET_AGENT", userID, respApplID, respID);
  // append '/' to the end of servlet agent if needed
    if ((servletAgent != null) && (!servletAgent.endsWith("/")))
    {
        servletAgent += "/";
    }
  return servletAgent;
}

/**
 * Gets the JSP agent. The JSP Agent is of the form [protocol]://[host]:[port]/OA_HTML/
 * @param pStore the profile store
 * @param userID the user id or null if we want to get the site level JSP agent.
 * @param respApplID the resp appl ID or null if we want to get the site level JSP agent.
 * @param respID the resp ID or null if we want to get the site level JSP agent.
 * @return the JSP agent. Returns null if the servlet agent is not set.
 */
public static String getJSPAgent(ProfileStore pStore, String userID, String respApplID, String respID)
{
    String servletAgent = getServletAgent(pStore, userID, respApplID, respID);
    if (servletAgent == null)
    {
        return null;
    }
    int doubleSlashIndex = servletAgent.indexOf("//");
    int singleSlashIndex = servletAgent.indexOf("/", doubleSlashIndex + 2);
    return servletAgent.substring(0, singleSlashIndex) + "/OA_HTML/";
}

    static String encryptParam(String key, String value) throws Exception {
        return new AolSecurity().URLEncrypt(key, value);
    }

    /**
     * If URLDecrypt fails, only values starting with "ZG" are retried with the older decrypt; any
     * other value rethrows the original exception.
     */
    static String decryptParam(String key, String value) throws Exception {
        try {
            return new AolSecurity().URLDecrypt(key, value);
        } catch (Exception e) {
            if (value.startsWith("ZG")) {
                // The value is encrypted the old way.
                return new AolSecurity().decrypt(key, value);
            }
            throw e;
        }
    }

    /**
     * Builds "rfctx=<encrypted>" from "functionID*respApplID*respID*sgID". Example: function 1001
     * with no resp and no group gives "1001*-1*-1*0". Returns null if encryption fails.
     */
    static String createRFContextParam(Function function, Resp resp, SecurityGroup sg,
                                       AppsContext ctx) {
        long functionID = function.getFunctionID();
        // -1 for both resp IDs means "no responsibility"; getRFContext skips the resp lookup only
        // when both are -1.
        long respID = (resp != null) ? resp.getRespID() : -1;
        long respApplID = (resp != null) ? resp.getRespApplID() : -1;
        long sgID = (sg != null) ? sg.getSecurityGroupID() : 0;
        StringBuffer context = new StringBuffer(20);
        context.append(functionID).append(RF_CONTEXT_DELIMITER).append(respApplID).append(RF_CONTEXT_DELIMITER).append(respID).append(RF_CONTEXT_DELIMITER).append(sgID);
        String dbID = ctx.getDatabaseId();
        String param = "";
        try {
            // The database ID is the key, so getRFContext must decrypt with the same database's
            // ID.
            param = RunFunctionUtil.encryptParam(dbID, context.toString());
        } catch (Exception e) {
            AppsLog log = ctx.getAppsLog();
            if (log != null && log.isEnabled(Log.EXCEPTION)) {
                log.write(ctx, e, Log.EXCEPTION);
            }
            return null;
        }
        StringBuffer paramBuf = new StringBuffer(RF_CONTEXT.length() + 21);
        paramBuf.append(RF_CONTEXT).append("=").append(param);
        return paramBuf.toString();
    }
    
    /**
     * Returns {function, resp, securityGroup}, where resp may be null, or null on any failure.
     * Invalid IDs also redirect to the error page. A bad, undecryptable or short parameter is only
     * logged, because a missing token throws and is caught below.
     */
    public static Object[] getRFContext(HttpServletRequest request,
                                       HttpServletResponse response, AppsContext ctx) {
        try {
            // get the context parameter
            String rfCtxParam = request.getParameter(RF_CONTEXT);
            if (rfCtxParam == null)
                return null;
            // get the key and decrypt
            String dbID = ctx.getDatabaseId();
            String rfCtx = decryptParam(dbID, rfCtxParam);
            // process the decrypted context
            StringTokenizer st =
                new StringTokenizer(rfCtx, RF_CONTEXT_DELIMITER);
            // Token order must match createRFContextParam.
            long functionID = Integer.parseInt(st.nextToken());
            long respApplID = Integer.parseInt(st.nextToken());
            long respID = Integer.parseInt(st.nextToken());
            long securityGroupID = Integer.parseInt(st.nextToken());
            
            // retrieve function, resp, and security group
            ctx.getUserId();
            FunctionSecurity fs = new FunctionSecurity(ctx);
            fs.getUser(ctx.getUserId());

            Function function = fs.getFunction(functionID);
            if (function == null) {
                Message msg = new Message("FND", "VALUE_INVALID");
                msg.setToken("VALUE", "FUNCTION_ID=" + functionID, false);
                redirectErrorPage(response, ctx, msg);
                return null;
            }
            Resp resp = null;
            if (respID != -1 || respApplID != -1) {
                resp = fs.getResp(respID, respApplID);
                if (resp == null) {
                    Message msg = new Message("FND", "VALUE_INVALID");
                    msg.setToken("VALUE","RESP_ID=" + respID + "/" +"RESP_APPL_ID=" + respApplID, false);
                    redirectErrorPage(response, ctx, msg);
                    return null;
                }
            }
            SecurityGroup securityGroup =
                fs.getSecurityGroup(securityGroupID);
            // The security group is always looked up, including ID 0 written when no group was
            // given.
            if (securityGroup == null) {
                Message msg = new Message("FND", "VALUE_INVALID");
                msg.setToken("VALUE", "SECURITY_GROUP_ID=" + securityGroupID, false);
                redirectErrorPage(response, ctx, msg);
                return null;
            }
            
            return new Object[] {function, resp, securityGroup};
        } catch (Exception e) {
            // log and return with null
            AppsLog log = ctx.getAppsLog();
            if (log != null && log.isEnabled(Log.EXCEPTION)) {
                log.write(ctx, e, Log.EXCEPTION);
            }
            return null;
        }
    }
        

    
    /**
     * Returns true only when the request may proceed. On false an error redirect has normally been
     * sent, unless getRFContext failed before any lookup.
     */
    public static boolean validateRFContext(HttpServletRequest request, HttpServletResponse response, 
                                            WebAppsContext ctx) {
        // check if already validated by RunFunction servlet
        String rfCtxAttr = (String)request.getAttribute(RF_CONTEXT);
        // Set by the RunFunction servlet once it has validated the request; the full check is
        // skipped.
        if (rfCtxAttr != null) {
            return true;
        }
        // not already validated by RunFunction servlet, do the full validation
        // check MAC
        if (RunFunction.isMacEnabled(ctx)) {
            // The MAC is checked before the context is decrypted or used.
            boolean status = URLTools.verifySecureURL(request, ctx);
            if (!status) {
                Message msg = new Message("FND", "FND_SECURITY_CHECK_FAILED");
                redirectErrorPage(response, ctx, msg);
                return false;
            }
        }
        // validate user is authorized to the function and retrieve 
        // function and resp from decrypted context parameter
        Object[] rfCtx = getRFContext(request, response, ctx);
        if (rfCtx == null)
            return false;
        FunctionSecurity fs = new FunctionSecurity(ctx);
        Function function = (Function)rfCtx[0]; 
        Resp resp = (Resp)rfCtx[1];
        SecurityGroup securityGroup = (SecurityGroup)rfCtx[2];                                        
        // verify if user is authorized for this function
        int userID = ctx.getUserId();
        User user = fs.getUser(userID);
        // resp may be null here; the message then omits the responsibility name.
        boolean status = fs.testFunction(function, user, resp, securityGroup);
        if (!status) {
            Message msg;
            if (resp != null) {
                msg = new Message("FND", "FND_FUNC_RESP_NOT_AUTH");
                msg.setToken("FUNCNAME", function.getUserFunctionName(), false);
                msg.setToken("RESPNAME", resp.getRespName(), false);
            }
            else {
                msg = new Message("FND", "FND_FUNC_NOT_AUTH");
                msg.setToken("FUNCNAME", function.getUserFunctionName(), false);
            }
            redirectErrorPage(response, ctx, msg);
            return false;
        }
        // user is authorized for this function, 
        // set the security context and return 
        Connection conn = ctx.getJDBCConnection();
        int functionID = (int)function.getFunctionID();
        // -1 keeps the same "no responsibility" meaning used in the context parameter.
        int respID = (resp != null) ? (int)resp.getRespID() : -1;
        int respApplID = (resp != null) ? (int)resp.getRespApplID() : -1;
        int securityGroupID = (int)securityGroup.getSecurityGroupID();
        ctx.setSecurityContext(functionID, userID, respID, respApplID,
                               securityGroupID, -1, conn);

        return true;
    }
    
    /**
     * Sends the user to fnderror.jsp with the message text. Failures are only logged, so callers
     * still return their failure value.
     */
    private static void redirectErrorPage(HttpServletResponse response, 
                                          AppsContext ctx, Message msg) {
        try {
            String errText = msg.getMessageText(ctx.getResourceStore());
            ProfileStore pStore = ctx.getProfileStore();        
            // Nulls select the site-level JSP agent, independent of the current user or
            // responsibility.
            String jspAgent = getJSPAgent(pStore, null, null, null);
            String errURL = jspAgent + "jsp/fnd/fnderror.jsp?text=" + URLEncoder.encode(errText);
            response.sendRedirect(errURL);
        } catch (Exception e) {
            // log the failure and go on
            AppsLog log = ctx.getAppsLog();
            if (log != null && log.isEnabled(Log.EXCEPTION)) {
                log.write(ctx, e, Log.EXCEPTION);
            }
        }

    }
        
    /**
     * Rewrites a URL whose path starts with /OA_HTML/RF.jsp so it points at the JSP agent resolved
     * for this user and the resp IDs in its query. Other URLs, and strings that do not parse as
     * URLs, are returned unchanged.
     */
    public static String processRequestURL(String urlStr, long userID, WebAppsContext ctx) {
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException mue) {
            // not a valid URL, just return
            return urlStr;
        }
        String file= url.getFile();
        if (file.startsWith("/OA_HTML/RF.jsp")) {
            String userIDStr = String.valueOf(userID);
            // The names are matched with a leading '&', so a parameter placed first after '?' is
            // not found and yields null, which selects a less specific profile level.
            String respApplIDStr = getParameter("&resp_appl_id=", file);
            String respIDStr = getParameter("&resp_id=", file);
            String jspAgent = getJSPAgent(ctx.getProfileStore(), userIDStr, respApplIDStr, respIDStr);
            if (jspAgent == null) {
                return urlStr;
            }
            // Drops "/OA_HTML/" (9 characters), because the JSP agent already ends with it.
            // Example: "/OA_HTML/RF.jsp?function_id=5" becomes "RF.jsp?function_id=5".
            String rfString = file.substring(9);
            return jspAgent + rfString;
        }
        else {
            return urlStr;
        }
    }
    
    /**
     * Returns the value after the name up to the next '&' or the end, or null if the name is
     * absent. Example: ("&resp_id=", "/x?a=1&resp_id=20&b=2") gives "20".
     */
    private static String getParameter(String parameter, String url) {
        int length = parameter.length();
        int index1 = url.indexOf(parameter);
        if (index1 != -1) {
            index1 = index1 + length;
            int index2 = url.indexOf("&", index1);
            if (index2 == -1) 
                return url.substring(index1);
            else 
                return url.substring(index1, index2);            
        }
        else {
            return null;
        }
    }
    
}
