package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * A link child of a navigation bean (such as a train's station), read as
 * data: selecting an attribute key gives the link's attribute, and
 * CURRENT_INDEX_ATTR the link's index among the bean's children.
 */
public class LinkDataObject implements DataObject
{
  /**
   * Returns the rendered link children of the bean.
   */
  public static DataObjectList getLinkDataList(RenderingContext context,
                                               UINode component)
  {
    int count = component.getIndexedChildCount(context);
    ListDataObjectList links = new ListDataObjectList(count);
    for (int i = 0; i < count; i++)
    {
      UINode child = component.getIndexedChild(context, i);
      if (!Boolean.FALSE.equals(child.getAttributeValue(context,
                                                         UIConstants.RENDERED_ATTR)))
        links.addItem(new LinkDataObject(child, i));
    }
    return links;
  }

  public LinkDataObject(UINode link, int index)
  {
    _link = link;
    _index = Integer.valueOf(index);
  }

  public Object selectValue(RenderingContext context, Object select)
  {
    if (select == UIConstants.CURRENT_INDEX_ATTR)
      return _index;
    if (select instanceof AttributeKey)
      return _link.getAttributeValue(context, (AttributeKey)select);
    return null;
  }

  private final UINode _link;
  private final Integer _index;
}
