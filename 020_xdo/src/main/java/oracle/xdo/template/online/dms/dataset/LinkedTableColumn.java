/*
 * Column whose values come from a column of another table, reached by following row links. findRow
 * maps a row of the owning table to a row of mTarget. Every reader calls findRow, forwards to
 * mTarget when a row is found, and returns a fixed default when the walk yields -1. The data type
 * and pool come from the target column, so the linked column reads like that column.
 */
package oracle.xdo.template.online.dms.dataset;

import java.util.Date;

import oracle.xdo.template.online.dms.common.IData;

public final class LinkedTableColumn extends Column
{
  /**
   * Link path. Entry 0 is the number of parent levels to climb. The middle entries are columns
   * whose int values give the row in the matching child table. The last entry is the column read
   * in mTarget.
   */
  public int[]      mPath;
  public Table      mTarget = null;
  private int       mColumn = -1;
  
  LinkedTableColumn( Table target, int[] path )
  {
    mPath   = path;
    mTarget = target;
    mColumn = path[ path.length - 1 ];
  }
  
  /**
   * Example: with path {1, 4, 2}, a row climbs once to its parent by reading column 0, then reads
   * column 4 there to get the child row. That row is then read at column 2 of mTarget.
   */
  public int findRow( int row )
  {
    Table currentTable  = table;
    int   currentRow    = row;
    int   currentColumn = -1;
    int   levelUp       = mPath[ 0 ];
 
    for ( int j = 0; j < levelUp; ++j )
    {
      // Column 0 of each table holds the row number in its parent table, so each step reads it
      // before moving up to the parent.
      currentRow = currentTable.getIntValue( currentRow, 0 );
      currentTable = currentTable.getParent();
    } 
    
    int pathLen  = mPath.length - 1;
    
    for ( int j = 1; j < pathLen; ++j )
    {
      currentColumn = mPath[ j ];
      currentRow = currentTable.getIntValue( currentRow, currentColumn );
      
      // -1 means the link is missing at this level; the walk stops and the caller gets -1 as "no
      // row".
      if ( currentRow == -1 )
      {
        break;
      }

      // Moves into the child table attached to this column, so the next path column applies there.
      currentTable  = currentTable.getChildTable( currentColumn );
    }
    
    return currentRow;
  }
  
  public IData.TYPE getDataType()
  {
    return mTarget.getInternalTableColumn( mColumn ).getDataType();
  }

  public StringPool getPool()
  {
    return mTarget.getInternalTableColumn( mColumn ).getPool();
  }
  
  public int getIndex( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      return mTarget.getInternalTableColumn( mColumn ).getIndex( currentRow );
    }
    
    return -1;
  }
  
  public boolean isEmptyOrNull( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      return mTarget.isEmptyOrNull( currentRow, mColumn );
    }
    
    return true;
  }
  
  public String getString( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      return mTarget.getString( currentRow, mColumn );
    }
    
    // Unresolved rows read as an empty string here, while isEmptyOrNull reports them as empty.
    return "";
  }
  
  public double getDoubleValue( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      return mTarget.getDoubleValue( currentRow, mColumn );
    }
    
    // Double.MIN_VALUE is the smallest positive double, so unresolved rows read as a tiny positive
    // number rather than a negative one.
    return Double.MIN_VALUE;
  }
  
  public int getIntValue( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      return mTarget.getIntValue( currentRow, mColumn );
    }
    
    return Integer.MIN_VALUE;
  }
  
  public long getLongValue( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      return mTarget.getLongValue( currentRow, mColumn );
    }
    
    return Long.MIN_VALUE;
  }

  public Date getDate( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      return mTarget.getDate( currentRow, mColumn );
    }
    
    return DATE_NULL;
  }

  
  public Object getValue( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      // Returns the target column's typed value.
      return mTarget.getInternalTableColumn( mColumn ).getValue( currentRow );
    }
    
    return null;
  }

  public int hashCode( int row )
  {
    int currentRow = findRow( row );
    
    if ( currentRow != -1 )
    {
      return mTarget.hashCode( currentRow, mColumn );
    }
    
    return 0;
  }

  public int compare( int row1, int row2 )
  {
    int row1b = findRow( row1 );
    int row2b = findRow( row2 );
    // When both rows resolve, the target column compares them. When only one resolves, they count
    // as equal if its value is empty; otherwise the resolved row sorts first (-1 if it is row1, 1
    // if it is row2).
    TableColumn tc = mTarget.getInternalTableColumn( mColumn );
    
    if ( row1b != -1 )
    {
      if ( row2b != -1 )
      {
        return tc.compare( row1b, row2b );
      }
      
      // This shouldn't happen because it should go from row in a child
      // to row in ancestor of the child
      return tc.isEmptyOrNull( row1b ) ? 0 : -1;
    }
    
    if ( row2b == -1 )
    {
      // Two unresolved rows count as equal.
      return 0;
    }
    
    // This shouldn't happen because it should go from row in a child
    // to row in ancestor of the child
    return tc.isEmptyOrNull( row2b ) ? 0 : 1;
  }
  
  public boolean equals( int row1, int row2 )
  {
    int row1b = findRow( row1 );
    int row2b = findRow( row2 );
    TableColumn tc = mTarget.getInternalTableColumn( mColumn );
    
    if ( row1b != -1 )
    {
      if ( row2b != -1 )
      {
        return tc.equals( row1b, row2b );
      }
      
      // A missing link equals a resolved row only when that row's target value is empty, which
      // matches compare.
      return tc.isEmptyOrNull( row1b );
    }
    
    if ( row2b == -1 )
    {
      return true;
    }
    
    return tc.isEmptyOrNull( row2b );
  }
  
  public void intialize( int capacity )
  {
    // Nothing
  }
  
  public double getTotal( int row, int row2, IData.FUNC_TYPE funcType )
  {
    // Linked values aren't aggregated; NaN comes back for any range.
    return Double.NaN;
  }

  public void printDiagnostics()
  {
    // Nothing
  }
}
