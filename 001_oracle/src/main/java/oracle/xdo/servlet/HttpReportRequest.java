/*
 * Captures an HttpServletRequest into a ReportRequest that report code can keep using after the
 * servlet request has changed. The constructor does all the work. It makes sure the session holds
 * a user context, copies URL parts and the lower-cased user agent, and builds a name-to-values
 * parameter map, renaming some names. It also copies request attributes and moves locale, time
 * zone, SVG and formatting defaults from the request or session into attributes. getCoreProperties
 * later turns those copied values into XSLT and HTML rendering properties. Parameters, attributes,
 * data sets and value sets live in this object's own maps, while the user context is shared
 * through the HttpSession.
 */
package oracle.xdo.servlet;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.server.DataSet;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.ui.MobileBrowser;

/**
 * ReportRequest backed by an HttpServletRequest.
 */
public class HttpReportRequest extends ReportRequest
{
  /**
   * Report path taken from the _xdo parameter or, when that is blank, from the servlet path;
   * setReportAbsPath trims and URL-decodes it.
   */
  protected String m_reportAbsPath;
  /**
   * Per-request caches keyed by name or id; their setters ignore null keys and null values.
   */
  protected Hashtable<String, DataSet> m_dataSets;
  protected Hashtable<String, ValueSet> m_valueSets;
  /**
   * Holds the request's own non-null attributes plus entries the constructor derives, such as
   * _xservreq, _xl, _xtz, _xuil, _svg and report_runtime_property.
   */
  protected Hashtable<String, Object> m_attributes;
  /**
   * Parameter name to all its values; getParameter exposes only the first value.
   */
  protected HashMap<String, String[]> m_parameters;
  protected String m_requestURI;
  protected StringBuffer m_requestURL;
  protected String m_queryString;
  protected String m_sessionKey;
  protected String m_contextPath;
  protected String m_serverName;
  protected String m_serverPort;
  protected String m_scheme;
  protected String m_userAgent;
  protected int m_count;

  /**
   * Session obtained in the constructor; it stays null only when the constructor was given a null
   * request.
   */
  protected HttpSession m_session;

