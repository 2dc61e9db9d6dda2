/*
 * Builds the short description for a form element in a table cell by joining the column header
 * text with the text of one or more row header nodes, in the form "header : a , b". The column
 * header comes from the given named child or, if there is none, from the table's column header
 * stamp, evaluated against the current column's header data. Each row header entry is then
 * resolved: a switcher gives its selected child's text, a node with children gives its first leaf
 * text, and a null entry gives the row header stamp for the current row. Each data object swapped
 * into the context is restored right after the stamp is evaluated.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.laf.base.xhtml.table.ColumnData;
import oracle.cabo.ui.laf.base.xhtml.table.RowData;

public class TableFormElementShortDescBV
  implements BoundValue
{
  public TableFormElementShortDescBV(UINode rowHeaderColumnContentNode, UINode colHeaderNamedChild)
  {
    _colHeaderNamedChild = colHeaderNamedChild;
    // Wraps the single node in a list so getValue can iterate over it the same way as the list
    // form; a null node stands for the row header stamp.
    _rowHeaderColumnContentNodeList = new ArrayList();
    _rowHeaderColumnContentNodeList.add(rowHeaderColumnContentNode);
  }

  public TableFormElementShortDescBV(List rowHeaderColumnContentNodeList, UINode colHeaderNamedChild)
  {
    _colHeaderNamedChild = colHeaderNamedChild;
    // Keeps the caller's list itself, so later changes to it show up here; getValue iterates it,
    // so it must not be null.
    _rowHeaderColumnContentNodeList = rowHeaderColumnContentNodeList;
  }

  public Object getValue(RenderingContext context)
  {
    StringBuffer rowHeader = new StringBuffer();
    Object header = "";
    if (_colHeaderNamedChild != null)
    {
      header =
        _colHeaderNamedChild.getAttributeValue(context,
                                               UIConstants.TEXT_ATTR);
    }
    else
    {
      TableRenderingContext tcontext =
        TableRenderingContext.getTableRenderingContext(context);
      ColumnData columnData = tcontext.getColumnData();
      int currentColumn = columnData.getPhysicalColumnIndex();
      // Points the context at the header data of the current physical column so the stamp's bound
      // TEXT resolves for that column; the old object is put back once the text is read.
      DataObject old =
        context.setCurrentDataObject(columnData.getHeaderData(currentColumn));
      UINode colHeader = tcontext.getColumnHeaderStamp();
      header =
          colHeader.getAttributeValue(tcontext, UIConstants.TEXT_ATTR);
      context.setCurrentDataObject(old);
    }

    Iterator rowHeaderIter = _rowHeaderColumnContentNodeList.iterator();
    while (rowHeaderIter.hasNext())
    {
      UINode rowHeaderColumnContentNode = (UINode)rowHeaderIter.next();

      if (rowHeaderColumnContentNode != null)
      {
        if (rowHeaderColumnContentNode.getLocalName().equals("switcher"))
        {
          // A switcher contributes the text of the child it selects, not its own TEXT attribute.
          rowHeader.append(_evaluateSwitcher(context,
                                             rowHeaderColumnContentNode).getAttributeValue(context,
                                                                                           UIConstants.TEXT_ATTR));
        }
        else
        {
          if (rowHeaderColumnContentNode.getIndexedChildCount(context) > 0)
          {
            // Nested content contributes its first leaf text found depth-first; a null result
            // appends nothing for this entry.
            String foundText = _findText(context, rowHeaderColumnContentNode);
            if (foundText != null)
              rowHeader.append(foundText);
          }
          else
          {
            rowHeader.append(rowHeaderColumnContentNode.getAttributeValue(context,
                                                                          UIConstants.TEXT_ATTR));
          }
        }
      }
      else
      {
        TableRenderingContext tcontext =
          TableRenderingContext.getTableRenderingContext(context);
        RowData rowData = tcontext.getRowData();
        UINode rowHeaderColumnStamp = rowData.getRowHeaderStamp();
        DataObject oldData =
          tcontext.setCurrentDataObject(rowData.getRowHeaderData(rowData.getCurrentRow()));
        Object rowHeaderColumnData =
          rowHeaderColumnStamp.getAttributeValue(tcontext,
                                                 UIConstants.TEXT_ATTR);
        tcontext.setCurrentDataObject(oldData);
      
        rowHeader.append(rowHeaderColumnData);
      }
      // Adds a separator only between entries, so entries A, B and C give "A , B , C".
      if (rowHeaderIter.hasNext())
      {
        rowHeader.append(" , ");
      }
    }
    // For example, "Price" with row texts "Apple" and "Red" gives "Price : Apple , Red"; with no
    // row text the result is just "Price".
    return header + (rowHeader.length() > 0 ? " : " + rowHeader : "");
  }

  private UINode _evaluateSwitcher(RenderingContext context, UINode rowHeaderColumnContentNode)
  {
    Object childNameObj =
      rowHeaderColumnContentNode.getAttributeValue(context,
                                                   UIConstants.CHILD_NAME_ATTR);
    // The switcher's CHILD_NAME attribute names which named child is shown.
    return rowHeaderColumnContentNode.getNamedChild(context,
                                                    childNameObj.toString());
  }

  /**
   * Searches depth-first and returns the text of the first leaf it reaches; a leaf with no TEXT
   * ends the search with null even if later siblings have text. For children [panel[leaf "x"],
   * leaf "y"] the result is "x".
   */
  private String _findText(RenderingContext context, UINode node)
  {
    int numChild = node.getIndexedChildCount(context);
    for (int i = 0; i < numChild; i++)
    {
      UINode curChild = node.getIndexedChild(context, i);
      if (curChild.getIndexedChildCount(context) > 0)
      {
        String childText = _findText(context, curChild);
        if (childText != null)
          return childText;
      }
      else
      {
        Object str = curChild.getAttributeValue(context, UIConstants.TEXT_ATTR);
        if (str != null)
          return str.toString();
        return null;
      }
    }
    return null;
  }


  /**
   * When null, the column header is read from the table's column header stamp.
   */
  private UINode _colHeaderNamedChild;
  private List _rowHeaderColumnContentNodeList;
}
