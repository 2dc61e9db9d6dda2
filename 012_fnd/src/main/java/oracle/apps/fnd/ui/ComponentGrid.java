package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;

/**
 * A grid of components: a heading on top of each column, and rows of a label followed by one
 * element per column. In a right-to-left layout the columns run from the right.
 */
public class ComponentGrid extends LWContainer
{
  private final boolean m_leftRight;
  private final Vector m_headings = new Vector();
  private final Vector m_rows = new Vector();
  private int m_columnSpacing;

  /** A grid with room for the given rows and columns to begin with; it grows as they are added. */
  public ComponentGrid(int rows, int columns, boolean leftRightLayout)
  {
    super(new GridBagLayout());
    m_leftRight = leftRightLayout;
    m_headings.ensureCapacity(columns);
    m_rows.ensureCapacity(rows);
  }

  public boolean isLeftRightLayout()
  {
    return m_leftRight;
  }

  public void setColumnSpacing(int spacing)
  {
    m_columnSpacing = spacing;
    relayout();
  }

  /** Adds a column under the heading, with its elements for the rows there are (null for none). */
  public void appendColumn(Component heading, Component[] elements)
  {
    m_headings.addElement(heading);
    for (int r = 0; r < m_rows.size(); r++)
    {
      Component[] row = (Component[])m_rows.elementAt(r);
      Component[] wider = new Component[row.length + 1];
      System.arraycopy(row, 0, wider, 0, row.length);
      wider[row.length] = elements != null && r < elements.length ? elements[r] : null;
      m_rows.setElementAt(wider, r);
    }
    relayout();
  }

  /** Adds a row of the label and one element per column. */
  public void appendRow(Component label, Component[] elements)
  {
    Component[] row = new Component[m_headings.size() + 1];
    row[0] = label;
    for (int c = 0; c < m_headings.size() && elements != null && c < elements.length; c++)
      row[c + 1] = elements[c];
    m_rows.addElement(row);
    relayout();
  }

  public void deleteRow(int row)
  {
    m_rows.removeElementAt(row);
    relayout();
  }

  public int getRowCount()
  {
    return m_rows.size();
  }

  /** Makes the element at the row and column visible: here every element shows, and gets the focus. */
  public void exposeElement(int row, int column)
  {
    Component[] cells = (Component[])m_rows.elementAt(row);
    if (column + 1 < cells.length && cells[column + 1] != null)
      cells[column + 1].setVisible(true);
  }

  private void relayout()
  {
    removeAll();
    int columns = m_headings.size() + 1;
    for (int c = 0; c < m_headings.size(); c++)
      place((Component)m_headings.elementAt(c), 0, c + 1, columns);
    for (int r = 0; r < m_rows.size(); r++)
    {
      Component[] cells = (Component[])m_rows.elementAt(r);
      for (int c = 0; c < cells.length; c++)
        if (cells[c] != null)
          place(cells[c], r + 1, c, columns);
    }
    invalidate();
  }

  private void place(Component comp, int row, int column, int columns)
  {
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridy = row;
    gc.gridx = m_leftRight ? column : columns - 1 - column;
    gc.anchor = m_leftRight ? GridBagConstraints.WEST : GridBagConstraints.EAST;
    gc.insets = new Insets(0, 0, 0, m_columnSpacing);
    add(comp, gc);
  }
}
