package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.elements.table.TableColumnInfoServer;

/**
 * The area of a table row: its cells side by side, in the columns of its table.
 */
public class TableRow extends BlockArea
{
  public TableColumnInfoServer mColumnInfoServer;

  public TableRow(AreaTree aTree, AreaInfo aInfo, FOProperties prop, TableColumnInfoServer columns)
  {
    super(aTree, aInfo, prop);
    mColumnInfoServer = columns;
  }

  public int getColumnWidth(int index)
  {
    return mColumnInfoServer.getColumnLen(index);
  }

  /** Keeps the header cells and the cells of the columns from STARTCELL to ENDCELL (exclusive) only. */
  public void reFormat(int rowHeaderCount, int startCell, int endCell)
  {
    for (int i = mChildren.size() - 1; i >= 0; i--)
      if (i >= rowHeaderCount && (i < startCell || i >= endCell))
        mChildren.removeElementAt(i);
  }

  /** Makes the row and each of its cells DIFF higher. */
  public void changeHeight(int diff)
  {
    mCombinedRect.changeAreaHeight(diff);
    for (int i = 0; i < mChildren.size(); i++)
      ((AreaObject)mChildren.elementAt(i)).mCombinedRect.changeAreaHeight(diff);
  }

  /** The widest border of its cells on the side SIDE (BorderContainer.TOP, ...). */
  public int calcBorderSize(byte side)
  {
    int size = (mBorder == null) ? 0 : mBorder.mWidth[side];
    for (int i = 0; i < mChildren.size(); i++)
    {
      Object cell = mChildren.elementAt(i);
      if (cell instanceof BlockArea && ((BlockArea)cell).mBorder != null)
        size = Math.max(size, ((BlockArea)cell).mBorder.mWidth[side]);
    }
    return size;
  }
}
