/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

/** The script that submits a form when Enter is pressed in a field. */
public class OABoundValueEnterOnKeyPress
{
  private final String formName;
  private final Hashtable params;

  public OABoundValueEnterOnKeyPress(String formName, Hashtable params, boolean blockOnEverySubmit,
                                     boolean serverUnvalidated)
  {
    this.formName = formName;
    this.params = params;
  }

  public String getFormName()
  {
    return formName;
  }
}
