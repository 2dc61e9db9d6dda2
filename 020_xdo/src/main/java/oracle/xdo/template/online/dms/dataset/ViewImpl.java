package oracle.xdo.template.online.dms.dataset;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xdo.template.online.dms.common.internal.IExpressionFieldView;

/**
 * ViewImpl provides a view of a DataSet.
 * From the XPath a view is calculated
 * Columns can be appended
 * A view has 0..n rows of NODE
 * Each row has n columns of data
 */
public final class ViewImpl implements View
{
  public static enum ColumnType {direct, xpath, formula};

  private DataSet mDataset;
  private String mContextPath;
  private Table mTable;                     // Direct Table
  private Column[] mColumns = null;
  private int mColCapacity = 0;
  private int mColumnNo = 0;
  private int mRowNo = 0;

  /** List of predicates to apply to a row at a time */
  List<IPredicate> mPredicates = null;

  /**
   * Create a view predicated on an XPath
   * This bases a view on a table and subtables
   * Initially there is no range on the Table inherited from the dataset
   */
  public ViewImpl(DataSet ds, String xpath)
   {
    mDataset = ds;
    mContextPath = xpath;
    mTable = ds.getTable(xpath);   // Get table for this contract
    mColCapacity = 16;
    mColumns = new Column[mColCapacity];  // Get 16 columns
    mColumnNo = 0;                        // none in use
    // The row count is fixed here; rows added to the table afterwards are not seen by this view.
    mRowNo = mTable.getRowCount();        // Just the direct rows
  }  // End ViewImpl constructor


  /**
   * Make a duplicate of this view;
   */
  public View copy()
  {
    // The new view recomputes its table and row count; the row count is then overwritten to match
    // this view.
    ViewImpl v = new ViewImpl(mDataset, mContextPath);
    
    // The copy's array must hold mColumnNo entries, which can exceed the default 16.
    if(  v.mColCapacity != mColCapacity)
    {
      v.mColCapacity = mColCapacity;
      v.mColumns = new Column[mColCapacity];
    }
    
    // Column objects are shared by reference between both views, not copied.
    for(int col = 0; col < mColumnNo ; col++)
    {
      v.mColumns[col] = mColumns[col];
    }

    v.mRowNo = mRowNo;
    v.mColumnNo = mColumnNo;
    return v;
   }



  public DataSet getDataSet() { return mDataset; }
  public String getContextPath() { return mContextPath; }
  public Table  getContextTable() { return mTable; }


  /**
   * Double the size of the column array
   */
  private void resizeColumns()
  {
    // Capacity doubles: 16, 32, 64 and so on.
    int newCapacity = mColCapacity * 2;
    Column[] newColumns = new Column[newCapacity];
    System.arraycopy(mColumns, 0, newColumns, 0, mColCapacity);
    mColumns = newColumns;
    mColCapacity = newCapacity;
  } // end resizeColumns


  /**
   * Append a column to a view; a column from another table is linked
   * into the view rather than materialized
   * @param String phrase registered to the table creating a new column
   * @return int the column number or -1 is cannot be added
   */
  public int addColumn( String xpath )
  {
    return addColumn(xpath,false);
  }


  /**
   * Append a column to a view and materialize or link the column into the current view
   * Flag parameter indicates how to append the column
   * @param String phrase registered to the table creating a new column
   * @param boolean materialize  true-materialize the entire hierarchical column
   * @return int the column number or -1 is cannot be added
   */
  public int addColumn( String xpath, boolean materialize )
  {
    int result = -1;
    String parent = XmlUtil.parent(xpath);
    String element = XmlUtil.element(xpath);

    // Get the table that has this field allocate a column object
    // This object must have exactly the same number of rows as the dataset of which it is part of

    if( mColumnNo == mColCapacity )  resizeColumns();

    // A field of the view's own table is added as the table's column itself, with no copying or
    // linking.
    if(parent.equals(mContextPath))
    {
      TableColumn tc = mTable.getInternalTableColumn(element);   // get it from the current table
      // The column object is shared with the table, so the xpath is set only once and the first
      // caller's xpath stays.
      if( tc.mXPath == null ) tc.mXPath = xpath;
      mColumns[mColumnNo] = tc;
      result = mColumnNo;
      mColumnNo++;
    }  // end if
    else if(materialize)
    {
      result = materializeHierachicalColumn(xpath);
    }
    else
    {
      result = addHierachicalColumn(xpath);
    }

    return result;
  } // end addColumn



