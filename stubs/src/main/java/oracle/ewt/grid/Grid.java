/*
 * Stand-in for Grid of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/** Rows of a two-dimensional data source, one line each, with row selection. */
public class Grid extends LWComponent implements TwoDDataSourceListener
{
  private TwoDDataSource _source;
  private SingleAppearanceManager _appearance = new SingleAppearanceManager(this);
  private MultipleRowSelection _selection = new MultipleRowSelection();
  private CellInputHandler _handler = new CellInputHandler();
  private ListenerManager _rowListeners = new ListenerManager();
  private Vector _columnWidths = new Vector();
  private int _defaultColumnWidth = 100;
  private int _rowsOnScreen = 10;

  public Grid(TwoDDataSource source)
  {
    _source = source;
    source.addDataSourceListener(this);
    setBackground(Color.white);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    setFocusable(true);
  }

  public TwoDDataSource getDataSource()
  {
    return _source;
  }

  public SingleAppearanceManager getAppearanceManager()
  {
    return _appearance;
  }

  public void setGridSelection(MultipleRowSelection selection)
  {
    _selection = selection;
  }

  public void setDefaultInputHandler(CellInputHandler handler)
  {
    _handler = handler;
  }

  public void addRowSelectListener(GridRowSelectListener l)
  {
    _rowListeners.addListener(l);
  }

  /**
   * Empty in this stub, so the painter is ignored and paint draws every cell as its data's text;
   * the toolkit's grid paints that column's cells with the painter given.
   */
  public void setColumnPainter(int column, Painter painter)
  {
  }

  /**
   * Ignored in this stub, which never draws a focus-cell highlight; in the toolkit's grid this
   * flag turns that highlight on or off.
   */
  public void setDrawFocusCellHighlite(boolean draw)
  {
  }

  public void setPreferredRowsOnScreen(int rows)
  {
    _rowsOnScreen = rows;
  }

  public void setDefaultColumnWidth(int width)
  {
    _defaultColumnWidth = width;
  }

  public void setColumnWidth(int column, int width)
  {
    while (_columnWidths.size() <= column)
      _columnWidths.addElement(null);
    _columnWidths.setElementAt(Integer.valueOf(width), column);
  }

  public int getColumnWidth(int column)
  {
    Object w = (column < _columnWidths.size()) ? _columnWidths.elementAt(column) : null;
    return (w == null) ? _defaultColumnWidth : ((Integer) w).intValue();
  }

  int getRowHeight()
  {
    return getFontMetrics(_appearance.getAppearance().getFont()).getHeight() + 2;
  }

  public Dimension getPreferredSize()
  {
    int width = 0;
    for (int c = 0; c < _source.getColumnCount(); c++)
      width += getColumnWidth(c);
    return new Dimension(width, Math.max(_rowsOnScreen, _source.getRowCount()) * getRowHeight());
  }

  public void paint(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    int rowHeight = getRowHeight();
    FontMetrics metrics = getFontMetrics(_appearance.getAppearance().getFont());
    for (int r = 0; r < _source.getRowCount(); r++)
    {
      boolean selected = _selection.isRowSelected(r);
      if (selected)
      {
        g.setColor(_appearance.getAppearance().getSelectBackground());
        g.fillRect(0, r * rowHeight, getWidth(), rowHeight);
      }
      g.setColor(selected ? Color.white : Color.black);
      g.setFont(selected ? _appearance.getAppearance().getSelectFont() : _appearance.getAppearance().getFont());
      int x = 2;
      for (int c = 0; c < _source.getColumnCount(); c++)
      {
        Object data = _source.getData(c, r);
        if (data != null && !(data instanceof java.awt.Image))
          g.drawString(data.toString(), x, r * rowHeight + 1 + metrics.getAscent());
        x += getColumnWidth(c);
      }
    }
  }

  private boolean _fire(int row, boolean selecting, boolean before)
  {
    GridEvent e = new GridEvent(this, row);
    for (Enumeration en = _rowListeners.getListeners(); en.hasMoreElements(); )
    {
      GridRowSelectListener l = (GridRowSelectListener) en.nextElement();
      if (selecting)
      {
        if (before)
          l.rowSelecting(e);
        else
          l.rowSelected(e);
      }
      else if (before)
        l.rowDeselecting(e);
      else
        l.rowDeselected(e);
    }
    return !e.isCancelled();
  }

  /** Selects the row, alone unless add is set; listeners may refuse. */
  public void selectRow(int row, boolean add)
  {
    if (!_fire(row, true, true))
      return;
    if (!add)
    {
      int[] old = _selection.getSelectedRows();
      _selection.clear();
      for (int i = 0; i < old.length; i++)
        if (old[i] != row)
          _fire(old[i], false, false);
    }
    _selection.setRowSelected(row, true);
    repaint();
    _fire(row, true, false);
  }

  protected void processMouseEvent(MouseEvent e)
  {
    int row = e.getY() / getRowHeight();
    int column = 0;
    for (int x = getColumnWidth(0); x < e.getX() && column < _source.getColumnCount() - 1; x += getColumnWidth(++column))
      ;
    if (row < _source.getRowCount())
    {
      if (e.getID() == MouseEvent.MOUSE_PRESSED)
      {
        requestFocus();
        selectRow(row, (e.getModifiers() & InputEvent.CTRL_MASK) != 0);
        _handler.mousePressed(e, this, column, row);
      }
      else if (e.getID() == MouseEvent.MOUSE_CLICKED)
        _handler.mouseClicked(e, this, column, row);
    }
    super.processMouseEvent(e);
  }

  public void rowsAdded(TwoDDataSourceEvent e)
  {
    rowsChanged();
  }

  public void rowsRemoved(TwoDDataSourceEvent e)
  {
    rowsChanged();
  }

  private void rowsChanged()
  {
    _selection.clear();
    invalidate();
    repaint();
  }
}
