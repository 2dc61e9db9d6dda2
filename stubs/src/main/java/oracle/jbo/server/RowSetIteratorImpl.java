/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;

/** A second cursor over the rows of a view object. */
class RowSetIteratorImpl implements RowSetIterator
{
  private final ViewObjectImpl vo;
  private int current = -1;
  private int rangeStart;
  private int rangeSize = -1;

  RowSetIteratorImpl(ViewObjectImpl vo)
  {
    this.vo = vo;
  }

  private List<ViewRowImpl> rows()
  {
    return vo.rowList();
  }

  private Row at(int i)
  {
    return i >= 0 && i < rows().size() ? rows().get(i) : null;
  }

  public Row first()
  {
    current = 0;
    return at(0);
  }

  public Row next()
  {
    if (current < rows().size())
      current++;
    return at(current);
  }

  public Row last()
  {
    current = rows().size() - 1;
    return at(current);
  }

  public Row previous()
  {
    if (current >= 0)
      current--;
    return at(current);
  }

  public boolean hasNext()
  {
    return current + 1 < rows().size();
  }

  public void reset()
  {
    current = -1;
  }

  public int getRowCount()
  {
    return rows().size();
  }

  /**
   * Gives the same count as getRowCount, since every row here already sits in the view object's
   * list; in the library the fetched count can be smaller than the row count until all rows have
   * been fetched.
   */
  public int getFetchedRowCount()
  {
    return rows().size();
  }

  public Row getCurrentRow()
  {
    return at(current);
  }

  public boolean setCurrentRow(Row row)
  {
    int i = rows().indexOf(row);
    if (i >= 0)
      current = i;
    return i >= 0;
  }

  public Row createRow()
  {
    return vo.createRow();
  }

  public void insertRow(Row row)
  {
    vo.insertRow(row);
  }

  public void insertRowAtRangeIndex(int index, Row row)
  {
    vo.insertRowAt(rangeStart + index, row);
  }

  public void removeCurrentRow()
  {
    Row r = getCurrentRow();
    if (r != null)
      r.remove();
  }

  public Row getRowAtRangeIndex(int index)
  {
    return at(rangeStart + index);
  }

  public Row[] getAllRowsInRange()
  {
    List<Row> r = new ArrayList<Row>();
    int end = rangeSize < 0 ? rows().size() : Math.min(rows().size(), rangeStart + rangeSize);
    for (int i = rangeStart; i < end; i++)
      r.add(rows().get(i));
    return r.toArray(new Row[r.size()]);
  }

  public int getRowCountInRange()
  {
    return getAllRowsInRange().length;
  }

  public int getRangeSize()
  {
    return rangeSize;
  }

  public int setRangeSize(int size)
  {
    rangeSize = size;
    return size;
  }

  public int getRangeStart()
  {
    return rangeStart;
  }

  public int setRangeStart(int start)
  {
    rangeStart = Math.max(0, start);
    return rangeStart;
  }

  public Row[] findByKey(Key key, int maxRows)
  {
    return vo.findByKey(key, maxRows);
  }

  public Row getRow(Key key)
  {
    return vo.getRow(key);
  }

  public Row[] getFilteredRows(String attrName, Object value)
  {
    return vo.getFilteredRows(attrName, value);
  }

  public Row getFirstFilteredRow(String attrName, Object value)
  {
    return vo.getFirstFilteredRow(attrName, value);
  }

  public void closeRowSetIterator()
  {
    vo.closeIterator(this);
  }

  public RowSet getRowSet()
  {
    return vo;
  }
}
