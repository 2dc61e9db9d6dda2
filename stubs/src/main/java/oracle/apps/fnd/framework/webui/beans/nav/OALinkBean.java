/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import java.util.Hashtable;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OALinkBean extends OAWebBean
{
  public OALinkBean()
  {
  }

  public void setPrimaryClientAction(Object action)
  {
    setAttributeValue("primaryClientAction", action);
    // a link that fires an action submits the form with its event and parameters
    if (action instanceof oracle.cabo.ui.action.FireAction)
    {
      oracle.cabo.ui.action.FireAction fire = (oracle.cabo.ui.action.FireAction)action;
      Hashtable params = new Hashtable();
      if (fire.getParameters() != null)
        for (oracle.cabo.ui.collection.Parameter p : fire.getParameters())
          params.put(p.getKey(), p.getValue());
      setFireActionForSubmit(fire.getEvent(), params, null, true, true);
    }
  }

  /** Makes the link submit the form with the event and parameters given. */
  public void setFireActionForSubmit(String event, Hashtable params, Hashtable paramsWithBinds, boolean clientUnvalidated,
                                     boolean serverUnvalidated)
  {
    setAttributeValue("event", event);
    setAttributeValue("eventParameters", params);
  }
}
