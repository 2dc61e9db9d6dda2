package oracle.cabo.ui.laf.base.desktop.table;

import java.util.ArrayList;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;

/**
 * The rendering context of an HGrid: a table whose rows are the nodes of
 * its tree data, depth first, without the children of a collapsed node.
 */
public class HGridRenderingContext extends TableRenderingContext
{
  public HGridRenderingContext(RenderingContext context, UINode hGrid)
  {
    this(context, hGrid, new ListDataObjectList(), new ArrayList());
  }

  private HGridRenderingContext(RenderingContext context, UINode hGrid,
                                ListDataObjectList rows, ArrayList depths)
  {
    super(context, hGrid, _flatten(context, hGrid, rows, depths));
    _depths = depths;
  }

  /**
   * Returns the HGrid's context of the given context.
   */
  public static HGridRenderingContext get(RenderingContext context)
  {
    return (HGridRenderingContext)TableRenderingContext.getTableRenderingContext(context);
  }

  /**
   * Returns the depth of the node of a row, 0 for the root.
   */
  public int getDepth(int row)
  {
    return ((Integer)_depths.get(row)).intValue();
  }

  private static DataObjectList _flatten(RenderingContext context, UINode hGrid,
                                         ListDataObjectList rows,
                                         ArrayList depths)
  {
    Object tree = hGrid.getAttributeValue(context, TREE_DATA_ATTR);
    if (tree instanceof DataObject)
      _flatten(context, (DataObject)tree, 0, rows, depths);
    return rows;
  }

  private static void _flatten(RenderingContext context, DataObject node,
                               int depth, ListDataObjectList rows,
                               ArrayList depths)
  {
    rows.addItem(node);
    depths.add(Integer.valueOf(depth));
    if ("collapsed".equals(node.selectValue(context, SimpleTreeData.EXPANDABLE_KEY)))
      return;
    Object children = node.selectValue(context, SimpleTreeData.CHILDREN_KEY);
    if (children instanceof DataObjectList)
    {
      DataObjectList list = (DataObjectList)children;
      for (int i = 0; i < list.getLength(); i++)
        _flatten(context, list.getItem(i), depth + 1, rows, depths);
    }
  }

  private final ArrayList _depths;
}
