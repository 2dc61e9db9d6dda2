package oracle.xdo.template.online.dms.dataset;

import java.util.Date;

import oracle.xdo.template.online.dms.common.IData;

/**
 * Provides a reduced view on a View
 * This is used by predicates when filtering data in a view.
 * A filtered view should be recalculated from scratch.
 * However if filters are applied the subsequent filters can be
 * on this subset.
 * Create an array range of rows in another view
 * to which other View operations like compare, group, partition can be
 * performed
 */
public final class ViewSubset implements ReadView
{
  private int mRows = 0;
  private int mCapacity = 4;
  /**
   * This holds view row numbers; only the first mRows entries are in use.
   */
  private int[] mIndex = new int[mCapacity];
  private ReadView mView = null;


  /** Must have setView(v) called later */
  public ViewSubset()
  {
  }

  public ViewSubset( View v )
  {
    mView = v;
  }


  public void setView( View v )
  {
    mView = v;
  }


  public int size() { return mRows; }


  public void add( int index )
  {
    if( mRows >= mCapacity )
    {
      // Capacity doubles: 4, 8, 16 and so on.
      int newCapacity = mCapacity*2;
      int[] newData = new int[newCapacity];
      System.arraycopy(mIndex,0,newData,0,mCapacity);
      mIndex = newData;
      mCapacity = newCapacity;
    }
    mIndex[mRows++] = index;
  }


  /** Add all the rows in the view */
  public void addAll( )
  {
    // This replaces any existing entries with the identity mapping 0..n-1 of the view's rows;
    // mView must be set first.
    mRows = mView.getRowCount();
    // keep the capacity in step with the array so later add() calls can grow it
    mCapacity = Math.max(mRows, 4);
    mIndex = new int[mCapacity];
    for( int i = 0 ; i < mRows ; i++ )
    {
      mIndex[i] = i;
    }
  }

  public ReadView getView()  { return mView; }

  /**
   * Return the view row stored at position i of the subset
   * @param i position in the subset
   * @return row or -1 if i is not below the subset size
   */
  public int get( int i )
  {
    if( i < mRows )
      return mIndex[i];
    else
      return -1;
  } // end get

  @Override
  public String getContextPath()
  {
    return mView.getContextPath();
  }

  public Table getContextTable()
  {
    return mView.getContextTable();
  }

  public String getColumnName(int col)
  {
   return mView.getColumnName(col);
  }


  public String getXPath( int col )
  {
    return mView.getXPath(col);
  } // getXPath


  public int getColumnCount()
  {
    return mView.getColumnCount();
  }

  public int getRowCount()
  {
    return mRows;
  }

  public int getColumn(String name)
  {
    return mView.getColumn(name);
  }

  public IData.TYPE getType(int col)
  {
    return mView.getType(col);
  }

  public boolean isEmptyOrNull(int row, int col)
  {
    // row is a position in the subset; it is mapped through mIndex to the row of the underlying
    // view.
    return mView.isEmptyOrNull(mIndex[row],col);
  }

  public String getString(int row, int col)
  {
    return mView.getString(mIndex[row],col);
  }

  public Date getDate(int row, int col)
  {
    return mView.getDate(mIndex[row],col);
  }


  public double  getDoubleValue( int row, int col)
  {
    return mView.getDoubleValue(mIndex[row],col);
  }


 public int getIntValue( int row, int col)
  {
   return mView.getIntValue(mIndex[row],col);
  }


 public long getLongValue( int row, int col)
 {
   return mView.getLongValue(mIndex[row],col);
 }


 public Object getValue( int row, int col)
 {
   return mView.getValue(mIndex[row],col);
 }


 public int hashCode(int row, int col)
 {
  return mView.hashCode(mIndex[row],col);
 }



  public void printDiagnostics()
  {
    System.out.println("Rows:"+mRows);
    mView.printDiagnostics();
  }


  /**
    * Apply the path to the rows of this subset and return the
    * descendents at the destination Path.
    * Must be hierarchical else will be uncertain
    * @param path
    * @return ViewSubset of the descendents
    */
   public ViewSubset getDescendants(int[] path)
   { Table currentTable;
     ViewSubset children = new ViewSubset();

     // Only paths with no levels to ascend are handled; any other path yields an empty subset.
     if( path[0] == 0 )
     {
       // Parents are all in the same table
       int n = mRows;
       currentTable = mView.getContextTable();
       for( int i = 0 ; i < n  ; i++ )
       {
         int currentRow = mIndex[i];
         currentTable.addDescendents(currentRow,children,path,1);
       }
     }
     return children;
   } // end getDescendants




  /**
   * The rows are in the subset, when comparing, need to lookup the actual row
   * @param row1
   * @param row2
   * @param sortCols
   * @param direction
   * @return
   */
  public int compare(int row1, int row2, int[]sortCols, int[] direction)
  {
    // Subset positions are translated to view rows before comparing.
    return mView.compare(mIndex[row1],mIndex[row2],sortCols,direction);
  }





  /**
   * Sort the subset in the order of the sort Cols and directions
   * @param sortCols array of columns to sort
   * @param lo0 first position to sort
   * @param hi0 last position to sort
   * @param direction array must be 1..n
   */
  private void sort(int[]sortCols,int lo0, int hi0, int[] direction)
  { int lo = lo0;
    int hi = hi0;
    int mid;


    if ( hi0 <= lo0) {
      return;
    }

    /* Pick the middle element as pivot */
    mid = ( lo0 + hi0) / 2;
    // The pivot is taken as a row value, not a position, so swaps around it do not change what is
    // compared against.
    int pivot = mIndex[mid];
    while(lo <= hi) {
      /* Search forward from lo to find an element >= pivot. */
      while( mView.compare(mIndex[lo],pivot,sortCols,direction) < 0)
        ++lo;
      /* Search backward from hi to find element <= pivot. */
      while( mView.compare(pivot,mIndex[hi],sortCols,direction) < 0)
        --hi;
      if( lo <= hi )
      {
        /* Swap the two elements. */
       int h = mIndex[lo];
       mIndex[lo] = mIndex[hi];
       mIndex[hi] = h;
       ++lo;
       --hi;
      }
    } // end while

    /* Recursively sort partitions */
    if ( lo0 < hi)
      sort(sortCols,lo0,hi,direction);
    if ( hi0 > lo)
      sort(sortCols,lo,hi0,direction);
  }  // end sort




  /**
   * Only the order of mIndex changes; the underlying view is not touched.
   */
  public void sort( int[] sortCols, int[] direction )
  {
   // An empty subset passes hi0 = -1, which the hi0 <= lo0 check returns from at once.
   sort(sortCols,0,mRows-1,direction);
  }

  public void sort( int[] sortCols )
  {
    // Every sort column defaults to direction 1.
    int[] directions = new int[sortCols.length];
    for( int i = 0 ; i < sortCols.length ; i++ )
      directions[i] =  1;
    sort(sortCols,directions);
  }
} // end ViewSubset
