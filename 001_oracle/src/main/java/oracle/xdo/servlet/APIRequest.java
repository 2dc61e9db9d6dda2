/*
 * Turns a report URL or a bare query string into a request whose report path, attributes and
 * parameters are held in memory. The constructor and createRequest both split the query on '&' and
 * URL-decode names and values as UTF-8. Reserved "_x" names are routed to the report path or to
 * attributes, and all other names are collected as multi-valued parameters. Data sets and value
 * sets live in separate per-request maps, filled and read through the protected accessors.
 */
package oracle.xdo.servlet;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.server.DataSet;
import oracle.xdo.servlet.data.server.ValueSet;

public class APIRequest extends ReportRequest
{
  protected Hashtable m_dataSets;
  protected Hashtable m_valueSets;
  protected Hashtable m_attributes = new Hashtable();
  /**
   * Maps each parameter name to a String[]; single values are stored as one-element arrays so
   * getParameter and getParameterValues read the same entry.
   */
  protected HashMap m_parameters = new HashMap(10);
  protected String m_reportAbsPath;

  public APIRequest()
  {
    m_dataSets = new Hashtable(5);
    m_valueSets = new Hashtable(5);
  }

  public APIRequest(String url)
  {
    this();
    // A null URL yields an empty request with no report path, attributes or parameters.
    if (url == null)
    {
      return;
    }
    url = url.trim();

    String queryString = null;
    // Without '?', the whole string is treated as the query, so both "/r?a=1" and "a=1" produce
    // parameter a.
    int questionMark = url.indexOf("?");
    if (questionMark>=0)
    {
      queryString = url.substring(questionMark+1);
    }
    else
    {
      queryString = url;
    }

    String[] parameters = queryString.split("&");
    Hashtable paramValues = new Hashtable();
    for (int i = 0; i < parameters.length; i++)
    {
      if ((parameters[i] == null) || (parameters[i].length() <= 0))
      {
        continue;
      }
      int equalIndex = parameters[i].indexOf("=");
      // Pieces with no '=' or starting with '=' have no name and are dropped silently.
      if (equalIndex > 0)
      {
        try {
        // URLDecoder throws IllegalArgumentException on a malformed % escape; it is not caught
        // here and ends construction.
        String name = URLDecoder.decode(parameters[i].substring(0,equalIndex), "UTF-8");
        String value = URLDecoder.decode ((parameters[i].substring(equalIndex+1)), "UTF-8");
        // Example: "?_xdo=%2Fa%2Fb.xdo&_xf=pdf&p=1&p=2" sets report path "/a/b.xdo" and attribute
        // _xf to "pdf", and collects p as ["1","2"].
        if ("_xdo".equals(name))
        {
          setReportAbsPath(value);
        }
        else if ("_xf".equals(name))
        {
          setAttribute("_xf", value);
        }
        else if ("_xt".equals(name))
        {
          setAttribute("_xt", value);
        }
        else if ("_xl".equals(name))
        {
          setAttribute("_xl", value);
        }
        else if ("_xuil".equals(name))
        {
          setAttribute("_xuil", value);
        }        
        else if ("_xpt".equals(name))
        {
          setAttribute("_xpt", value);
        }
        else if ("_xmode".equals(name))
        {
          setAttribute("_xmode", value);
        }
        else
        {
          // Repeated names accumulate in URL order, in one Vector per name.
          Object values = paramValues.get(name);
          if (values == null)
          {
            values = new Vector();
          }
          ((Vector)values).addElement(value);
          paramValues.put(name, values);
        }
        } catch (UnsupportedEncodingException e)
        {
          Logger.log(this, e, Logger.EXCEPTION);
        }
      }
    }
    
    Enumeration e = paramValues.keys();
    while (e.hasMoreElements())
    {
      String name = (String)e.nextElement();
      Vector values = (Vector)paramValues.get(name);
      // A "_params" prefix is stripped, so "_paramsP=5" becomes parameter P. If both "_paramsP"
      // and "P" appear, Hashtable key order, which is unspecified, decides which one overwrites
      // the other.
      name = (name.startsWith("_params")) ? name.substring("_params".length()):name;
      if (values.size() == 1)
      {
        setParameter(name, (String)values.firstElement());
      }
      else
      {
        setParameters(name, (String[])values.toArray(new String[0]));
      }
    }
  }

  public String getReportAbsPath()
  {
    return m_reportAbsPath;
  }

  public void setReportAbsPath(String reportAbsPath)
  {
    m_reportAbsPath = reportAbsPath;
  }

  public Object getAttribute(String name)
  {
    return m_attributes.get(name);
  }
  
