/*
 * Creates each data call class by reflection on its first request and caches the instance in a
 * static map, so every later lookup of the same class name returns that one object.
 */
package oracle.xdo.servlet.data.server;

import java.util.HashMap;
import java.util.Map;

import oracle.xdo.servlet.data.DataException;

/**
 * Hands out the data calls by class name, one shared instance per class.
 */
public class DataCallManager
{
  private static final Map<String, DataCall> s_calls = new HashMap<String, DataCall>();

  public static synchronized DataCall getDataCall(String className) throws DataException
  {
    DataCall call = s_calls.get(className);
    if (call == null)
    {
      try
      {
        call = (DataCall) Class.forName(className).newInstance();
      }
      catch (Exception e)
      {
        // A failed load, instantiation or cast stores nothing in the map, so the next request for
        // the name tries again.
        throw new DataException(e);
      }
      s_calls.put(className, call);
    }
    return call;
  }
}
