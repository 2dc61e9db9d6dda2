package oracle.apps.fnd.services.gwy;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;

/**
 * Security manager that evaluates permissions against the apps context
 * attached to the incoming request
 * 
 */
public class GWYSecurityManager extends SecurityManager {

    public static final String RCS_ID =
        "$Header: GWYSecurityManager.java 120.0.12010000.3 2010/04/27 12:41:36 devone noship $";

    //RCS
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    private final static String ACCESSOR_CLASS_PARAM = "accessorClass";
    private final static String TARGET_BASE_URL_PARAM    = "targetBaseUrl";
    private final static String SIGNED_BY_PARAM     = "signedBy";
    private final static String WHITE_LIST_URL_FUNCTION = "FND_URL_REDIRECT_ALLOW";
    private final static String BLACK_LIST_URL_FUNCTION = "FND_URL_REDIRECT_DENY";
    
    private final WebAppsContext _wctx;
    private final Log            logger;
    
    /**
     * GWYSecurityManager constructor
     * @param request servlet request 
     * @param response servlet response
     * @param authFunc name of the authorization function associated with the app associated with
     * the given request
     * @throws SecurityException
     * 
     * @post an initialized instance of this class is returned
     */
    public GWYSecurityManager(HttpServletRequest request, HttpServletResponse response, 
                              String authFunc) throws SecurityException {
        super();
        
        if(request == null)
            throw new NullPointerException("Null servlet request found !!");
        
        if(response == null)
            throw new NullPointerException("Null servlet response found !!");
        
        // Something earlier in the request must attach the apps context under Const.REST_APPS_CTX.
        // Without it, no manager can be built for the request.
        Object wctx = request.getAttribute(Const.REST_APPS_CTX);
        if(wctx == null){
            throw new SecurityException("The request does not appear to have originated " +
                         "from RF !!");
        }else{
            // An attribute of any other type fails here with a ClassCastException.
            _wctx = (WebAppsContext)wctx;
        }
        
        this.logger = _wctx.getLog();
    }

    /**
     * Checks for the given permission with the security information retrieved 
     * from the WAC
     * @param perm Permission to evaluate
     */
    public void checkPermission(Permission perm) {
        // Every one-argument check is evaluated against the apps context taken from the request,
        // not the caller's own context.
        checkPermission(perm,_wctx);
    }

    /**
     * Checks for the given permission with the given security information
     * @param perm Permission to evaluate
     * @param context security information without which the given permission 
     * cannot be evaluated
     * @throws SecurityException
     * 
     * @pre both the permission and the context objects must be non-null
     * 
     * @post the given permission will be evaluated with the given context information 
     */
    public void checkPermission(Permission perm, Object context) throws SecurityException {
        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Begin checkPermission(Permission, Object)", Log.PROCEDURE);
        
        // Null arguments throw NullPointerException rather than SecurityException.
        if(perm == null)
            throw new NullPointerException("Null permission to evaluate !!");
        
        if(context == null)
            throw new NullPointerException("Null security context to evaluate !!");
        
        // The base class accepts only an AccessControlContext here and throws SecurityException
        // for any other context type.
        super.checkPermission(perm, context);
        
        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End checkPermission(Permission, Object)", Log.PROCEDURE);
    }

    /**
     * Splits the given permission action into separate actions
     * @param actions String of comma separated actions
     * @return String array of actions parsed out of the string input
     */
    private String[] getActions(String actions) {
        // Null or empty input returns null, not an empty array. Empty entries in the middle are
        // kept, trailing ones are dropped, and each entry is trimmed: "a,,b ," gives ["a","","b"].
        if(actions == null || "".equals(actions))
            return null;
        String[] actionArr = actions.split(",");
        for(int i=0; actionArr!=null && i<actionArr.length; i++)
            actionArr[i] = actionArr[i]==null?actionArr[i]:actionArr[i].trim();
        return actionArr;
    }

    /**
     * Helper method that parses out the individual name and value pairs of parameters 
     * from the given parameter string and returns it in the form of a HashMap
     * @param func Function from which to get the params
     * @return HashMap containing the parsed parameter names and corresponding values
     * @throws NullPointerException
     * 
     * @pre the function should be a valid object and should contain the capability to
     * be able to parse out its configuration params
     * 
     * @post the individual parameter names and their values are returned in a neat HashMap 
     */
    private HashMap<String, String> getFunctionParams(Function func){
        // Pairs with an empty name are skipped, and a later duplicate name overwrites an earlier
        // one. For example, "a=1&b='x'&a=2" gives {a=2, b=x}.
        if(func == null)
            throw new NullPointerException("Null function found !!");
        
        HashMap<String, String> 
                    paramMap = new HashMap<String, String>();
        String      paramStr = func.getParameters();
        if(paramStr == null || "".equals(paramStr))
            return paramMap;
        
        String[]    params = splitKeyVals(paramStr);
        for(String paramKeyVal:params){
            String[] pair = splitKeyValPairs(paramKeyVal);
            if(pair[0] != null && !"".equals(pair[0]))
                paramMap.put(pair[0], pair[1]);
        }
        return paramMap;
    }
    
