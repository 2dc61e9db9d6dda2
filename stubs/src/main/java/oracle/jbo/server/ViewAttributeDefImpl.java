/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

/** An attribute of a view definition: its query alias, its type and the view link it may stand for. */
public class ViewAttributeDefImpl extends AttributeDefImpl
{
  private final Map<String, Object> properties = new HashMap<String, Object>();
  private AssociationDefImpl viewLinkAccessor;

  public ViewAttributeDefImpl(String name, String columnName, int index)
  {
    super(name, columnName, index);
  }

  public String getAliasName()
  {
    return getColumnName();
  }

  public String getObjectType()
  {
    return getJavaType().getName();
  }

  public Map getProperties()
  {
    return properties;
  }

  /** The view link whose accessor this attribute is; null for a plain attribute. */
  public AssociationDefImpl getViewLinkAccessorDef()
  {
    return viewLinkAccessor;
  }
}
