/*
 * Stores named report parameters in a Hashtable, where a value may be a single object or an array,
 * and answers lookups with an optional default. Null values are never stored, so a missing name
 * and a null value look the same to callers.
 */
package oracle.xdo.dataengine.datasource;

import java.util.Hashtable;
import java.util.Iterator;

import oracle.xdo.XDOException;

public class ParameterHandlerImpl implements ParameterHandler
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/datasource/ParameterHandlerImpl.java /main/9 2008/10/10 17:22:02 devuser Exp $";
  
  // key: String (parameter name)
  // value: Object or Object[] (parameter value)
  private Hashtable _parameters;
  
  
  public ParameterHandlerImpl ()
  {
    _parameters = new Hashtable (10);
  }
  
  
  public Iterator getParameterNames ()
  {
    return _parameters.keySet().iterator();
  }
  
  
  public boolean isParameter (String name)
  {
    return _parameters.containsKey (name);
  }
  
  
  public Object getParameter (String name)
    throws XDOException
  {
    // Hashtable rejects null keys, so a null name is answered here before reaching get.
    if (name == null)
      return null;

    return _parameters.get (name);
  }
  
  
  public Object getParameter (String name, String defaultValue)
  {
    if (name == null)
      return defaultValue;

    Object value = _parameters.get (name);
    // A missing name and a null name both yield defaultValue.
    return (value != null) ? value : defaultValue;
  }
  
  
  public void setParameter (String name, Object value)
  {
    // A null value is ignored, leaving any existing entry for that name in place.
    if (value != null)
      _parameters.put (name, value);
  }
  
}
