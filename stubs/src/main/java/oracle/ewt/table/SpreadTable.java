/*
 * Stand-in for SpreadTable of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.table;

import java.awt.BorderLayout;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWContainer;

/** A grid with a column header above it. */
public class SpreadTable extends LWContainer
{
  private Grid _grid;
  private Header _columnHeader;

  public SpreadTable(TwoDDataSource cells, OneDDataSource columnHeaders, OneDDataSource rowHeaders)
  {
    super(new BorderLayout());
    _grid = new Grid(cells);
    _columnHeader = new Header(columnHeaders);
    add(_columnHeader, BorderLayout.NORTH);
    add(_grid, BorderLayout.CENTER);
    _updateWidths();
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public Header getColumnHeader()
  {
    return _columnHeader;
  }

  public void setColumnWidth(int column, int width)
  {
    _grid.setColumnWidth(column, width);
    _updateWidths();
  }

  public void setDefaultColumnWidth(int width)
  {
    _grid.setDefaultColumnWidth(width);
    _updateWidths();
  }

  private void _updateWidths()
  {
    int[] widths = new int[_grid.getDataSource().getColumnCount()];
    for (int i = 0; i < widths.length; i++)
      widths[i] = _grid.getColumnWidth(i);
    _columnHeader.setItemWidths(widths);
  }

  public void setRowHeaderVisible(boolean visible)
  {
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
  }
}
