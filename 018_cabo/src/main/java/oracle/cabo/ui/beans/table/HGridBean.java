package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;

/**
 * A table of the nodes of a tree, each row indented by its depth; the node stamp is the first column.
 */
public class HGridBean extends TableBean
{
  public HGridBean()
  {
    super("hGrid", true);
  }

  public void setTreeData(DataObject value)
  {
    setAttributeValue(TREE_DATA_ATTR, value);
  }

  public void setNodeStamp(UINode nodeStamp)
  {
    setNamedChild("nodeStamp", nodeStamp);
  }
}
