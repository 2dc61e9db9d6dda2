package oracle.apps.fnd.common;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.HMAC;

/**
 * Tools to manipulate the various URL for Oracle Applications
 */
public class URLTools implements DatabaseClass
{
  public static final String RCS_ID="$Header: URLTools.java 120.5.12010000.2 2010/01/06 15:09:28 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String URL_MAC_CHECK = new String("URL_MAC_CHECK");

  private static Method s_methodSetAttribute;
  private static Class[] s_setAttributeParams = {String.class, Object.class};

  /**
   * The separator is part of the match strings, so a parameter whose name only ends with the MAC
   * name is not taken for the MAC.
   */
  private static String MAC_EQ = Const.MAC_PARAMETER+"=";
  private static String AND_MAC_EQ = "&"+MAC_EQ;
  private static String QUES_MAC_EQ = "?"+MAC_EQ;

  static Map s_methodMap = new Hashtable();
  static AppsLog log = AppsLog.getAnonymousLog();



/**
 * Generate a secure URL given a URL path that is unsecured.
 *
 * @param request HttpServletRequest request object
 * @param ctxt WebAppsContext context object
 * @return String the secured URL
 */
   public static String generateSecureURL(HttpServletRequest request, WebAppsContext ctxt)
   {
      return generateSecureURL( getPath(request), ctxt);
   }


/**
 * Generate a secure URL path given a URI that is unsecured.
 *
 * @param url Uri of the URL for which to generate a MAC for
 * @param ctxt WebAppsContext context object
 * @return URL the secured URL.
 */
   public static URL generateSecureURL(URL url, WebAppsContext ctxt) throws MalformedURLException
   {
      return new URL(url, generateSecureURL(url.toString(), ctxt));
   }



/**
 * Generate a secure URL given the URL path to be secured.
 *
 * @param url Uri of the URL for which to generate a MAC for
 * @param ctxt WebAppsContext context object
 * @return String the secured URL.
 */
   public static String generateSecureURL(String url, WebAppsContext ctxt)
   {
      return generateSecureURL(url,getHMAC(ctxt),ctxt);
   }


   /**
    * Signs only the last path segment plus the query, not the host or earlier directories. The
    * last MAC parameter found is cut out, parameters after it are kept, and a fresh MAC goes last.
    * With the MAC named M, "/a/b.jsp?x=1&M=old&y=2" gives slashIndex 2, macData "b.jsp?x=1&y=2"
    * and the result "/a/b.jsp?x=1&y=2&M=" plus the new MAC. A null url or HMAC returns url
    * unchanged.
    */
   private static String generateSecureURL(String url, HMAC hmac, WebAppsContext ctxt)
   {
      if ( url != null && hmac != null )
      {
        // Put the MAC as the last parameter.

        // Get the index where the ? appears.
        int queryIndex = url.indexOf("?");
        // With no '?' the whole string is path. The slash search is bounded by queryIndex, so
        // slashes inside the query are ignored. With no slash at all, slashIndex is -1 and the
        // whole string is signed.
        if (queryIndex == -1) queryIndex = url.length();
        // Get the index where the last slash appears.
        int slashIndex = url.lastIndexOf("/",queryIndex);
        // record the uri part (path+params) of the url
        String macData = url.substring(slashIndex+1);
        int macIndex = macData.lastIndexOf(AND_MAC_EQ);
        if ( macIndex == -1 ) macIndex = macData.lastIndexOf(QUES_MAC_EQ);

        // got an _MAC in the path ...
        if ( macIndex != -1 )
        {
          // Keeps the separator that introduced the removed MAC, so "b.jsp?M=old&y=2" becomes
          // "b.jsp?y=2" and the query still starts with '?'.
          char paramChar = macData.charAt(macIndex);
          int endIndex = MAC_EQ.length()+1;
          String afterMac = macData.substring(macIndex+endIndex);
          macData = macData.substring(0,macIndex);
          int ampIndex = afterMac.indexOf("&");
          if ( ampIndex != -1 ) {
              // There is a & in the rest of the string after _MAC.
              macData = macData + paramChar + afterMac.substring(ampIndex+1);
          }
        }

        // This is only an initial size; the buffer grows if the content is longer.
        int capacity = slashIndex+macData.length()+ MAC_EQ.length()+26;
         StringBuffer sb = new StringBuffer(capacity);

        // Decode the encoded URL
        String decodedMacData = decode(ctxt, macData);
        // The MAC covers the decoded text while the URL keeps the encoded text. If decoding fails,
        // the raw text is used. verifySecureURL follows the same steps, so the two must stay in
        // step.
        if (decodedMacData == null) decodedMacData = macData;

         // The second argument to getHMAC must equal the one in verifySecureURL, or no generated
         // URL will verify.
         url = sb.
                append(url.substring(0,slashIndex+1)).
                append(macData).
                // Use the right operator based on whether other
                // parameters are present in the URL or not.
                append(macData.indexOf((int)'?')==-1 ? QUES_MAC_EQ : AND_MAC_EQ).
                  // Compute the MAC over the decoded URI
                append(hmac.getHMAC(decodedMacData, 2)).
                toString();
      }

      return url;
   }