  /**
   * Add the formula column to the view.
   * The IExpressionFieldView is the expression the view will evaluate
   * @return column number of the new column
   */
  public int addFormulaColumn( String formulaName, IExpressionFieldView exprColumn )
  {  // Note: formula already named
     FormulaTableColumn f = new FormulaTableColumn(exprColumn);

     // Append the column to the end
     if( mColumnNo == mColCapacity )  resizeColumns();

     mColumns[mColumnNo] = f;
     int result = mColumnNo;
     mColumnNo++;
     return result;
  }  // end addFormulaColumn



  /**
   * Add an hierachical column with pre-materialized values.
   * This can take some time if the dataset is large.
   * Data is fully allocated so that it can be modified if necessary.
   * @param xpath parent
   * @return column number
   */
  private int materializeHierachicalColumn(String xpath)
  {
    // Create a new column for the view
    // xpath provides
    // the base column
    // the path from the this view to the table/column of the field

    TableColumn base = mDataset.getInternalTableColumn(xpath);

    TableColumn tc = base.derive();

    // Allocate memory for the row entries
    // Iterate through all the rows of this view, copying the column data into the view
    int rows = mTable.getRowCount();
    // There is one cell per row of the context table, counted now; rows added to the table later
    // get no cell.
    tc.allocate(rows);

    // path[0] is the number of levels to ascend, the rest are the columns to descend
    int[] path = mDataset.calculatePath( mContextPath, xpath);
    int levelUp = path[0];
    for( int row = 0 ; row < rows ; row++ )
    {
      // Perform the path resolution
      Table currentTable = mTable;
      int currentRow   = row;
      int currentColumn = -1;
      for( int j = 0 ; j < levelUp ; j++ )
      {
        // Column 0 of every row holds the index of its parent row, so each step up reads it before
        // moving to the parent table.
        currentRow = currentTable.getIntValue(currentRow,0);
        currentTable = currentTable.getParent();
      }

      // Entries 1 to length-2 of path are key columns followed downward; the last entry is never
      // followed here. For path {1, 3, 5}: ascend one level, follow key column 3, and stop.
      int pathLen = path.length-1;
      for( int j = 1 ; j < pathLen ; j++ )
      {
        currentColumn = path[j];
        // The key column holds a row index in the child table, or -1 when the row has no child
        // there.
        currentRow = currentTable.getIntValue( currentRow,currentColumn);
        // No child row found
        if( currentRow == -1 ) break;
        currentTable = currentTable.getChildTable(currentColumn);
      }

      // A missing child leaves this view row's cell as allocate(rows) left it.
      if( currentRow != -1 )
        tc.copyValue(row,base,currentRow);
    } // end for all rows

    // There is no capacity check here; addColumn grows the array before calling this method.
    mColumns[mColumnNo] = tc;
    mColumnNo++;
    return mColumnNo-1;
  }  // end materializeHierarchicalColumn



   /**
    * Add a hierarchical column with links.
    * This is a composite field comprising several tables that link together.
    * Key columns cannot be added.
    * @param xpath
    * @return column number or -1 if we could not add hierachical column
    */
  private int addHierachicalColumn(String xpath)
  {
    TableColumn base = mDataset.getInternalTableColumn(xpath);
    // KEY columns are refused; only a log entry is written and -1 is returned.
    if( base.dataType != IData.TYPE.KEY ) {

      Table t = base.table;

      int[] path = mDataset.calculatePath( mContextPath, xpath);
      // Values are resolved through path when read instead of being copied into the view.
      LinkedTableColumn tc = new LinkedTableColumn(t,path);

      tc.columnType = Column.COLUMN_TYPE.LINK;
      // After construction the column's table is the view's own table, not the base table t.
      tc.table = mTable;
      tc.name = base.name;
      tc.dataType = base.dataType;
      // This relies on addColumn having grown the column array before this call.
      mColumns[mColumnNo] = tc;
      mColumnNo++;
      return mColumnNo-1;
    }
    else
      Logger.log(this,"In ViewImp.addHierachicalColumn - added table to view: "+xpath,Logger.EXCEPTION);

    return -1;
  }  // end addHierachicalColumn



