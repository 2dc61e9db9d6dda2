package oracle.xdo.dataengine.datasource;

import java.util.Iterator;

import oracle.xdo.XDOException;

/**
 * Named parameter values handed to a data request (HTTP, web service).
 */
public interface ParameterHandler
{
  public Iterator getParameterNames();

  public Object getParameter(String name) throws XDOException;

  public void setParameter(String name, Object value);
}