   /**
    * Get the session HMAC object of the context, to be used for
    * generating/verifying MAC.
    *
    * @return HMAC - HMAC object
    */

    public static HMAC getHMAC(WebAppsContext ctxt)
    {
      if ( null == ctxt )
        throw new IllegalArgumentException("ctx must not be null.");

      return ctxt.getSessionMAC();
    }


/**
 * Compute and verify the MAC that is supposed to be in the parameter list.<br>
 * @param request HttpServletRequest object for the current request.
 * @param ctxt WebAppsContext context object
 * @return boolean True if the MAC matches.
 */
   public static boolean  verifySecureURL(HttpServletRequest request, WebAppsContext ctxt)
   {
      return verifySecureURL(request, getHMAC(ctxt), ctxt);
   }

   private static boolean  verifySecureURL(HttpServletRequest request, HMAC hmac, WebAppsContext ctxt)
   {
      if ( request != null && hmac != null)
      {
         // The outcome is cached on the request, so later calls for the same request return it
         // without recomputing, even with another context. A null request or HMAC yields false.
         Boolean check = (Boolean) request.getAttribute(URL_MAC_CHECK);
         if(check != null) return check.booleanValue();

         boolean result = false;
         result = verifySecureURL(getPath(request), hmac, ctxt);

         setURLMACCheck(request, result);
         return result;
      }

       setURLMACCheck(request, false);
       return false;
   }
/**
 * Compute and verify the MAC that is supposed to be in the parameter list.<br>
 * @param url URI to check
 * @param ctxt WebAppsContext context object
 * @return boolean True if the MAC matches.
 */
   public static boolean verifySecureURL(URL url, WebAppsContext ctxt)
   {
      return verifySecureURL(url.toString(), ctxt);
   }

/**
 * Compute and verify the MAC that is supposed to be in the parameter list.<br>
 * @param url URI to check
 * @param ctxt WebAppsContext context object
 * @return boolean True if the MAC matches.
 */
   public static boolean  verifySecureURL(String url, WebAppsContext ctxt)
   {
      return verifySecureURL(url, getHMAC(ctxt), ctxt);
   }


