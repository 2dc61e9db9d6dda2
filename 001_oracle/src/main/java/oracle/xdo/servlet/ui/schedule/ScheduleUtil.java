/*
 * Static helpers for the scheduling pages. They read locale, time zone and user from the HTTP
 * session, check the schedule privilege and parse report URL parameters. They also pick
 * locale-specific date patterns and build return links and JavaScript for an embedding page.
 * Return links travel with '&' replaced by '^^' and then URL-encoded by encodeReturnLink, and
 * decodeReturnLink, getBieeAction and openModule undo that. translateDateFormatPattern maps the
 * first pattern of df1, df2 or df3 to the entry for the caller's locale, and getDateFormat builds
 * the formatter from the result.
 */
package oracle.xdo.servlet.ui.schedule;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.TimeZoneBean;

/**
 * This class provides utility functions for Scheduling.
 */

public class ScheduleUtil {
  public static final String DF_BANNER = "MM-dd-yyyy hh:mm:ss";

	/**
	 * Get current session locale
	 * @param req HttpServletRequest
	 * @return current session locale
	 */
	public static Locale getSessionLocale(HttpServletRequest req) {
		Locale sessionLocale = (Locale)req.getSession().getAttribute("_xuil");
		return (sessionLocale != null) ? 
      sessionLocale : Locale.getDefault();
	}

	/**
	 * Get current session timezone
	 * @param req HttpServletRequest
	 * @return current Session timezone
	 */
  public static TimeZoneBean getSessionTimeZone(HttpServletRequest req,
                                                List<TimeZoneBean> timeZoneList) {
    Logger.log("SchedulUtil.getSessionTimeZone: " +
               "SystemProperties.PARAM_TIMEZONE=_xtz",
               Logger.STATEMENT);
    // The session's '_xtz' ID, or else the JVM default zone ID, must equal a bean's ID exactly;
    // the first match is returned, and null means the list has no such zone.
    String defaultTimeZoneID = (String)req.getSession().getAttribute("_xtz");
    Logger.log("SchedulUtil.getSessionTimeZone: defaultTimeZoneID=" + defaultTimeZoneID,
               Logger.STATEMENT);
    if (defaultTimeZoneID == null) {
      defaultTimeZoneID = TimeZone.getDefault().getID();
      Logger.log("SchedulUtil.getSessionTimeZone: defaultTimeZoneID=" + defaultTimeZoneID,
                 Logger.STATEMENT);
    }

    for (TimeZoneBean bean: timeZoneList) {
      if (defaultTimeZoneID.equals(bean.getTimeZoneId())) {
        return bean;
      }
    }
    return null;
	}

	/**
	 * Check if user has privilege to schedule this report
	 * @param userName user name
     * @param reportUrl report url
     * @return  if the user has privilege to schedule then it returns true
	 */
    public static boolean validateUser(String userName, String reportUrl) {
        // The thread's GlobalUser is set to the impersonated principal and stays set after return,
        // whatever the permission result.
        XDOPrincipal saUser =
        SecurityHandler.getHandler().impersonate(userName);
        GlobalUser.set(saUser);
        if ( SecurityHandler.getHandler().checkPermission(saUser, reportUrl, Privilege.SCHEDULE_REPORT) ) {
            Logger.log("The user has privilege to schedule this report.  : [User]=["+ userName
                                + "], [Report URL]=[" + reportUrl + "]" , Logger.STATEMENT);
            return true;
        } else {
            Logger.log("The user has no privilege to schedule this report.  : [User]=["+ userName
                                + "], [Report URL]=[" + reportUrl + "]" , Logger.EXCEPTION);
            return false;
        }

    }

	
	/**
	 * Get current session username
	 * @param req HttpServletRequest
	 * @return Session username
	 */
	public static String getUsername(HttpServletRequest req) {
    // The session must hold an XDOPrincipal under '_xdo_principal'; without one, getName is called
    // on null and throws NullPointerException.
    return ((XDOPrincipal)req.getSession().
      getAttribute("_xdo_principal")).getName();
  }
			