  public Enumeration getAttributeNames()
  {
    return m_attributes.keys();
  }

  public String getParameter(String name)
  {
    String[] values = (String[])m_parameters.get(name);
    // Returns the first value, or null when the name is absent or mapped to an empty array.
    return (values != null) && (values.length > 0)?values[0]:null;
  }

  public Enumeration getParameterNames()
  {
    // Copies the key set into a Vector, so the returned Enumeration is a snapshot unaffected by
    // later parameter changes.
    Vector v = new Vector(m_parameters.size());
    v.addAll(m_parameters.keySet());
    return v.elements();
  }

  public String[] getParameterValues(String name)
  {
    return (String[])m_parameters.get(name);
  }
  
  public void setParameter(String name, String value)
  {
    if (name != null)
    {
      m_parameters.put(name, new String[]{value});
    }
  }
  
  public void setParameters(String name, String[] value)
  {
    if (name != null)
    {
      m_parameters.put(name, value);
    }
  }
  
  public void removeAttribute(String name)
  {
    m_attributes.remove(name);
  }
  
  public void removeParameter(String name)
  {
    if (name != null)
    {
      m_parameters.remove(name);
    }
  }
  
  public void setAttribute(String name, Object value)
  {
    // Null names or values are ignored because Hashtable rejects null keys and values.
    if ((name != null) && value != null)
    {
      m_attributes.put(name, value);
    }
  }
  
  /**
   * Unlike the constructor, this returns null for a null URL, recognises only _xdo, _xf and _xt,
   * and keeps "_params" prefixes in names. Names such as _xl therefore become plain parameters,
   * and the request is always marked with _xcache="true".
   */
  public static APIRequest createRequest(String url)
  {
    if (url == null)
    {
      return null;
    }
    url = url.trim();
    APIRequest request = new APIRequest();

    String queryString = null;
    int questionMark = url.indexOf("?");
    if (questionMark>=0)
    {
      queryString = url.substring(questionMark+1);
    }
    else
    {
      queryString = url;
    }

    String[] parameters = queryString.split("&");
    Hashtable paramValues = new Hashtable();
    for (int i = 0; i < parameters.length; i++)
    {
      if ((parameters[i] == null) || (parameters[i].length() <= 0))
      {
        continue;
      }
      int equalIndex = parameters[i].indexOf("=");
      if (equalIndex > 0)
      {
        try {
        String name = URLDecoder.decode(parameters[i].substring(0,equalIndex), "UTF-8");
        String value = URLDecoder.decode ((parameters[i].substring(equalIndex+1)), "UTF-8");
        if ("_xdo".equals(name))
        {
          request.setReportAbsPath(value);
        }
        else if ("_xf".equals(name))
        {
          request.setAttribute("_xf", value);
        }
        else if ("_xt".equals(name))
        {
          request.setAttribute("_xt", value);
        }
        else
        {
          Object values = paramValues.get(name);
          if (values == null)
          {
            values = new Vector();
          }
          ((Vector)values).addElement(value);
          paramValues.put(name, values);
        }
        } catch (UnsupportedEncodingException e)
        {
          Logger.log("APIRequest", e, Logger.EXCEPTION);
        }
      }
    }

    Enumeration e = paramValues.keys();
    while (e.hasMoreElements())
    {
      String name = (String)e.nextElement();
      Vector values = (Vector)paramValues.get(name);
      if (values.size() == 1)
      {
        request.setParameter(name, (String)values.firstElement());
      }
      else
      {
        request.setParameters(name, (String[])values.toArray(new String[0]));
      }
    }
    // Set after all query pieces are processed, so a _xcache in the URL stays a plain parameter
    // while the attribute is always "true".
    request.setAttribute("_xcache", "true");
    return request;
  }

  protected DataSet getDataSet(String name)
  {
    // A null name returns null rather than reaching Hashtable.get, which would throw.
    if (name != null)
    {
      return (DataSet)m_dataSets.get(name);
    }
    return null;
  }

  protected void setDataSet(String name, DataSet dataSet)
  {
    // Null names or data sets are ignored, leaving any existing entry unchanged.
    if ((name != null) && (dataSet != null))
    {
      m_dataSets.put(name, dataSet);
    }
  }

  protected ValueSet getValueSet(String valueSetId)
  {
    if (valueSetId != null)
    {
      return (ValueSet)m_valueSets.get(valueSetId);
    }
    return null;
  }

  protected void setValueSet(String id, ValueSet valueSet)
  {
    if ((id != null) && (valueSet != null))
    {
      m_valueSets.put(id, valueSet);
    }
  }
}
