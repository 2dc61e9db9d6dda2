/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.MessageToken;
import oracle.jbo.Key;

/** A row that failed validation. */
public class OARowValException extends OAException
{
  public OARowValException(int objType, String objName, Key rowKey, String appShortName, String messageName)
  {
    this(objType, objName, rowKey, appShortName, messageName, null);
  }

  public OARowValException(int objType, String objName, Key rowKey, String appShortName, String messageName,
                           MessageToken[] tokens)
  {
    super(appShortName, messageName, tokens);
  }

  public OARowValException(String objName, Key rowKey, String appShortName, String messageName,
                           MessageToken[] tokens)
  {
    this(0, objName, rowKey, appShortName, messageName, tokens);
  }

  /** One exception that bundles the row errors of the list. */
  public static OAException getBundledOARowValException(java.util.List exceptions)
  {
    return getBundledOAException((Throwable[])exceptions.toArray(new Throwable[exceptions.size()]));
  }
}