	/**
	 * Parse report URL parameters (including  encoding/decoding)
	 * @param url report url
	 * @return 2D String array containing report parameters
	 */
  public static String[][] parseReportParameters(String url) {
    // Example: '/r.xdo?_xdo=1&p%201=a%2Bb&flag&=x' yields the single pair {'p 1', 'a+b'}. Names
    // starting with '_x' are dropped, parts with no '=' or an empty name are skipped, and names
    // and values are URL-decoded as UTF-8. A URL without '?' gives an empty array.
    if (url == null) {
      return new String[0][];
    }
    url = url.trim();
    String parameters = null;
    int 	 questionMark = url.indexOf("?");
    ArrayList list = new ArrayList();
    
    if (questionMark >= 0) { 
      int equalIndex=0;
      parameters = url.substring(questionMark+1);
      String[] params = parameters.split("&");
      String name, value, param;
      for (int i = 0; i < params.length; i++) {
        param = params[i];
        if ( param != null && param.length() > 0) { 
          equalIndex = param.indexOf("=");
          if (equalIndex > 0) {
            try {
              name = URLDecoder.decode(param.substring(0, equalIndex), "UTF-8");
              value = URLDecoder.decode(param.substring(equalIndex+1), "UTF-8");
              if ("_xdo".equals(name) || "_xf".equals(name) || "_xt".equals(name)) {
                // do nothing, internal parameter
              } else 
              if (name == null || !name.startsWith("_x") ) {
                list.add( new String[]{name, value});
              }
            } catch (UnsupportedEncodingException e) {
            }
          }
        }
      }      
    }
    
    return (String[][])list.toArray(new String[][]{});
  }
  
  /**
   * Each table has eleven patterns, one for each locale in dfLocales in the same order, plus a
   * last one used when the locale is not listed.
   */
  public static String[] df1 = new String[] {
    "MM-dd-yyyy hh:mm:ss", 
    "MM-dd-yyyy hh:mm:ss", 
    "MM-dd-yyyy hh:mm:ss", 
    "dd-MM-yyyy hh.mm.ss", 
    "dd-MM-yyyy hh:mm:ss", 
    "dd.MM.yyyy hh:mm:ss", 
    "yyyy/MM/dd hh:mm:ss", 
    "yyyy/MM/dd hh:mm:ss", 
    "yyyy/MM/dd hh:mm:ss", 
    "yyyy/MM/dd hh:mm:ss", 
    "dd-MM-yyyy hh:mm:ss" };
  public static final String DF_PROCESS = "MM-dd-yyyy hh:mm:ss a";
  // English US, CANADA, UK, Italian, French, German, Japanese, Korean, PRC, TAIWAN 
  public static String[] df2 = new String[] {
    "MM-dd-yyyy hh:mm:ss a", 
    "MM-dd-yyyy hh:mm:ss a", 
    "MM-dd-yyyy hh:mm:ss a", 
    "dd-MM-yyyy hh.mm.ss a", 
    "dd-MM-yyyy hh:mm:ss a", 
    "dd.MM.yyyy hh:mm:ss a", 
    "yyyy/MM/dd hh:mm:ss a", 
    "yyyy/MM/dd hh:mm:ss a", 
    "yyyy/MM/dd hh:mm:ss a", 
    "yyyy/MM/dd hh:mm:ss a", 
    "dd-MM-yyyy hh:mm:ss a" };
  public static final String DF_REFRESH = "E MMM dd, yyyy hh:mm:ss a";
  public static final String DF_JOBMGMT = "MMM dd, yyyy hh:mm:ss a";
  public static String[] df3 = new String[] {
    "E MMM dd, yyyy hh:mm:ss a", 
    "E MMM dd, yyyy hh:mm:ss a", 
    "E MMM dd, yyyy hh:mm:ss a", 
    "E dd MMM yyyy hh.mm.ss a", 
    "E dd MMM yyyy hh:mm:ss a", 
    "E dd. MMM yyyy hh:mm:ss a", 
    "E yyyy/MM/dd hh:mm:ss a", 
    "E yyyy/MM/dd hh:mm:ss a", 
    "E yyyy/MM/dd hh:mm:ss a", 
    "E yyyy/MM/dd hh:mm:ss a", 
    "E dd-MM-yyyy hh:mm:ss a" };
  public static Locale[] dfLocales = new Locale[] { Locale.US, Locale.CANADA, Locale.UK, Locale.ITALIAN, Locale.FRENCH,
		  									Locale.GERMAN, Locale.JAPANESE, Locale.KOREAN, Locale.PRC, Locale.TAIWAN };
  /**
   * Keyed by the first entry of each table, the same strings as DF_BANNER, DF_PROCESS and
   * DF_REFRESH; DF_JOBMGMT is not a key.
   */
  public static HashMap<String, String[]> dfMap = new HashMap<String, String[]>();
  
  static {
    dfMap.put(df1[0], df1);
    dfMap.put(df2[0], df2);
    dfMap.put(df3[0], df3);
  }
    