   private static boolean  verifySecureURL(String url, HMAC hmac, WebAppsContext ctxt)
   {
      boolean result = false;

      try
      {
         if (url != null && hmac != null)
         {
            //verify MAC

           int queryIndex = url.indexOf("?");
           if (queryIndex == -1) queryIndex = url.length();
           int macIndex = url.lastIndexOf(AND_MAC_EQ);
           if ( macIndex == -1 ) macIndex = url.lastIndexOf(QUES_MAC_EQ);
           // The MAC must come after the '?' and be the last parameter. Everything after the MAC
           // name and '=' up to the end is compared, so any parameter following it makes the check
           // fail.
           if (macIndex == -1 || macIndex < queryIndex) return false;
           // This is the same segment generateSecureURL signs: from after the last slash of the
           // path up to, but not including, the MAC separator.
           int slashIndex = url.substring(0,queryIndex).lastIndexOf("/");
           String macData = url.substring(slashIndex+1, macIndex);

           int endIndex = MAC_EQ.length()+1;
           String mac = url.substring(macIndex+endIndex);

           // Compute the MAC using a urlencode decoded string
           String decodedMacData = decode(ctxt, macData);
           if (decodedMacData == null) decodedMacData = macData;
           String expectedMac = hmac.getHMAC(decodedMacData, 2);
           return result = expectedMac != null && MessageDigest.isEqual(mac.getBytes(), expectedMac.getBytes());
        }
      }
      catch ( Throwable exc )
      {
         throw exc;
      }

      return result = false;
  }


/*
 * Get full path + parameters from a request
 */
    public static String getPath(HttpServletRequest request)
    {
       // Holds only the URI and the raw query string; scheme, host and port are never part of it.
       // A non-null empty query still adds a trailing '?'.
       String url = request.getRequestURI();
       String query = request.getQueryString();

       if (query != null)
         url = new StringBuffer().append(url).append("?").append(query).toString();

       return url;
    }


/*
 * Cache the result of the URL check in the current request
 */
    public static void setURLMACCheck(HttpServletRequest request, boolean value)
    {
      setRequestAttribute(request, URL_MAC_CHECK, new Boolean(value));
    }


/**
* Get instance of a method for the specified class and name
* from the Method cache
*
* @param pClass The class object
* @param methodName Name of the method
* @param params Method parameter types
* @returns Method the method object
*/
public static Method getMethod(Class pClass, String methodName, Class[] params) throws NoSuchMethodException
{
    // The cache key is the class plus the method name only. Parameter types are not in it, so the
    // first Method cached for a name is returned for every later params value.
    final String moduleName = "oracle.apps.fnd.common.URLTools.getMethod";
    final boolean doLog = log.isEnabled(moduleName, Log.STATEMENT);

    String msg = null;
    if ( doLog )
        msg = new StringBuffer().append(" class=").append(pClass.toString()).append(" methodName=").append(methodName).toString();

    // create the key used in the method cache
    String key = new StringBuffer().append(pClass.toString()).append(".").append(methodName).toString();

    // fetch the method from the cache
    Object o = s_methodMap.get(key);

    if (o != null)
    {
        if ( doLog )
            log.write(moduleName, msg + " found at cache " + o.toString(), Log.STATEMENT);

        return (Method) o;
    }

    // Re-reading under the lock lets concurrent misses resolve the method once. Class.getMethod
    // throws rather than returning null, so no null is ever stored.
    synchronized ( s_methodMap )
    {
        // just in case, start again after the lock...
        if ( (o = s_methodMap.get(key)) == null )
        {
            o = pClass.getMethod(methodName, params);
            s_methodMap.put(key, o);

            if ( doLog )
                log.write(moduleName, msg + " cached: " +o.toString(), Log.STATEMENT);
        }
    }

    return (Method) s_methodMap.get(key);
} //end getMethod


/**
* Set an attribute on the request through reflection.
*
* @param request
* @param name
* @param value
*/
public static void setRequestAttribute(HttpServletRequest request, String name, Object value)
{
    final String moduleName = "oracle.apps.fnd.common.URLTools.getMethod";
    final boolean doLog = log.isEnabled(moduleName, Log.STATEMENT);

    if ( request == null )
    {
        if ( doLog )
            log.write(moduleName, " request=null, nothing done", Log.STATEMENT);
        return;
    }

    if ( doLog )
        log.write(moduleName, " requestClass="+request.getClass()+" name='"+name+"' value="+(value != null ? value.toString() : "null"), Log.STATEMENT);

    try
    {
        Method method = getMethod(request.getClass(), "setAttribute", s_setAttributeParams);
        if (method == null)
        {
            if ( doLog )
                log.write(moduleName, " method not found!!! ", Log.STATEMENT);
            method = request.getClass().getMethod("setAttribute", s_setAttributeParams);
            s_methodSetAttribute = method;
        }

        method.invoke(request, name, value);
    }
    catch(Throwable e)
    {
        // Every failure is logged and swallowed, including a missing setAttribute. The caller
        // carries on, and the attribute is simply not set.
        if ( log.isEnabled(moduleName, Log.EXCEPTION) )
            log.write(moduleName, " Exception: "+e.toString(), Log.EXCEPTION);

        if ( doLog )
            log.write(moduleName, e, Log.STATEMENT);
    }
} //end setRequestAttribute


   /**
    * Decode the URL string
    * In case of failure (incorrect encoding or missing encoding info) we return null
    * to distinguish from valid plain text URLs.
    *
    * @param ctx  WebAppsContext instance
    * @param url URL string to decode
    * @return String decoded URL
    */

