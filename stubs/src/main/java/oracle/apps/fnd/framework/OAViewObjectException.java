/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.MessageToken;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/** An error of a view object, of one of its rows and attributes. */
public class OAViewObjectException extends OAException
{
  public OAViewObjectException(String message)
  {
    super(message);
  }

  public OAViewObjectException(String appShortName, String messageName, MessageToken[] tokens, ViewObject vo,
                               Row row, AttributeDef attr)
  {
    super(appShortName, messageName, tokens);
  }
}
