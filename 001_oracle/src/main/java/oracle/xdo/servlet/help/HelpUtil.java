package oracle.xdo.servlet.help;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;

// a utility class for finding out the help file target for BIP HTML pages

public class HelpUtil {
  
  /**
   * Starts with a slash, so it is appended directly after the locale folder.
   */
  public static final String HELP_FOLDER = "/htmfiles/bipoh";
  
  // gets a single help target
  public static final String getHelpFileTarget(String contextPath, String componentId, String locale) throws Exception {
    String target = getHelpTarget(contextPath, componentId, locale);
    return target;
  }

  public static final String getHelpFileTarget(HttpServletRequest request, 
                                               String componentId) throws Exception {
    // Get the context path.
    String contextPath = request.getContextPath();
    
    // Get the locale;
    Locale sessionLocale = NLSUtils.getCurrentLocale(request);
    // Only the language part of the session locale is used, so a locale such as fr_CA looks up
    // help under "fr".
    String target = getHelpTarget(contextPath, componentId, sessionLocale.getLanguage());
    return target;
  }  
  
  // gets all the help targets
  public static final Hashtable<String,String> getHelpFileTargets(HttpServletRequest request) {
    
    // Get the context path.
    String contextPath = request.getContextPath();

    // Get the locale;
    Locale sessionLocale = NLSUtils.getCurrentLocale(request);    
    return getHelpTargets(contextPath, sessionLocale.getLanguage());
  }
  
  
  // The Help target are defined in WEB-INF/helpfiletargets.properties
  // Each target entry contains the component ID and the corresponding Help file
  // 1. We read this file to get all the help file targets wrt to the rquest locale.
  // 2. Create an <EntryName, HelpTarget> hashtable for the help targets wrt to request locale
  // 3. Return this hashtable whic callers then use for their UI purpose
  private static Hashtable<String, String> getHelpTargets(
    String contextPath, String locale) {
    // Always returns a table, never null. It is empty when the application is not initialized or
    // the properties file cannot be read, and those errors are only logged at level 5.
    Hashtable<String, String> result = new Hashtable<String, String>();
    if (GlobalContext.isInitilized()) {
      String helpTargetFile = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + "WEB-INF/helpfiletargets.properties";
      String localeFolder = UIUtils.getHelpLocale(locale);
          Properties properties = new Properties();
          try {           
            // The properties file is read from disk on every call; nothing is cached.
            FileInputStream in = new FileInputStream(helpTargetFile);
            try {
              properties.load(in);
            } finally {
              in.close();
            }
            Enumeration<Object> keys = properties.keys();
            while (keys.hasMoreElements()) {
              String key = (String) keys.nextElement();
              String helpFile = properties.getProperty(key);
              // For example, context "/xmlpserver", locale folder "en" and entry "a.htm" give
              // "/xmlpserver/help/en/htmfiles/bipoh/a.htm".
              String finalTarget = new StringBuilder().append(contextPath).
                append("/").append("help/").append(localeFolder).
                append(HELP_FOLDER).append("/").append(helpFile).toString();              
              result.put(key, finalTarget);
            }
          } catch (Exception ex) {
            Logger.log("HelpUtil.getHelpTargets", ex, Logger.ERROR);
          }
    } else {
      Logger.log("HelpUtil.getHelpTargets", "BIP is not initialized yet", Logger.ERROR);
    }
    return result;
  }


  /**
   * Returns null when componentId has no entry, otherwise the trimmed target. It throws a plain
   * Exception with no message both when the application is not initialized and when loading fails,
   * so callers cannot tell the two cases apart.
   */
  private static String getHelpTarget(String contextPath, String componentId, String locale) throws Exception  {
    String target = null;
    if (GlobalContext.isInitilized()) {
      String helpTargetFile = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + "WEB-INF/helpfiletargets.properties";
      Properties properties = new Properties();
      try {         
          FileInputStream in = new FileInputStream(helpTargetFile);
          try {
            properties.load(in);
          } finally {
            in.close();
          }
          String helpFile = properties.getProperty(componentId);
          if (helpFile!=null) {
             String localeFolder = UIUtils.getHelpLocale(locale);
             String finalTarget = new StringBuilder().append(contextPath).
               append("/").append("help/").append(localeFolder).
               append(HELP_FOLDER).append("/").append(helpFile).toString();              
               
            if (finalTarget!=null) {
              target = finalTarget;
            }        
          }
        
        } catch (Exception e) {
          throw (new Exception());
        }       
        return target==null?null:target.trim();      
    } else {
      throw (new Exception());
    }
  }

}
