/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * the named values a request carries to its job.
 */
package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParameters implements Serializable
{
  private Map<String, Object> mValues = new LinkedHashMap<String, Object>();

  public RequestParameters()
  {
  }

  public void add(String name, Object value)
  {
    mValues.put(name, value);
  }

  public Object getValue(String name)
  {
    return mValues.get(name);
  }

  public Collection<String> getNames()
  {
    return mValues.keySet();
  }
}
