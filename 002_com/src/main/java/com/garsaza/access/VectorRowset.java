package com.garsaza.access;

import java.io.Serializable;
import java.util.Vector;

/**
 * Rowset implementation based on a Vector of rows.
 */
public class VectorRowset extends RowsetAdapter implements Access, Serializable
{

	private final static String classname = VectorRowset.class.getName();
  // Rowset contains row-objects
  private Vector rowset;

  private int m_currentRow;
  /**
   * Constructor for class which implements Rowset -interface.
   */
  public VectorRowset()
  {
    rowset = new Vector();
    // -1 means before the first row.
    m_currentRow = -1;
  }

    /**
   * Constructor for class which implements Rowset -interface.
   */
  public VectorRowset(int pInitialCapacity, int pCapacityIncrement )
  {
    rowset = new Vector( pInitialCapacity, pCapacityIncrement );
    m_currentRow = -1;
  }

    /**
   * Moves the position back before the first row.
   */
  public void resetToBeginning()
  {
    m_currentRow = -1;
  }
  /**
   * Adds the row to the end of the Vector.
   */
  public void
  addRow(Row pRow)
  {
    rowset.addElement( pRow );
  }
  /**
   * moves the focus on the iVector. Returns true, if successfull.
   * If false, the end of iVector has been reached.
   */
  public boolean next()
  {
    // The position stops at size(), so calls past the end keep returning false without moving
    // further.
    if( m_currentRow < rowset.size() )
        m_currentRow++;
    if( m_currentRow < rowset.size() )
      return true;
    else
      return false;
  }
  /**
   * returns the Row object which is located on the current location.
   * If the rowset is empty, the method returns null.
   */
  public Row getRow()
  {
  	int idx = curRow();
    // Because curRow clamps, this returns the first row before next() and the last row after the
    // end. It returns null only for an empty rowset.
    return idx >= 0 && idx < rowset.size() ? (Row)rowset.elementAt( idx ) : null;
  }

  public Row getRow(int iIndex) throws DataAccessException
  {
  	Row row = null;
        try
    {
              row = (Row)rowset.elementAt( iIndex );
        }
        catch (Exception e)
    {
      // An out-of-range index is reported as ExceptionCaught.
      DataAccessException.rethrow( "ExceptionCaught", new Object[]{ classname, "getRow", e.getMessage() }, e);
    }
	return row;
  } 

  /**
   * returns the number of the rows.
   */
  public int getRowCount()
  {
    return rowset.size();
  }
  /**
   * deletes the pRow from the Rowset
   */
  public boolean removeRow(Row pRow)
  {
  	// Removes the first equal row. The current position is not adjusted, so it may now point at a
  	// different row.
  	return rowset.removeElement( pRow );
  }

  public void removeRowAt(int iIndex)
  {
  	rowset.removeElementAt( iIndex );
  }


  private int curRow()
  {
    if( m_currentRow < 0 )
      return 0;
    else if( m_currentRow >= rowset.size() )
      return rowset.size() -1;
    else return m_currentRow;

  }

  /**
   * close
   */
  public void close()
  {
  	rowset.trimToSize();
    // Moves past the end so that next() returns false until resetToBeginning.
    m_currentRow = rowset.size();
  }

}
