/*
 * Produces the label for a table row's selection control. The supplied short description is used
 * unless both screen reader mode and the enableAutoTableCtrlLabels configuration property are on.
 * Otherwise, or when a bound short description yields null, it builds the translated
 * TABLE_SELECT_COLUMN string. If the table has no row header stamp, the row header texts of the
 * current row are then appended, taken from a bound list of nodes. While those texts are gathered,
 * the current data object is set to the current row's item and restored afterwards.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.util.Iterator;
import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.cabo.ui.laf.base.desktop.table.HGridRenderingContext;
import oracle.cabo.ui.laf.base.xhtml.table.RowData;

public class TableSelectionChildShortDescBV
  implements BoundValue
{
  public TableSelectionChildShortDescBV(BoundValue rowHeaderColumnContentNodeBV,
                                        Object shortDesc)
  {
    _rowHeaderColumnContentNodeBV = rowHeaderColumnContentNodeBV;
    _shortDesc = shortDesc;
  }

  public Object getValue(RenderingContext context)
  {
    // Read accessibility mode profile parameter
    Object accMode = context.getConfiguration().getProperty
                                ("enableAutoTableCtrlLabels");
    // Only a Boolean TRUE value turns the mode on; a missing property or any other value leaves it
    // off.
    boolean enableAutoTableCtrlLabels = Boolean.TRUE.equals(accMode);

    // Unless screen reader mode is true & accessibility mode is set,
    // use short Desc. A bound short Desc that evaluates to null falls
    // through to the look and feel component string with row header values.
    if (!BaseLafRenderer.isScreenReaderMode(context) || !enableAutoTableCtrlLabels)
    {
      if (_shortDesc instanceof BoundValue)
      {
        Object result = ((BoundValue)_shortDesc).getValue(context);
        if (result != null)
        {
          return result.toString();
        }
      }
      else
      {
        // A plain short description wins outright; when it is null the result is null, with no
        // fallback to the generated label.
        if (_shortDesc != null)
          return _shortDesc.toString();

        return null;
      }
    }

    String colHeader = context.getLookAndFeel().getTranslatedString(
                            context.getLocaleContext(), "TABLE_SELECT_COLUMN");
    TableRenderingContext tcontext =
        TableRenderingContext.getTableRenderingContext(context);
    RowData rowData = tcontext.getRowData();
    UINode rowHeaderColumnStamp = rowData.getRowHeaderStamp();
    StringBuffer rowHeader = new StringBuffer();

    // append row header values
    if (rowHeaderColumnStamp == null && _rowHeaderColumnContentNodeBV != null)
    {
      List rowHeaderColumnContentNodeList = (List)_rowHeaderColumnContentNodeBV.getValue(context);
      if (null != rowHeaderColumnContentNodeList)
      {
        DataObject currentData = null;
        DataObject oldData;
        // An HGrid supplies its own current data object; an ordinary table uses the table data
        // item at the current row index.
        if (tcontext instanceof HGridRenderingContext)
        {
          HGridRenderingContext hgrid = HGridRenderingContext.get(tcontext);
          currentData = hgrid.getCurrentDataObject();
        }
        else
        {
          currentData = tcontext.getTableData().getItem(rowData.getCurrentRow());
        }
        // The row's data becomes current so the nodes' bound TEXT values resolve for this row.
        oldData = tcontext.setCurrentDataObject(currentData);

        Iterator rowHeaderIter = rowHeaderColumnContentNodeList.iterator();
        while (rowHeaderIter.hasNext())
        {
          UINode rowHeaderColumnContentNode = (UINode)rowHeaderIter.next();

          if (rowHeaderColumnContentNode != null)
          {
            if (rowHeaderColumnContentNode.getLocalName().equals("switcher"))
            {
              rowHeader.append(_evaluateSwitcher(tcontext,
                                                 rowHeaderColumnContentNode).
                               getAttributeValue(tcontext, UIConstants.TEXT_ATTR));
            }
            else
            {
              if (rowHeaderColumnContentNode.getIndexedChildCount(tcontext) > 0)
              {
                // Uses the first leaf text found depth-first; if none is found, this entry adds
                // nothing.
                String foundText = _findText(tcontext, rowHeaderColumnContentNode);
                if (foundText != null)
                  rowHeader.append(foundText);
              }
              else
              {
                rowHeader.append
                  (rowHeaderColumnContentNode.getAttributeValue(tcontext, UIConstants.TEXT_ATTR));
              }
            }
          }
          else
          {
            // A null entry falls back to the row header stamp, evaluated against the current row's
            // row header data; the previous data object is restored right after.
            TableRenderingContext stampTContext =
              TableRenderingContext.getTableRenderingContext(context);
            RowData stampRowData = stampTContext.getRowData();
            UINode stampRowHeaderColumnStamp = stampRowData.getRowHeaderStamp();
            DataObject stampOldData =
              stampTContext.setCurrentDataObject
                (stampRowData.getRowHeaderData(stampRowData.getCurrentRow()));
            // A missing stamp contributes an empty string rather than failing.
            Object rowHeaderColumnData = (stampRowHeaderColumnStamp == null) ? "" :
              stampRowHeaderColumnStamp.getAttributeValue(stampTContext, UIConstants.TEXT_ATTR);
            stampTContext.setCurrentDataObject(stampOldData);

            rowHeader.append(rowHeaderColumnData);
          }
          if (rowHeaderIter.hasNext())
          {
            // Entries are separated by " , ", so two texts "Ann" and "Lee" give "Ann , Lee" after
            // the " : " joiner.
            rowHeader.append(" , ");
          }
        }
        // Restores the data object that was current before the row's item was installed, after
        // every entry is read.
        tcontext.setCurrentDataObject(oldData);
      }
    }

    // combine component string and row header values and return
    return colHeader + (rowHeader.length() > 0 ? " : " + rowHeader : "");
  }

  /**
   * Returns the named child that the switcher's CHILD_NAME attribute selects.
   */
  private UINode _evaluateSwitcher(RenderingContext context,
                                   UINode rowHeaderColumnContentNode)
  {
    Object childNameObj =
      rowHeaderColumnContentNode.getAttributeValue(context,
                                                   UIConstants.CHILD_NAME_ATTR);
    return
      rowHeaderColumnContentNode.getNamedChild(context,
                                               childNameObj.toString());
  }

  /**
   * Depth-first search that returns the first leaf's TEXT; a leaf without text stops the search
   * with null, even if later siblings have text.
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
   * Either a fixed value or a BoundValue that is evaluated on each call.
   */
  private Object    _shortDesc;
  /**
   * Evaluates to the List of row header nodes; a null node in that list stands for the row header
   * stamp.
   */
  private BoundValue _rowHeaderColumnContentNodeBV;
}