  public static String translateDateFormatPattern(String pattern,
                                                  Locale locale) {
    // A pattern that is not a key is returned as given. Otherwise i stops at the matching
    // dfLocales index, or at 10, the fallback entry. DF_PROCESS with Locale.GERMAN gives
    // 'dd.MM.yyyy hh:mm:ss a', but Locale.GERMANY is not equal to Locale.GERMAN, so it gives
    // 'dd-MM-yyyy hh:mm:ss a'. locale must be non-null for a key pattern.
    String[] patterns = dfMap.get(pattern);
    if (patterns != null) {  
      int i = 0;
      int j = dfLocales.length;
      for (; i < j; ++i) {
  			if (locale.equals(dfLocales[i])) {
          break;
        }  
      }
      if (i < patterns.length) {
        pattern = patterns[i];
      }
    }
    return pattern;
  }

  public static DateFormat getDateFormat(String pattern, 
                                         Locale locale,
                                         Calendar calendar) {
    // default date format
    DateFormat df = null;
    // A null pattern, or one SimpleDateFormat rejects, gives the locale's LONG date and time
    // format; a non-null calendar then replaces the formatter's own, for example to apply a time
    // zone.
    if (pattern == null) {
      df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale);
    } else {
      try {
        df = new SimpleDateFormat(translateDateFormatPattern(pattern, locale),
                                  locale);
      } catch (Exception ex) {
      // fall back to use default LONG DateFormat
        df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale);
      }
    }

    if (calendar != null) {
      df.setCalendar(calendar);
    }
          
    return df;
  }
  
  private static boolean checkASCII(byte[] bytes) {
    boolean result = true;
    if (bytes != null) {
      for (int i = 2, j = bytes.length; i < j; i+=2) {
        if (bytes[i] != 0 || bytes[i+1] > 126 || bytes[i+1] < 32 || 
          bytes[i+1] == 34 || bytes[i+1] == 39 ) {
          result = false;
          break;
        } 
      }
    }  
    return result;
  }
    
  private static String hex(byte b) {
    // Masking with 0xFF stops sign extension and the result is padded to two digits: (byte)0x0A
    // gives '0a', (byte)-1 gives 'ff'.
    String result = Integer.toHexString(b & 0xFF);
    if (result.length() == 1) {
			result = '0' + result;
    } 
    return result;
  }
  
  public static String unicode(String src) {
    if (src == null || src.length() == 0) {
      return ""; 
    }
    byte[] bytes = null;
    try {
			// The UTF-16 encoder writes a two-byte byte-order mark, then big-endian units, so the
			// loop starts at 2 and l counts chars of src. A char stays as it is if its high byte
			// is zero and its low byte, cast to char, passes isLetterOrDigit. Such chars are
			// copied in runs from k to l. Any other char becomes a backslash, 'u' and the hex of
			// its two bytes, so 'a b' yields 'a', the escape u0020, then 'b'.
			bytes = src.getBytes("UTF-16");
    } catch (Exception ex) {
      ex.getMessage();
      return src;
    }
    StringBuffer result = new StringBuffer();
    int k = 0, l = 0;
    for (int i = 2, j = bytes.length; i < j; i+=2, ++l) {
			if (bytes[i] != 0 || !Character.isLetterOrDigit((char)bytes[i+1])) {
        if (l > k) {
          result.append( // plain ones up to this one
                        src.substring(k, l));
        // do not continue from this one 
          k = l + 1; 
        } else {
          ++k;
        }
        result.append( // concatenated two bytes 
                      "\\u")
              .append(hex(bytes[i]))
              .append(hex(bytes[i+1]));
      } 
    }
    if (l > k) {
      result.append(src.substring(k, l));
    }
    return result.toString();
  }
  
  public static String openModule(HttpServletRequest request, 
                                  String action, 
                                  String reportURL, 
                                  String returnLink, 
                                  String quot) throws Exception {
    // Builds JavaScript text. From a non-blank returnLink it fills an object qs with each
    // name=value part, where '^^' counts as '&' and parts with no name are skipped. Names and
    // values are escaped by unicode and wrapped in quot. Then openModule is called on the parent
    // page's integrator with action, '.xdo' and reportURL. A blank returnLink gives an empty
    // string.
    StringBuffer buf = new StringBuffer();
    if (returnLink != null && returnLink.trim().length() > 0) {
      buf.append("var qs = new Object();");
      String name, value;
      int i;
      String[] params = returnLink.replace("^^", "&").split("&");
      for ( String param : params) {   
        int iEqual = param.indexOf("=");
        if (iEqual >=1) {
  		    name = param.substring(0,iEqual);
          value = param.substring(iEqual+1);
          // A _return value without a raw '&' is decoded until '^^' shows up, at most four times,
          // so an embedded link keeps its separators. Other values are decoded while they hold
          // '%25', at most four times, then once more: 'a%2520b' becomes 'a%20b', then 'a b'.
          if (name.equals("_return")) {
            if (value.indexOf('&') < 0) {
              for (i=0;i<4 && value.indexOf("^^") < 0;++i) {
                value = URLDecoder.decode(value, "UTF-8");
              }
            }    
          } else {
        
     		    if (value.indexOf("%25") >= 0) {
              for (i=0;i<4 && value.indexOf("%25") >= 0;value=URLDecoder.decode(value, "UTF-8"),++i) {}
            } 
            value = URLDecoder.decode(value, "UTF-8");
          }  
          buf.append("qs[").append(quot).append(unicode(name)).append(quot).append("]=")
                .append(quot).append(unicode(value)).append(quot).append(';');
        }    
      }
      buf.append("parent.obips.bipublisher.Integrator.getInstance().")
        .append("openModule(")
        .append(action == null ? "null" : "'" + unicode(action) + "'")
        .append(", '.xdo', null,")
        .append(reportURL == null ? "null" : "'" + unicode(reportURL) + "'")
        .append(",qs);");
    }
    return buf.toString();
	}  

  public static String[] getBieeAction(String action, String returnLink) 
          throws Exception { 
    // A link without a raw '&' is decoded until '^^' appears, at most four times.
    // 'page%3Fa%3D1%5E%5Eb%3D2' decodes once to 'page?a=1^^b=2' and gives {'page', 'a=1&b=2'}.
    // With no '?' or a leading '?', the given action is kept.
    if (returnLink != null && returnLink.trim().length() > 0) {
      int i;
      if (returnLink.indexOf('&') < 0) {
        for (i=0;i<4 && returnLink.indexOf("^^") < 0;++i) {
			  returnLink=URLDecoder.decode(returnLink, "UTF-8");
        }
      }  
      int pos = returnLink.indexOf('?');
      if (pos >= 0) {
        if (pos > 0) {
          action = returnLink.substring(0, pos);
        }
        returnLink=returnLink.substring(pos+1);
      }  
      returnLink=returnLink.replace("^^", "&");      
    }  
		return new String[] { action, returnLink };
	}

  public static String decodeReturnLink(String returnLink) 
          throws Exception { 
    // Only a link with no raw '&' is treated as encoded, and it is decoded exactly once, matching
    // the single encode in encodeReturnLink.
    if (returnLink != null && returnLink.trim().length() > 0
        && returnLink.indexOf('&') < 0) {
      returnLink=URLDecoder.decode(returnLink, "UTF-8");
      returnLink=returnLink.replace("^^", "&");      
    }    
		return returnLink;
  }
  
  public static String encodeReturnLink(String returnLink) 
          throws Exception { 
    String result;
    if (returnLink == null) {
      result = "";
    } else { 
      try {
        // 'a=1&b=2' becomes 'a%3D1%5E%5Eb%3D2', which holds no raw '&', and decodeReturnLink turns
        // it back into 'a=1&b=2'.
        result=returnLink.replace("&", "^^");
      	result=URLEncoder.encode(result, "UTF-8");
      } catch (Exception ex) {
        result = "";      
      }
    }  
		return result;
  }

  public static boolean isBIEE(HttpServletRequest servletReq) 
          throws Exception {
    String _xmode = servletReq.getParameter("_xmode");
    return _xmode != null && _xmode.equals("2");
  }

  public static String getReturnLocation(HttpServletRequest servletReq) 
          throws Exception {
    StringBuffer result = new StringBuffer();
		// The context path is left out when _xmode is '2'; a non-blank query is appended after
		// '?'.
		if (!isBIEE(servletReq)) {
      result.append(servletReq.getContextPath());
    }
    String tmp = servletReq.getServletPath();
    if (tmp != null) {
      result.append(tmp);
    }
    tmp = servletReq.getPathInfo();
    if (tmp != null) {
      result.append(tmp);
    }
    
    tmp = getReturnLocationQuery(servletReq, false);
    if (tmp != null && tmp.trim().length() > 0) {
			result.append('?').append(tmp);    
    }
    return result.toString();
  }
  
  public static String getReturnLocationQueryEncoded(HttpServletRequest request) {
    return getReturnLocationQuery(request, true);
  }
  
  public static String getReturnLocationQuery(HttpServletRequest request, boolean encoded) {
		String result;
    try {
      // A query with no '=' is treated as encoded and decoded until an '=' appears, at most four
      // times. With encoded false, a missing query stays null; with encoded true, or on any error,
      // the result is an empty string.
      result=request.getQueryString();
      if (result != null && result.trim().length() > 0) {
        for (int i = 0; i < 4 && result.indexOf('=') < 0; ++i) {
          result = URLDecoder.decode(result, "UTF-8"); 
        }
      }
      if (encoded) {
        result = encodeReturnLink(result);
      }
    } catch (Exception ex) {
      result = "";
    }
    return result;
  }  
  
}
