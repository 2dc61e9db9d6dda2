package oracle.cabo.ui.data.tree;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * A node of a tree of data: its own values, its children under the
 * "children" key, and whether it shows them ("expandable": "expanded",
 * "collapsed" or "no").
 */
public class SimpleTreeData extends DictionaryData
{
  public static final String CHILDREN_KEY = "children";
  public static final String EXPANDABLE_KEY = "expandable";

  public SimpleTreeData()
  {
  }

  public void addChild(Object child)
  {
    _children.addItem((oracle.cabo.ui.data.DataObject)child);
  }

  public void setExpandable(String expandable)
  {
    put(EXPANDABLE_KEY, expandable);
  }

  @Override
  public Object selectValue(RenderingContext context, Object select)
  {
    if (CHILDREN_KEY.equals(select))
      return (_children.getLength() == 0) ? null : _children;
    return super.selectValue(context, select);
  }

  private final ListDataObjectList _children = new ListDataObjectList();
}
