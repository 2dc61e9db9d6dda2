/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.cabo.ui.AttributeKey;

/**
 * A shared set of item properties, named by its document path. Without the metadata repository its
 * prompt is the last segment of the path (".../Buttons/Yes" prompts "Yes").
 */
public class AttributeSet
{
  private final String path;

  public AttributeSet(OAPageContext pageContext, String path)
  {
    this.path = path;
  }

  public Object getAttributeValue(OAPageContext pageContext, AttributeKey attribute)
  {
    return getAttributeValue(pageContext, attribute.getAttributeName());
  }

  public Object getAttributeValue(OAPageContext pageContext, String attribute)
  {
    if (OAWebBeanConstants.PROMPT_ATTR.getAttributeName().equals(attribute))
      return path.substring(path.lastIndexOf('/') + 1);
    return null;
  }
}
