/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.framework.webui.OAPageContext;

/** A form element of a page, which is also a node of the UI framework's tree. */
public interface OAWebBeanFormElement extends oracle.cabo.ui.UINode
{
  Object getValue(OAPageContext pageContext);

  void setValue(OAPageContext pageContext, Object value);

  void setReadOnly(boolean readOnly);

  void setRendered(boolean rendered);

  void setLabel(String label);

  void setAttributeValue(Object key, Object value);
}
