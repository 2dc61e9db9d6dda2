/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;

/** Checks of search regions. */
public class OAQueryUtils
{
  /** Throws an error when the search region under the bean has no criterion filled in. */
  public static void checkSelectiveSearchCriteria(OAPageContext pageContext, OAWebBean webBean)
  {
    OAQueryBean q = webBean instanceof OAQueryBean ? (OAQueryBean)webBean : null;
    for (int i = 0; q == null && i < webBean.getIndexedChildCount(); i++)
      if (webBean.getIndexedChild(i) instanceof OAQueryBean)
        q = (OAQueryBean)webBean.getIndexedChild(i);
    if (q != null && q.getCriteria(pageContext).length == 0)
      throw new OAException("FND", "FND_SELECTIVE_CRITERIA_REQUIRED");
  }
}