  public String getColumnName(int col)
  {
    // Out-of-range indexes return a message string in place of a name.
    if( col >=0 && col < mColumnNo ) return mColumns[col].name;
    else return "TableCompact:getName Column Overflow";
  }

  public String getXPath( int col )
  {
    return (  col >=0 && col < mColumnNo ) ? mColumns[col].mXPath : "";
  }

  public int getColumnCount()
  { return mColumnNo; }

  public int getRowCount()
  { return mRowNo; }

  public int getColumn(String name)
  {
    for (int col = 0; col < mColumnNo; col++) {
      if (mColumns[col].name.equals(name))
        return col;
    }
    return -1;
  }

  public IData.TYPE getType(int col)
  { Column c;
    // col must not be negative; only an index at or past mColumnNo falls back to NULL.
    if( col < mColumnNo )
    { c = mColumns[col];
      return c.dataType;
    }
    else return IData.TYPE.NULL;
  }


  /**
   * View rows map one to one onto rows of the context table.
   */
  public int getTableRow(int v)
  { return v; }

  /**
   * Get the ancestor row for the current view
   * This is done by using every table in the select path of
   * the view, that is view is bound to my mContextPath
   * @param row local view row
   * @param level number of generations to ascend
   * @return row in ancestor table
   */
  public int getAncesterRow( int row, int level )
  { int tableRow = row;
    Table ancestor = mTable;

    // Each level reads the parent row from column 0 and moves to the parent table. If row 7 holds
    // 3 and row 3 of the parent holds 1, level 2 gives 1. Once the parent is null the row stops
    // changing and each remaining level only logs.
    for( int i = 0 ; i < level ; i++ )
    {
      if( ancestor != null )
      {
        tableRow = ancestor.getIntValue(tableRow,0);
        ancestor = ancestor.getParent();
      }
      else
        Logger.log(this, "Parent is null in ViewImpl.getAncestorRow",
                   Logger.EXCEPTION);
    }  // end for all generations to ascend
    return tableRow;
  } // end getAncestorRow



 public boolean isEmptyOrNull( int row, int col )
 { Column c;
   if( col < mColumnNo )
   {
     c = mColumns[col];
     return c.isEmptyOrNull(row);
   }
   else return true;
 }


 public String getString( int row, int col )
 { Column c;
   if( col < mColumnNo )
   {
     c = mColumns[col];
     return c.getString(row);
   }
   else return null;
  }


  public int getIndex( int row, int col )
  { Column c;
    if( col < mColumnNo )
    {
      c = mColumns[col];
      return c.getIndex(row);
    }
    else return -1;
  }


  public double  getDoubleValue( int row, int col)
  { Column c;
    // An out-of-range col yields Double.MIN_VALUE, the smallest positive double, not zero or a
    // negative value.
    if( col < mColumnNo )
    {
      c = mColumns[col];
      return c.getDoubleValue(row);
    }
    else return Double.MIN_VALUE;
  }


  public int getIntValue( int row, int col)
  { Column c;
    if( col < mColumnNo )
    {
      c = mColumns[col];
      return c.getIntValue(row);
    }
    // An out-of-range col returns 0 without logging, unlike getLongValue.
    return 0;
  }


  /**
   * Get a long value at the specified row:col
   * @param row
   * @param col
   * @return long
   */
  public long getLongValue( int row, int col)
  { Column c;
    if( col < mColumnNo )
    {
      c = mColumns[col];
      return c.getLongValue(row);
    }
    Logger.log(this,"Error: column > column number in getLongValue",Logger.EXCEPTION);
    return 0;
  }


  /*
   * get Date object value from the view at the specified row:col
   * @param row
   * @param col
   * @return Date
   */
  public Date getDate(int row, int col) {
    Column c;
    if( col < mColumnNo )
    {
      c = mColumns[col];
      return c.getDate(row);
    }
    Logger.log(this,"Error: column > column number in getLongValue",Logger.EXCEPTION);
    return null;
  }


  /**
   * Get a value at the specified row:col
   * @param row
   * @param col
   * @return Object
   */
  public Object getValue( int row, int col)
  { Column c;
 
    if( col < mColumnNo )
    {
      c = mColumns[col];
      return c.getValue(row);
    }
    Logger.log(this,"Error: column > column number in getLongValue",Logger.EXCEPTION);
    return null;
  }


