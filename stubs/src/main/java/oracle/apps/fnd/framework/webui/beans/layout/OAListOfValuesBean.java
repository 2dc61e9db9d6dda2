/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/** A list of values' region: the rows of its view object, as a table writes them. */
public class OAListOfValuesBean extends OATableBean
{
  public OAListOfValuesBean()
  {
  }
}