  /**
   * With a null request, all four maps stay empty and every copied field stays null.
   */
  public HttpReportRequest(HttpServletRequest request)
  {
    m_attributes = new Hashtable<String, Object>();
    m_parameters = new HashMap<String, String[]>(6);
    m_dataSets = new Hashtable<String, DataSet>(5);
    m_valueSets = new Hashtable<String, ValueSet>(5);

    if (request != null)
    {
      // getSession(true) creates a session when none exists, so m_session is non-null for the rest
      // of the constructor.
      m_session = request.getSession(true);
      this.setAttribute("HTML_SESSION_ID", m_session.getId());

      // A UserContext is created only when the session has none, so later requests in the same
      // session reuse it through getUserContext.
      if (getUserContext() == null)
      {
        UserContext uc = new UserContext();
        m_session.setAttribute("_XMLP_USER_CONTEXT", uc);
      }

      // copy some information for later use (it may change)
      m_requestURI = request.getRequestURI();
      m_requestURL = request.getRequestURL();
      m_queryString = request.getQueryString();
      m_contextPath = request.getContextPath();
      m_serverName = request.getServerName();
      // The port is kept as text so it can be quoted directly into xslt.CURRENT_SERVER_PORT.
      m_serverPort = request.getServerPort() + "";
      m_scheme = request.getScheme();
      m_userAgent = request.getHeader("USER-AGENT");
      if (m_userAgent != null) {
        // Kept lower-cased; getCoreProperties passes this value to MobileBrowser.detect.
        m_userAgent = m_userAgent.toLowerCase();
      }

      // set attributes
      m_attributes.put("_xservreq", request);

      // set report absolute path
      setReportAbsPath(request);

      // set parameters
      String republishId = request.getParameter("_xrepub");

      // An empty _xrepub is not stored here; the loop below also visits _xrepub and stores all its
      // values under the same key.
      if ((republishId != null) && (republishId.length() > 0))
      {
        m_parameters.put("_xrepub", new String[] {republishId});
      }

      for (Enumeration<?> e = request.getParameterNames();
           e.hasMoreElements(); )
      {
        String pName = (String) e.nextElement();
        String[] values = request.getParameterValues(pName);

        if (values != null)
        {
          // if parameter names starts _params remove it.
          if (pName.startsWith("_params")) {
            // Example: _paramsP_DEPT is stored as P_DEPT; a parameter named exactly _params ends
            // up with an empty name.
            pName = pName.substring("_params".length());
          }

          //Convert parameter name to QuickId if its of simple format ["Oracle Product Group" [ . "RED Product Group" [ . "RED"]]]

          String[] arr = pName.split("\\.");

          // Only names with three or more dot-separated parts are candidates; "A"."B" with two
          // parts is kept as is.
          if( arr.length > 2 )
          {
            boolean isDP = true;

            for (String s : arr)
            {
              // isDP stays true only if every part both starts and ends with a double quote; the
              // first part that does not stops the scan with isDP false.
              if( !(isDP = s.startsWith("\"") && s.endsWith("\"")) )
                break;
            }

            //If Dot-separated parameter
            if(isDP)
            {
              int lastIdx = arr.length-1;
              StringBuffer buf = new StringBuffer();
              // Example: "Sales"."Region"."City" becomes /Oracle BI
              // EE::DefaultApp::Sales/Region::dimension/City::attribute::noaggr::xsd:string.
              // Quotes are stripped from each part, the first part follows the prefix, each middle
              // part gets ::dimension/ and the last part gets the attribute suffix.
              buf.append("/Oracle BI EE::DefaultApp::").append(arr[0].replaceAll("\"","")).append('/');

              for(int i=1; i<lastIdx; i++)
                buf.append(arr[i].replaceAll("\"","")).append("::dimension/");

              buf.append(arr[lastIdx].replaceAll("\"","")).append("::attribute::noaggr::xsd:string");

              pName = buf.toString();
            }
          }

          // Different request names that map to the same key, such as X and _paramsX, overwrite
          // each other, and the one enumerated later wins.
          m_parameters.put(pName, values);
        }
      }

      // set attributes
      for (Enumeration<?> e = request.getAttributeNames();
           e.hasMoreElements(); )
      {
        String aName = (String) e.nextElement();
        Object value = request.getAttribute(aName);

        // Null values are skipped because Hashtable rejects null values.
        if (value != null)
        {
          m_attributes.put(aName, value);
        }
      }

      // fetch user defined locale
      {
        // A non-empty _xl parameter takes precedence over the session's _xl; when neither is set,
        // no _xl attribute is added.
        String reportLocale = request.getParameter("_xl");

        if ((reportLocale != null) && (reportLocale.length() > 0))
        {
          m_attributes.put("_xl", reportLocale);
        }
        else
        {
          Object locale = m_session.getAttribute("_xl");

          if (locale != null)
          {
            m_attributes.put("_xl", locale);
          }
        }

        // The UI locale and the SVG flag come only from the session, never from request
        // parameters.
        Object uiLocale = m_session.getAttribute("_xuil");

        if (uiLocale != null)
        {
          m_attributes.put("_xuil", uiLocale);
        }

        // enabling SVG feature
        Object enableSVG = m_session.getAttribute("_svg");
        if(enableSVG != null)
        {
          m_attributes.put("_svg", enableSVG);
        }
      }

      // fetch user defined timezone
      {
        // Same precedence as the locale: a non-empty _xtz parameter wins over the session value.
        String reportTZ = request.getParameter("_xtz");

        if ((reportTZ != null) && (reportTZ.length() > 0))
        {
          m_attributes.put("_xtz", reportTZ);
        }
        else
        {
          Object timeZone = m_session.getAttribute("_xtz");

          if (timeZone != null)
          {
            m_attributes.put("_xtz", timeZone);
          }
        }
      }

      // set user defined defaults
      {
        // Collects per-user formatting defaults from the session; the Properties object is stored
        // as report_runtime_property even when it ends up empty.
        Properties dp = new Properties();
        // Each pair maps a session attribute name to the property key that receives its value.
        String [][] KEY_PAIRS =
              { { "USER_CURRENCY", "xslt._XDODEFCC" },
                { "USER_DATE_FORMAT", "xslt._XDODEFDATE" },
                { "USER_TIME_FORMAT", "xslt._XDODEFTIME" },
                { "USER_NUMBER_FORMAT", "xslt._XDODEFNUM" } };

        for (String [] keyPair : KEY_PAIRS)
        {
          // The cast assumes these session attributes hold Strings.
          String value = (String) m_session.getAttribute(keyPair[0]);

          if ((value != null) && (value.length() > 0))
          {
            // Values are wrapped in single quotes like the other xslt.* properties: USD becomes
            // 'USD', while an already quoted 'USD' is left unchanged.
            if (!value.startsWith("'"))
            {
              value = "'" + value;
            }
            if (!value.endsWith("'"))
            {
              value = value + "'";
            }

            dp.setProperty(keyPair[1], value);
          }
        }

        String decimalSeparator = (String) m_session.getAttribute("USER_DECIMAL_SEPARATOR");
        String groupingSeparator = (String) m_session.getAttribute("USER_GROUPING_SEPARATOR");

        // Both separators must be non-null and exactly one character after trimming. Example:
        // decimal "," and grouping "." give xslt._XDONFSEPARATORS = ',.', with the decimal
        // separator first.
        if ((   decimalSeparator != null
             && (decimalSeparator = decimalSeparator.trim()).length() == 1
           )
           && (   groupingSeparator != null
               && (groupingSeparator = groupingSeparator.trim()).length() == 1
           )
           )
        {
          Logger.log(
            this, "Complete: xslt._XDONFSEPARATORS"
                     + " grouping separator: " + groupingSeparator
                     + " decimal separator:" + decimalSeparator,
            Logger.STATEMENT
          );

          dp.setProperty("xslt._XDONFSEPARATORS",
                            "'" + decimalSeparator + groupingSeparator + "'"
          );
        }
        else if (decimalSeparator != null && !"".equals(decimalSeparator))
        {
          // Reached when the pair does not qualify and the decimal separator is non-empty; this
          // only logs, and no separator property is set.
          Logger.log(this, "Incomplete xslt._XDONFSEPARATORS: grouping separator is missing",
            Logger.EXCEPTION
          );
        }
        else if (groupingSeparator != null && !"".equals(groupingSeparator))
        {
          // Here the decimal separator is null or empty, so only the grouping separator was
          // supplied; again nothing is set.
          Logger.log(this, "Incomplete xslt._XDONFSEPARATORS: decimal separator is missing",
            Logger.EXCEPTION
          );
        }


        m_attributes.put("report_runtime_property", dp);
      }
    }
  }