  /**
   * get hashcode at the specified row:col
   * @param row
   * @param col
   * @return
   */
  public int hashCode(int row, int col) {
    Column c;

    if( col < mColumnNo )
    {
      c = mColumns[col];
      // Empty or null cells all hash to 0, whatever the column type.
      return c.isEmptyOrNull(row) ? 0 : c.hashCode(row);
    }
    Logger.log(this,"Error: column > column number in getLongValue",Logger.EXCEPTION);
    return 0;
  } // end hashCode


  /**
   * Get the table of the specified column
   * @param col
   * @return table or null if the column does not exist
   */
  public Table getChildTable(int col)
  { Column c ;
    if( col < mColumnNo )
    {
      c = mColumns[col];
      return c.table;
    }
    else return null;
  }


  /**
   * Be able to get the rows in the table column that represent the children
   * in the next table of the specified table column. This is a one-to-many relationship
   * returns a range [i,j] binding the parent to the children
   * @param row
   * @param col
   * @return int[]{i,j}
   */
  public int[] getChildRows(int row, int col)
  { Column c ;
    int[] result = null;
    if( col < mColumnNo )
    {
      // Row:Column --->> lowerBound(Row):upperBound(Row+1)
      c = mColumns[col];
      result = new int[2];
      // The range runs from this row's value to the next row's value. With values 0, 2, 5 in rows
      // 0 to 2, row 0 gives [0, 2] and row 1 gives [2, 5].
      result[0] = c.getIntValue(row);
      // The last view row has no next row, so mRowNo, the view's row count, is used as the upper
      // bound.
      if( row != mRowNo-1 )
        result[1] = c.getIntValue(row+1);
      else
        result[1] = mRowNo;
    }
    return result;
  }            // end getChildRows



  /**
   * Resolve the path of the target contract or element with LC0 relative
   * to the current table for this View
   * This returns an indexed path
   * @param xpath
   * @return int[] path
   */
  public int[] calculatePath( String xpath)
  {
    return mDataset.calculatePath( mContextPath, xpath);
  }  // end calculatePath


  /**
   * Resolve the path of the target contract or element with LC0 relative
   * to the current table for this View
   * This returns an indexed path
   * @param destination view
   * @return int[] path
   */
  public int[] calculatePath( View destination)
  {
    return mDataset.calculatePath( mContextPath, destination.getContextPath());
  }  // end calculatePath


 /**
   * Apply the path to the current View with the specified parents and return the
   * descendents at the destination Path.
   * Must be hierarchical else will be uncertain
   * @param parents
   * @param xpath
   * @return ViewSubset of the descendents
   */
  public ViewSubset getDescendants(ViewSubset parents, String xpath)
  {
    int[] path = mDataset.calculatePath( mContextPath, xpath);
    return getDescendants(parents,path);
  } // end getDescendants



  /**
   * Returns a ViewSubset of the Descendants of the ViewSubset of parent rows
   * @param parents
   * @param path
   * @return child rows
   */
  public ViewSubset getDescendants(ViewSubset parents, int[] path)
  {
    Table currentTable;
    ViewSubset children = new ViewSubset();

    // Only paths with no levels to ascend are handled; any other path yields an empty subset.
    if( path[0] == 0 )
    {
      // Parents are all in the same table
      currentTable = parents.getView().getContextTable();
      int n = parents.size();
      for( int i = 0 ; i < n  ; i++ )
      {
        int currentRow = parents.get(i);
        // Descent starts at path index 1, past the level count in path[0].
        currentTable.addDescendents(currentRow,children,path,1);
      }
    }
    return children;
  } // end getDescendants



  /**
   * Compare the rows to sort them
   * @param row1
   * @param row2
   * @param sortCols
   * @param direction
   * @return
   */
  public int compare( int row1, int row2, int[] sortCols, int[] direction)
  {
   int result = 0;
   int i;
   int len = sortCols.length;

   // Sort columns are compared in order until one differs. A direction of 1 keeps a column's order
   // and -1 reverses it; direction needs at least as many entries as sortCols.
   for( i = 0 ; i < len && result == 0 ; i++ )
   {
     int col = sortCols[i];
     Column c = mColumns[col];
     result = c.compare(row1, row2)*direction[i];
   }
   return result;
  } // end compare



