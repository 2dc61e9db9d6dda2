/*
 * Holds a value in one of three shapes chosen at construction: one string, one row of values, or a
 * list of rows. The constructor allocates only the vectors that shape uses. setValue stores or
 * appends each string according to the type. For a list of rows, addRow must open a row before
 * setValue can fill it.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;

import java.util.Vector;

public class ParaValue
{
  public static final int VALUE = 0;
  public static final int ROW = 1;
  public static final int ROWSET = 2;

  private int m_type;
  private int m_index;

  private Vector m_param;
  private Vector m_rows;
  private Vector m_curRow;
  private Vector m_RowNames;

  private String m_value;

  /**
   * For VALUE, no vectors are allocated, so getRow, getRowset and getNames return null.
   */
  public ParaValue(int idx, int type)
  {
    m_type = type;
    if (m_type == ROW)
    {
      m_RowNames = new Vector();
      m_param = new Vector();
    }
    else if (m_type == ROWSET)
    {
      m_rows = new Vector();
      m_RowNames = new Vector();
    }

    m_index = idx;
  }

  public void addParam(Vector v)
  {
    m_param.addElement(v);
  }

  public void setParaName(SchemaObjectColumns rowsNames)
  {
    SchemaObjectColumn col;

    // Appends each column's name after any names already added; only ROW and ROWSET allocate the
    // names vector.
    for (int i = 0; i < rowsNames.size(); i++)
    {
      col = (SchemaObjectColumn)rowsNames.elementAt(i);
      m_RowNames.addElement(col.getName());
    }
  }

  public void addRow()
  {
    m_curRow = new Vector();
    m_rows.addElement(m_curRow);
  }

  public Vector getNames()
  {
    return m_RowNames;
  }

  public void setValue(String value)
  {
    switch (m_type)
    {
      case VALUE:
        m_value = value;
        break;
      case ROW:
        m_param.addElement(value);
        break;
      case ROWSET:
        // Adds to the row most recently opened by addRow.
        m_curRow.addElement(value);
        break;
    }
  }

  public Vector getRow()
  {
    return m_param;
  }

  public String getValue()
  {
    return m_value;
  }

  public Vector getRowset()
  {
    return m_rows;
  }

  public int getType()
  {
    return m_type;
  }
}
