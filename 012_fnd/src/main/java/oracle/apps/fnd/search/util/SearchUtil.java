/*
 * Static helpers shared by the search code. Most methods pass straight through to ConfigUtil or to
 * the SearchContext, turning a missing connection or logger into a RuntimeException. The rest
 * clean XML text of illegal characters, strip CDATA markers, split delimited strings while keeping
 * empty fields, check arguments, and read a named parameter value from an XML string. No state is
 * kept between calls except the constant character class shared by refineXML and its reflective
 * regex helper.
 */
package oracle.apps.fnd.search.util;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.LocaleHelper;
import oracle.apps.fnd.search.meta.LocaleHelperFactory;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SearchUtil {
  public static final String RCS_ID=
    "$Header: SearchUtil.java 120.8.12010000.6 2010/03/18 10:45:48 devuser ship $";
  /**
   * Characters illegal in XML: controls other than tab, newline and carriage return, the surrogate
   * range, and U+FFFE/U+FFFF. The spaces and '|' written inside the brackets also make space and
   * '|' members of the class.
   */
  private static final String invalidChars = "[\\x00-\\x08 | \\x0B-\\x0C | \\x0E-\\x1F | \\uD800-\\uDFFF | \\uFFFE-\\uFFFF]";  

  /**
   * A null array adds nothing; elements are appended in array order.
   */
  public static void addAll(ArrayList lst, Object[] obj) {
    for (int i=0; obj!=null && i<obj.length; i++) {
      lst.add(obj[i]);
    }
  }
  
  public static ConfigManager getConfigManager(SearchContext sCtx)
  {
    return sCtx.getConfigManager();
  }
  
  public static String getInstallBase() 
  {
    return ConfigUtil.getInstallBase();
  }
  
  public static String getInstallVersion(SearchContext sCtx)
  {
    return ConfigUtil.getInstallVersion(sCtx);
  }
    
  /**
   * A null connection and any exception from the context both end as a RuntimeException that keeps
   * only the original message.
   */
  public static Connection getJDBCConnection(SearchContext sCtx)
  {
    Connection conn = null;
    try
    {
      conn = sCtx.getConnection();
      if( conn == null )
      {
        throw new RuntimeException("Could not get connection object");
      }
    }
    catch(Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
    return conn;
  }

  /**
   * Releases whatever connection the context currently hands out; any exception is ignored, so a
   * failing release never reaches the caller.
   */
  public static void releaseJDBCConnection(SearchContext sCtx)
  {
    try
    {
      sCtx.releaseConnection(sCtx.getConnection());
    }
    catch(Exception e)
    {}
  }
  
  /**
   * A null statement is skipped and a SQLException from close is ignored; closeResultSet below
   * follows the same rule.
   */
  public static void closeStatement(PreparedStatement stmt)
  {
    if(stmt != null)
    {
      try
      {
        stmt.close();                  
      }
      catch(SQLException sqle)
      {
      }
      stmt = null;
    }
  }
  
  public static void closeResultSet(ResultSet rs)
  {
    if(rs != null)
    {
      try
      {
        rs.close();
      }
      catch(SQLException sqle)
      {
      }
      rs = null;
    }
  }  

  /**
   * A null logger from the context becomes a RuntimeException, so callers never receive null.
   */
  public static oracle.apps.fnd.search.Log getLogger(SearchContext sCtx)
  {
    oracle.apps.fnd.search.Log log = sCtx.getLogger();
    if( log == null )
    {
      throw new RuntimeException("Could not get log object");
    }
    return log;
  }
  
  public static void releaseLogger(SearchContext sCtx)
  {
    sCtx.releaseLogger();
  }
  
  public static ChangeEvent getChangeEventHandler()
  {
    return ConfigUtil.getChangeEventHandler();
  }

  public static boolean isSeedEnv(SearchContext sCtx)
  {
    return ConfigUtil.isSeedEnv(sCtx);
  }

  public static boolean checkAnonymousSession(SearchContext sCtx)
  {
    return ConfigUtil.checkAnonymousSession(sCtx);
  }

  /**
   * Seed environments get the seed prefix; all others get the custom prefix.
   */
  public static String getObjectNamePrefix(SearchContext sCtx)
  {
    if(isSeedEnv(sCtx))
    {
      return ConfigUtil.getSeedPrefix();
    }
    else
    {
      return ConfigUtil.getCustomPrefix();
    }
  }
  
  public static String[] getSupportedObjectTypes(SearchContext sCtx)
  {
    return ConfigUtil.getSupportedObjectTypes(sCtx);
  }

  public static Locale[] getSupportedLocales(SearchContext sCtx)
  {
    LocaleHelper lh = LocaleHelperFactory.makeLocaleHelper(sCtx);
    return lh.getSupportedLocales(sCtx);
  }

  public static SearchableBusinessObject getSearchableBusinessObject(String objectType)
  {
    return ConfigUtil.getSearchableBusinessObject(objectType);
  }

  public static String[] getModules(SearchContext sCtx, Object[] filters)
  {
    return ConfigUtil.getModules(sCtx, filters);
  }

  public static String[] getUITargets(SearchContext sCtx, Object[] filters)
  {
    return ConfigUtil.getUITargets(sCtx, filters);
  }
  
  /**
   * Obtain the target URL for displaying the entity
   * @param sCtx  SearchContext for access configuration data   
   * @param targetFunc the ui function name
   * @param params parameters for the link
   * @return target URL for displaying entity
   */
  public static String getDisplayLink(SearchContext sCtx,
                                      String targetFunc, String params)throws Exception {
      return ConfigUtil.getDisplayLink(sCtx, targetFunc, params);
  }
  
  public static String[] getSearchGroups(SearchContext sCtx, String objectName)
  {
    return ConfigUtil.getSearchGroups(sCtx, objectName);
  }

  public static String getTableOwner(SearchContext sCtx, String tableName)
  {
    return ConfigUtil.getTableOwner(sCtx, tableName);
  }

    public static StringBuffer refineXML(StringBuffer xmlBuf) {
        String xmlStr = 
            xmlBuf.toString().replace(' ', '\0').replace('|', '\0');
        boolean exists = patternExists("(?s).*" + invalidChars + ".*", xmlStr);
        if (!exists) {
            return xmlBuf;
        } else {
            StringBuffer xmlBufNew = new StringBuffer();
            String str = null;
            for (int i = 0; i < xmlBuf.length(); i++) {
                str = String.valueOf(xmlBuf.charAt(i));
                exists = patternExists(invalidChars, str);
                if (exists && !str.equals("|") && 
                    !str.equals(" ")) {
                    xmlBufNew.append(" ");
                } else {
                    xmlBufNew.append(str);
                }
            }
            return xmlBufNew;
        }
    }
    
     // Calls Pattern.matches reflectively; any failure yields false.
     private static boolean patternExists(String pattern, CharSequence str){
         boolean exists = false;
         try{
             Class[] pTypes = new Class[2];
             ClassLoader loader = Thread.currentThread().getContextClassLoader();
             pTypes[0] = loader.loadClass("java.lang.String");
             pTypes[1] = loader.loadClass("java.lang.CharSequence");
             Object[] patAr = new Object[] { pattern, str };
             Class p =  loader.loadClass("java.util.regex.Pattern");
             Method pc = p.getMethod("matches", pTypes);
             // Method.invoke ignores the target argument for a static method such as
             // Pattern.matches, so the string passed there has no effect.
             Object po = pc.invoke("java.util.regex.Pattern", patAr);
             exists = ((Boolean)po).booleanValue();
         } catch(Exception ex) {
         }
         return exists;
     }
     
    /**
     * Drops everything up to and including "![CDATA[" and everything from the last "]]" on, e.g.
     * "<![CDATA[abc]]>" gives "abc". Either marker may be missing, and null comes back as null.
     */
    public static String trimCdata(String str) {
        if (str == null) {
            return str;
        }
        int idx = str.indexOf("![CDATA[");
        if (idx != -1) {
            str = str.substring(idx + 8);
        }
        idx = str.lastIndexOf("]]");
        if (idx != -1) {
            str = str.substring(0, idx);
        }
        return str;
    }
  
  public static void assertNotNull(Object thisObj, Object object, 
                                   String aboutObject) {
    assertNotNull(thisObj, object, aboutObject, true);
  }
  
  /**
   * A String counts as missing when it is null or empty; any other object counts as missing only
   * when null. With raiseException false, nothing is thrown.
   */
  public static void assertNotNull(Object thisObj, Object object, 
                                   String aboutObject, 
                                   boolean raiseException) {
    boolean isNull = false;
    if (object instanceof String) {
      if (object == null || "".equals(((String)object))) {
        isNull = true;
      }
    } else {
      if (object == null) {
        isNull = true;
      }
    }
    if (isNull && raiseException) { 
      throw new RuntimeException("Not null assertion failed for object " + 
                                 aboutObject);
    }
  } 
  
  public static void assertNonZero(Object thisObj, int test, 
                                   String aboutObject) {
    assertNonZero(thisObj, test, aboutObject, true);
  }
  
  /**
   * Throws only when test is exactly 0 and raiseException is true; negative values pass.
   */
  public static void assertNonZero(Object thisObj, int test, 
                                   String aboutObject, 
                                   boolean raiseException) {  
    if (test == 0 && raiseException) { 
      throw new RuntimeException("Non-zero assertion failed for object " + 
                                 aboutObject);
    }
  } 
  
    /**
     * StringTokenizer returns delimiters as tokens here, so empty fields survive: "a,,b" gives a,
     * "", b and ",a" gives "", a. A trailing delimiter adds no empty field, so "a," gives just a.
     * Each delimiter token is one character compared against the whole delim, so delim is expected
     * to be a single character.
     */
    public static String[] split(String str, String delim)
    {
        Vector stringVector = new Vector();
        boolean expectDelimiter = false;
        StringTokenizer tokenizer = new StringTokenizer(str, delim, true);   
        while(tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
            // The token right after a field is its delimiter and is skipped.
            if(expectDelimiter)
            {            
                expectDelimiter = false;
            } 
            else
            {
                if(token.equalsIgnoreCase(delim))
                {
                    stringVector.addElement("");
                } 
                else
                {
                    stringVector.addElement(token);
                    expectDelimiter = true;
                }
            }
        } 
        String returnString[] = new String[stringVector.size()];
        for(int i = 0; i < returnString.length; i++)
        {
            returnString[i] = (String)stringVector.elementAt(i);
        }
        return returnString;
    }
public static ArrayList getEntityRelations(SearchContext sCtx, ArrayList entities){

return ConfigUtil.getEntityRelations(sCtx, entities);
}
 public static String getStringValue(String xmlString, String text)
    {
      
      DOMParser parser1 = new DOMParser();
      XMLDocument xmlDoc = new XMLDocument();
      String value="";
      try
      {
      parser1.parse(new InputSource(new StringReader(xmlString)));
      xmlDoc= parser1.getDocument();
      NodeList paramList = xmlDoc.getElementsByTagName("parameter");
        for(int i=0; i<paramList.getLength(); ++i)
        {
                Element paramElement = (Element)paramList.item(i);
                if(text.equals(paramElement.getAttribute("name")))
                        {
                        NodeList valueList = paramElement.getElementsByTagName("value");
                        Element valueElement = (Element)valueList.item(0);
                                if(valueElement.getFirstChild()!= null)
                                        {
                                       Node node =  valueElement.getFirstChild();
                                       value = node.getNodeValue();   
                                        }
                                return value;
                        }
        }
      }
      catch(Exception e)
      {
        // Parse errors, and a matched parameter without a value element, surface here as a
        // RuntimeException carrying only the message.
        throw new RuntimeException(e.getMessage());
      }
      
      return value;
    } 

}