   public static String decode (WebAppsContext ctx, String url)
   {
     // Returns null, not the input, when no encoding is found or an escape is malformed, so
     // callers can tell a failure from text that needed no decoding. The encoding is the client
     // encoding, or else the file.encoding property.
     String encoding = null;
     AppsLog log = null;

     if (ctx != null)
     {
       encoding = ctx.getClientEncoding();
       log = ctx.getAppsLog();
     }

     if (encoding == null)
     {
       encoding = System.getProperty("file.encoding");
       if (encoding == null)
       {
         if ((log != null) && log.isEnabled(Log.EXCEPTION))
            log.write(ctx, "decode "+url+" failed to obtain encoding", Log.EXCEPTION);
         return null;
       }
     }

     StringBuffer sb = null;

     char   ch     = 0;

     for (int i = 0; i < url.length(); i++)
     {
       ch = url.charAt(i);
       switch (ch)
       {
         case '+':
           // The buffer is only made at the first '+' or '%'. It then receives the text before
           // that point, and the default case copies later characters. Without any escape, url
           // itself is used below.
           if (sb == null)
           {
             sb = new StringBuffer(1 * url.length());
             sb.append(url.substring(0, i));
           }
           sb.append(' ');
           break;
         case '%':
           try
           {
             // check for unicode URL
             if(url.charAt(i+1) != 'u')
             {
               if (sb == null)
               {
                 sb = new StringBuffer(1 * url.length());
                 sb.append(url.substring(0, i));
               }
               // parse the 2 digit hex value into int
               ch = (char)Integer.parseInt(url.substring(i + 1, i + 3), 16);

               sb.append(ch);

               // Skips the two hex digits; together with the loop's i++, "%41" moves i by 3.
               i += 2;
             }
             else //%uXXXX part
             {
               try
               {
                 // parse the 4 digit hex value into int
                 ch = (char)Integer.parseInt(url.substring(i + 2, i + 6), 16);

                 // The char is encoded in the client encoding and stored one char per byte, so the
                 // re-decode at the end yields it again.
                 String utf8String = "" + ch;

                 // convert the char to bytes using the client encoding
                 byte[] utf8bytes  = utf8String.getBytes( encoding );

                 // construct a regular (ISO-8859-1) string from the
                 // bytes, one char per byte
                 String convertedString  = new String( utf8bytes, "8859_1" );

                 if (sb == null)
                 {
                   sb = new StringBuffer(1 * url.length());
                   sb.append(url.substring(0, i));
                 }

                 sb.append(convertedString);

                 // Skips "uXXXX"; together with the loop's i++, all six characters of "%u00E9" are
                 // consumed.
                 i += 5;
               }
               catch (Exception e)
               {
                 if ((log != null) && log.isEnabled(Log.EXCEPTION))
                    log.write(ctx, "decode "+url+" raised "+e, Log.EXCEPTION);

                 return null;
               }
             }
           }
           catch (NumberFormatException | IndexOutOfBoundsException e)
           {
             if ((log != null) && log.isEnabled(Log.EXCEPTION))
                log.write(ctx, "decode "+url+" raised "+e, Log.EXCEPTION);

             return null;
           }
           break;
           default:
             if (sb != null)
             {
               sb.append(ch);
             }
             break;
           }
     }

     String decodedURL = null;
     // Use iso 8859-1 character encoding to convert the url string
     // back to a byte array, one byte per char

     try
     {
        byte[] inputBytes = null;
        // Escaped bytes were stored one char per byte, so an ISO-8859-1 round trip restores them
        // and the client encoding then joins multi-byte sequences. With UTF-8, "%C3%A9" becomes
        // 'é'.
        if (sb == null)
           inputBytes = url.getBytes("8859_1"); //POSSIBLE LOSS OF INFO
        else
           inputBytes = sb.toString().getBytes("8859_1"); //POSSIBLE LOSS OF INFO

        // Decode the bytes into client encoding and return the decoded string
        decodedURL = new String (inputBytes, encoding);
     }
     catch (Exception e)
     {
       if ((log != null) && log.isEnabled(Log.EXCEPTION))
          log.write(ctx, "decode "+url+" raised "+e, Log.EXCEPTION);

       return null;
     }

     return decodedURL;
   }


static Class stringClass;
static Class objectClass;

static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe);
    }
  }

}