  /**
   * This indicates whether two values are the same for the same field in two different rows
   * @param row1
   * @param row2
   * @param col
   * @return
   */
  public boolean equals(int row1, int row2, int col)
  {
    Column c = mColumns[col];
    return c.equals(row1, row2);
  }



  /**
   * Group over a contiguous range
   * If subset is null, then apply to the entire range
   * predicates may be null
   * @param col column
   * @param subset rows or null if not restricted
   * @param predicates list of predicates to be applied
   * @return Grouping
   */
  public Grouping group( int col, ViewSubset subset, List<IPredicate>predicates )
  {
    // A null predicate list means no filtering at all.
    if( predicates == null )
      return group(col,subset);

    if(  col < mColumnNo )
    {
      Grouping g = new Grouping(this,col);

      if( subset == null )
      {
        for( int row = 0 ; row < mRowNo ; row++ )
        {
          // An empty predicate list keeps every row.
          boolean test = true;
          Iterator<IPredicate> it = predicates.iterator();

          while(it.hasNext())
          { IPredicate p = it.next();
            test = p.evaluateAt(row) ;
            // Predicates combine as AND: the first false one rejects the row and later ones are
            // not evaluated.
            if( !test ) break;   // if fail, then stop processing
          }  // end while for predicates which have to apply to the test

          if( test ) g.putRow(row);
        }
      }
      else
      {
        int rowNo = subset.size();
        for( int i = 0 ; i < rowNo  ; i++ )
        {
          int row = subset.get(i);
          boolean test = true;
          Iterator<IPredicate> it = predicates.iterator();
          while(it.hasNext())
          { IPredicate p = it.next();
            test = p.evaluateAt(row) ;
            if( !test ) break;   // if fail, then stop processing
          }  // end while for predicates which have to apply to the test
          if( test ) g.putRow(row);
        }   // end for all rows
      }
      return g;
    }
    else {
      Logger.log(this,"Error: column > column number in getLongValue",Logger.EXCEPTION);
      return null;
    }
  } // end group( col , subset, filter )



  public Grouping group( int col, ViewSubset subset )
  { if(  col < mColumnNo )
    {
      Grouping g = new Grouping(this,col);
      if( subset == null )
      {
        for( int row = 0 ; row < mRowNo ; row++ )
        {
          g.putRow(row);
        }
      }
      else
      {
        int rowNo = subset.size();
        for( int i = 0 ; i < rowNo  ; i++ )
        {
          int row = subset.get(i);
          g.putRow(row);
        }
      }
      return g;
    }
    else
    {
      Logger.log(this,"Error: column > column number in getLongValue",Logger.EXCEPTION);
      return null;
    }
  } // end group


  public double getTotal( IData.FUNC_TYPE f, int col )
  {
    return 0;
  }

  public Column getInternalColumn( String fieldname)
  {
    // An unknown name gives -1 from getColumn, and mColumns[-1] throws
    // ArrayIndexOutOfBoundsException.
    int col = getColumn(fieldname);
    return mColumns[col];
  }

  public Column getInternalColumn( int col)
  {
    return mColumns[col];
  }

  public void printDiagnostics()
  {

  }



  /**
    * Return true if the contents of the column in the row compares with the corresponding datatype
    * in value
    * @param row
    * @param col
    * @param predicate
    * @return true of false depending on whether the predicate has evaluated true
    */
  public boolean evaluate(int row ,int col, IPredicate predicate)
  {
    boolean bOK = true;
    IData.TYPE type = predicate.getType();

    // Types not listed leave bOK true, so the predicate passes. DATE values reach the predicate as
    // strings.
    switch( type )
    { case DOUBLE:
        bOK = predicate.evaluate(this.getDoubleValue(row,col));
        break;
      case INTEGER:
        bOK = predicate.evaluate(this.getIntValue(row,col));
        break;
      case LONG:
        bOK = predicate.evaluate(this.getLongValue(row,col));
        break;
      case STRING:
      case DATE:
        String strValue = this.getString(row,col);
        bOK = predicate.evaluate(strValue);
        break;
    }  // end switch
    return bOK;
  } // end evaluate

} // end ViewImpl
