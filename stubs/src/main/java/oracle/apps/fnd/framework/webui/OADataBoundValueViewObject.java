/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;

/**
 * A bean attribute whose value is an attribute of the bean's current view row: when rendered, the
 * attribute of that name of the row the context renders.
 */
public class OADataBoundValueViewObject implements BoundValue
{
  private final OAWebBean bean;
  private final String attributeName;
  private final String viewUsageName;

  public OADataBoundValueViewObject(OAWebBean bean, String attributeName)
  {
    this(bean, attributeName, null);
  }

  public OADataBoundValueViewObject(OAWebBean bean, String attributeName, String viewUsageName)
  {
    this.bean = bean;
    this.attributeName = attributeName;
    this.viewUsageName = viewUsageName;
  }

  public String getAttributeName()
  {
    return attributeName;
  }

  public String getViewUsageName()
  {
    return viewUsageName != null ? viewUsageName : bean.getViewUsageName();
  }

  public Object getValue(RenderingContext context)
  {
    DataObject row = context == null ? null : context.getCurrentDataObject();
    return row == null ? null : row.selectValue(context, attributeName);
  }
}
