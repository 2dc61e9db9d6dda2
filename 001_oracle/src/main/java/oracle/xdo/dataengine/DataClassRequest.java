package oracle.xdo.dataengine;

import oracle.xdo.XDOException;

/**
 * Creates the data request classes (HTTP, web service) that a data set names.
 */
public class DataClassRequest
{
  public static Object getRequestClass(String className) throws XDOException
  {
    try
    {
      return Class.forName(className).newInstance();
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }
}
