/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OATrainBean extends OAWebBean
{
  public OATrainBean()
  {
  }

  /** How many of the steps are shown. */
  public int getNumberOfRenderedTrainSteps()
  {
    int n = 0;
    for (int i = 0; i < getIndexedChildCount(); i++)
      if (getIndexedChild(i).isRendered())
        n++;
    return n;
  }

  public int getSelectedTrainStepRenderedIndex()
  {
    return getSelectedIndex();
  }
}