  /**
   * A missing or blank _xdo falls back to the servlet path. The result is URL-decoded as UTF-8, so
   * %20 and + both become spaces; for example /Sales%20Reports/r.xdo becomes /Sales Reports/r.xdo.
   * If decoding throws UnsupportedEncodingException, the undecoded value is kept and the error is
   * logged.
   */
  protected void setReportAbsPath(HttpServletRequest request)
  {
    // set report absolute path
    String reportAbsPath = request.getParameter("_xdo");
    if (reportAbsPath == null || reportAbsPath.trim().length() == 0)
    {
      m_reportAbsPath = request.getServletPath();
    }
    else
    {
      m_reportAbsPath = reportAbsPath.trim();
    }

    try
    {
      m_reportAbsPath = URLDecoder.decode(m_reportAbsPath, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  @Override
  public String getReportAbsPath()
  {
    return m_reportAbsPath;
  }

  @Override
  public Object getAttribute(String name)
  {
    return m_attributes.get(name);
  }

  @Override
  public Enumeration<String> getAttributeNames()
  {
    return m_attributes.keys();
  }

  /**
   * Builds rendering properties only from values copied at construction. String values under
   * xslt.* keys are wrapped in single quotes, while html-* and make-accessible values are plain.
   */
  @Override
  public void getCoreProperties(Properties p)
  {
    String url = getRequestURL().toString();
    String requestURI = getRequestURI();
    String contextPath = getContextPath();

    int index = url.indexOf(requestURI);
    String serverOnlyURL = url.substring(0,index);
    String baseURL = serverOnlyURL + contextPath;

    // compute folder base URL
    String reportFolderPath = "";
    // Climbs up to two levels, cutting only at a slash past position 0. /Finance/Sales/r.xdo gives
    // /Finance, and /Sales/r.xdo gives /Sales because the second slash is at 0. /r.xdo leaves the
    // folder empty, so furl becomes baseURL + "/".
    if (m_reportAbsPath != null)
    {
      int pos = m_reportAbsPath.lastIndexOf("/");
      // go one level up.
      if (pos > 0)
      {
        reportFolderPath = m_reportAbsPath.substring(0, pos);
      }

      pos = reportFolderPath.lastIndexOf("/");
      // go another level up
      if (pos > 0)
      {
        reportFolderPath = reportFolderPath.substring(0, pos);
      }
    }

    String furl = baseURL + reportFolderPath + "/";

    // compute html temporary storage base uri
    String baseURI = getContextPath()
                      + "/"
                      + TemporaryStorage.getHtmlTempDirectoryName();

    // View format and template name are read from attributes, not from request parameters.
    String viewFormat = (String) getAttribute("_xf");
    String templateName = (String) getAttribute("_xt");

    // set viewFormat
    if (viewFormat != null)
    {
      p.setProperty("xslt._xf", "'"+viewFormat+"'");
    }
    if (templateName != null)
    {
      p.setProperty("xslt._xt", "'"+templateName+"'");
    }

    // set base URI's
    if ("excel".equals(viewFormat) || "mhtml".equals(viewFormat))
    {
      // Excel and MHTML output keep the default image base uri.
    }
    else
    {
      // Every format except excel and mhtml gets an image base URI pointing at the HTML temporary
      // directory, ending in a slash.
      p.setProperty("html-image-base-uri", serverOnlyURL + baseURI + "/");
    }
    // The CSS base URI is set for all formats and, unlike the image base, has no trailing slash.
    p.setProperty("html-css-base-uri", serverOnlyURL + baseURI);

    // URL
    p.setProperty("xslt.CURRENT_SERVER_URL", new StringBuilder().append("'").append(baseURL)
                                                  .append("/")
                                                  .append("'").toString() );

    // folder URL
    p.setProperty(
      "xslt._FURL", "'" + furl + "'");

    // server name
    p.setProperty("xslt.CURRENT_SERVER_NAME", "'" + getServerName() + "'");

    // server port
    p.setProperty("xslt.CURRENT_SERVER_PORT", "'" + getServerPort() + "'");

    // scheme
    p.setProperty("xslt.CURRENT_SERVER_SCHEME", "'" + getScheme() + "'");

    // contextPath
    if (contextPath.length() > 0 && contextPath.startsWith("/"))
    {
      // The context path is passed without its leading slash, so /ctx becomes 'ctx'.
      contextPath = contextPath.substring(1);
    }

    p.setProperty("xslt.CURRENT_SERVER_CONTEXT_PATH", "'" + contextPath + "'");

    if (isAccessible())
    {
      p.setProperty("make-accessible", "true");
    }

    // user agent
    p.setProperty("html-use-data-uri", "" + MobileBrowser.detect(m_userAgent));

    // mobile context
    String mobileContext = getParameter("_xmc");
    // A non-blank _xmc parameter forces html-use-data-uri to true, whatever the user-agent check
    // just set.
    if (mobileContext != null && mobileContext.trim().length() > 0)
    {
      p.setProperty("html-use-data-uri", "true");
    }

    if (Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log(
        "Mobile request: html-use-data-uri=" + p.getProperty("html-use-data-uri"),
        Logger.STATEMENT
      );
    }
  }

  /**
   * Returns only the first value, so for a=1&a=2 it returns 1; an absent name or an empty array
   * gives null.
   */
  @Override
  public String getParameter(String name)
  {
    String[] values = m_parameters.get(name);
    if (values != null && values.length > 0)
    {
      return values[0];
    }
    else
    {
      return null;
    }
  }

  @Override
  public Enumeration<String> getParameterNames()
  {
    // Returns an Enumeration of String objects containing the names of the
    // parameters contained in this request. If the request has no parameters,
    // the method returns an empty Enumeration.
    Vector<String> v = new Vector<String>(m_parameters.size());
    // Names are copied into a Vector, so the returned enumeration is a snapshot that callers may
    // keep reading while parameters change.
    v.addAll(m_parameters.keySet());

    return (v.elements());
  }

  public String getRequestURI()
  {
    return m_requestURI;
  }

  /**
   * Returns the stored StringBuffer itself, so appending to it changes this request's copy.
   */
  public StringBuffer getRequestURL()
  {
    return m_requestURL;
  }

  public String getQueryString()
  {
    return m_queryString;
  }

  public String getContextPath()
  {
    return m_contextPath;
  }

  public String getServerName()
  {
    return m_serverName;
  }

  public String getScheme()
  {
    return m_scheme;
  }

  public String getServerPort()
  {
    return m_serverPort;
  }

  /**
   * Returns the stored array itself, or null when the name is absent.
   */
  @Override
  public String[] getParameterValues(String name)
  {
    return m_parameters.get(name);
  }

  @Override
  public void removeAttribute(String name)
  {
    m_attributes.remove(name);
  }

  public void removeParameter(String name)
  {
    m_parameters.remove(name);
  }

  /**
   * Hashtable rejects null names and values, so both must be non-null.
   */
  @Override
  public void setAttribute(String name, Object value)
  {
    m_attributes.put(name, value);
  }

  /**
   * A null name returns null rather than reaching Hashtable.get, which rejects null keys.
   */
  @Override
  protected DataSet getDataSet(String name)
  {
    if (name != null)
    {
      return m_dataSets.get(name);
    }
    return null;
  }

  /**
   * A null name or data set leaves the cache unchanged.
   */
  @Override
  protected void setDataSet(String name, DataSet dataSet)
  {
    if (name != null && dataSet != null)
    {
      m_dataSets.put(name, dataSet);
    }
  }

  /**
   * Replaces all existing values with the single given value; a null name or value leaves the map
   * unchanged.
   */
  @Override
  public void setParameter(String name, String value)
  {
    if (name != null && value != null)
    {
      m_parameters.put(name, new String[]{value});
    }
  }

  /**
   * A null id returns null rather than reaching Hashtable.get.
   */
  @Override
  protected ValueSet getValueSet(String valueSetId)
  {
    if (valueSetId != null)
    {
      return m_valueSets.get(valueSetId);
    }
    return null;
  }

  /**
   * A null id or value set leaves the cache unchanged.
   */
  @Override
  protected void setValueSet(String id, ValueSet valueSet)
  {
    if (id != null && valueSet != null)
    {
      m_valueSets.put(id, valueSet);
    }
  }

  /**
   * Returns the UserContext kept in the session under _XMLP_USER_CONTEXT, or null when there is no
   * session or no such attribute.
   */
  @Override
  protected UserContext getUserContext()
  {
    if (m_session != null)
    {
      Object userContext = m_session.getAttribute("_XMLP_USER_CONTEXT");

      if (userContext != null)
      {
        return (UserContext) userContext;
      }
    }
    return null;
  }

  /**
   * True only when the session attribute _accessible is the String "true"; the cast assumes a
   * String value.
   */
  protected boolean isAccessible()
  {
    String accessible = (String) m_session.getAttribute("_accessible");
    return accessible != null && "true".equals(accessible);
  }

  /**
   * Formats as {path}{params}{attributes} with no separator between entries, so a parameter with
   * values 1 and 2 appears as a=1a=2; null attribute values are left out.
   */
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("{").append(getReportAbsPath()).append("}");
    sb.append("{");

    for (Enumeration<String> e = getParameterNames();
         e.hasMoreElements(); )
    {
      String pName = e.nextElement();
      String[] values = getParameterValues(pName);

      if (values != null)
      {
        m_parameters.put(pName,values);

        for (int i = 0; i < values.length; i++)
        {
          sb.append(pName).append("=").append(values[i]);
        }
      }
    }
    sb.append("}{");

    for (Enumeration<String> e = getAttributeNames();
         e.hasMoreElements(); )
    {
      String aName = e.nextElement();
      Object value = getAttribute(aName);

      if (value != null)
      {
        sb.append(aName).append("=").append(value);
      }
    }
    sb.append("}");

    return (sb.toString());
  }
}