    /**
     * Helper method that parses out the individual name and value pairs of parameters 
     * from all the parameters defined in the given string
     * @param paramStr String obtained from the configuration from which the params need to be extracted
     * @return String[] array containing individual name and value pairs of parameters
     * 
     * @post individual name and value pairs of parameters are returned
     */
    private String[] splitKeyVals(String paramStr){
        Pattern         pattern = null;
        Matcher         matcher = null;
        int             lastIndex = 0;
        String          segment = null;
        ArrayList<String> segments = new ArrayList<String>();
        
        if(paramStr != null){
            // An '&' preceded by a backslash is not a separator, and the backslash stays in the
            // text. For example, "a=x\&y&b=2" gives ["a=x\&y", "b=2"].
            pattern = Pattern.compile("[^\\\\][&]");
            matcher = pattern.matcher(paramStr);
            while(matcher.find()){
                // The match includes the character before '&'. start()+1 keeps that character in
                // the segment, and end() skips the '&'.
                segment = paramStr.substring(lastIndex, matcher.start()+1);
                
                // A leading '&' can never match the pattern, because the pattern needs a character
                // before it. It is stripped here instead.
                if(segment != null && !"".equals(segment))
                    //Remove leading "&"
                    segment = segment.startsWith("&")?segment.substring(1):segment;
                
                if(segment != null && !"".equals(segment))
                    segments.add(segment);
                
                lastIndex = matcher.end();
            }
            // The text after the last separator is the final pair.
            segment = paramStr.substring(lastIndex);
            
            if(segment != null && !"".equals(segment))
                //Remove leading "&"
                segment = segment.startsWith("&")?segment.substring(1):segment;
            
            if(segment != null && !"".equals(segment))
                segments.add(segment);
        }
        return segments.toArray(new String[segments.size()]);
    }

    /**
     * Splits the given string param into the form param name and param value
     * @param keyVal param and value string from which to extract the name and value
     * @return String[] array of size @code{2} with param name being at index @code{0} 
     * and param valuue at index @code{1}
     */
    private String[] splitKeyValPairs(String keyVal){
        Pattern         pattern = null;
        Matcher         matcher = null;
        String          segment = null;
        int             lastIndex = 0;
        // Both entries start as "", so neither is ever null. Input with no unescaped '=' leaves
        // the name "", and getFunctionParams then drops it.
        String[]        pair = new String[]{"",""};
        
        if(keyVal != null){
            // Only the first unescaped '=' splits the string, so later ones stay in the value:
            // "u=a=b" gives ["u", "a=b"].
            pattern = Pattern.compile("[^\\\\][=]");
            matcher = pattern.matcher(keyVal);
            if(matcher.find()){
                segment = keyVal.substring(lastIndex, matcher.start()+1);
                //Remove leading "="
                if(segment != null && !"".equals(segment))
                    segment = segment.startsWith("=")?segment.substring(1):segment;
                pair[0] = segment;
                lastIndex = matcher.end();
            }
            segment = keyVal.substring(lastIndex);
            //Remove leading and trailing quotes
            segment = trimParamVal(segment);
            pair[1] = segment;
        }
        return pair;
    }

    /**
     * Helper method that removes leading and trailing quotes
     * @param paramVal String value of a given action param
     * @return String with leading and trailing quotes removed from the given string
     */
    private String trimParamVal(String paramVal){
        // Null or empty input gives "". At most one leading and one trailing quote is removed,
        // each optionally backslash-escaped: "'x'" and "\'x\'" both give "x".
        if(paramVal == null || "".equals(paramVal))
            return "";
        String result = new String((paramVal));
        
        if(paramVal.startsWith("\\'"))
            result = result.substring(2);
        else if(paramVal.startsWith("'"))
            result = result.substring(1);
        if(paramVal.startsWith("\\\""))
            result = result.substring(2);
        else if(paramVal.startsWith("\""))
            result = result.substring(1);

        // The ends are tested on the original string and stripped independently of the start, so
        // mismatched quotes such as "'x\"" also give "x".
        if(paramVal.endsWith("\\'"))
            result = result.substring(0, result.length()-2);
        else if(paramVal.endsWith("'"))
            result = result.substring(0, result.length()-1);
        if(paramVal.endsWith("\\\""))
            result = result.substring(0, result.length()-2);
        else if(paramVal.endsWith("\""))
            result = result.substring(0, result.length()-1);
        return result;
    }
}
