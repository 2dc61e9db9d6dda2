/*
 * Keeps a table in memory one column at a time: each column is a TableColumn in a growable array,
 * and a hashtable maps column names to their indexes. Build it in this order: addColumn for each
 * field, then commitSchema to size every column for mCapacity rows and reset the row count, then
 * addRow with the set methods, then commitData. A column can point to a child table, and its int
 * values act as start offsets into that child's rows, which getChildRows and addDescendents walk.
 * write and read save and load the schema and rows in a binary layout that starts with a fixed
 * header int.
 */
package oracle.xdo.template.online.dms.dataset;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.template.online.dms.common.IData;

public final class TableImpl implements Table, Serializable 
{
  //--------------------------------------------------------------------- 
  // Class Variables
  //--------------------------------------------------------------------- 
  private static final double sScaleFactor = 1.2;

  //--------------------------------------------------------------------- 
  // Instance Variables
  //--------------------------------------------------------------------- 
  private int                mCapacity = 10000;     // No of rows allocated
  /**
   * Each column's XPath is this path plus "/" plus the column name.
   */
  private String             mContextPath = "";
  private TableImpl             mParent;
  
  //--------------------------------------------------------------------- 
  // Column Information
  // Contains the Column specific data strucutres
  //--------------------------------------------------------------------- 
  private TableColumn[]      mColumns = null;       // Column Specific Data
  /**
   * Always the length of mColumns; slots at mColumnNo and above are null.
   */
  private int                mColCapacity = 0;      // Number of columns reserved
  private int                mColumnNo = 0;         // Actual number of columns
  
  //--------------------------------------------------------------------- 
  // Row Data 
  //--------------------------------------------------------------------- 
  private int                mRowNo = 0;            // Actual Number of rows
  
  //---------------------------------------------------------------------
  // Any dynamically added fields can be accessed via the index
  //---------------------------------------------------------------------
  private Hashtable<String, Integer> mFieldIndex;

  //---------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------
  public TableImpl(String xpath) 
  {
    super();
    mColumnNo = 0;
    // Starts with 32 column slots; addColumn doubles this when it is full.
    mColCapacity = 32;
    mColumns = new TableColumn[mColCapacity];
    mFieldIndex = new Hashtable<String, Integer>();
    mParent = null;
    mContextPath = xpath;
  }

  public String getXPath()
  {
    return mContextPath;
  }

  public String getName()
  {
    String name = XmlUtil.element(mContextPath);
    return name ;
  }

  /**
   * A table is its own view, so a row index maps to itself.
   */
  public int getTableRow(int row)
  {
    return row;
  }

  public String getContextPath()
  {
    return mContextPath;
  }

  public Table getContextTable()
  {
    return this;
  }

  //---------------------------------------------------------------------
  // Parent and child tables
  //---------------------------------------------------------------------
  public void setParent(TableImpl parent) 
  {
    mParent = parent;
  }

  public void setChildTable(int col, Table table)
  {
    // Column indexes at or beyond the column count are ignored without a message.
    if (col < mColumnNo) {
      TableColumn c = mColumns[col];
      c.childTable = table;
    }
  }

  public TableImpl getParent() 
  {
    return mParent;
  }

  //---------------------------------------------------------------------
  // Table Construction functions
  //---------------------------------------------------------------------
  /** 
   * Only will copy the column schema from the original and perform
   * no row operations.
   */
  public Table copySchema() 
  {
    // The copy keeps the same path and adds the columns in the same order, so column indexes
    // match; child table links, the parent and row storage are not copied, so commitSchema must
    // run on the copy before rows are added.
    TableImpl tnew = new TableImpl(mContextPath);

    for (int i=0; i<mColumnNo; i++) {
      TableColumn c = mColumns[i];
      tnew.addColumn(c.name, c.dataType);
    }

    return tnew;
  }

  //---------------------------------------------------------------------
  // Column Operations
  //---------------------------------------------------------------------
  public int getColumnCount()
  {
    return mColumnNo;
  }

  public int getRowCount()
  {
    return mRowNo;
  }

  public int addColumn(String pName, IData.TYPE pType)
  { 
    TableColumn c;

    // STRING columns get TableColumnString2; every other type gets TableColumnDefault2.
    if (pType == IData.TYPE.STRING) {
      c = new TableColumnString2();
    }
    else {
      c = new TableColumnDefault2();
    }
    
    c.name = pName;
    c.dataType = pType;
    c.table = this;
    // For example, path "/a/b" and name "c" give "/a/b/c".
    c.mXPath = mContextPath.concat("/").concat(pName);

    if (mColumnNo == mColCapacity) 
    {
      // Doubles the slot count (32 to 64) and copies the existing column references across.
      TableColumn[] newColumns = new TableColumn[mColCapacity * 2];
      System.arraycopy(mColumns, 0, newColumns, 0, mColCapacity);
      mColumns = newColumns;
      mColCapacity = mColCapacity * 2;
    }
    mColumns[mColumnNo] = c;
    // With a duplicate name the later index replaces the earlier one here, so name lookups find
    // only the newest column, while the older one can still be reached by index.
    mFieldIndex.put(pName, mColumnNo);
    mColumnNo++;
    // Returns the index of the new column.
    return mColumnNo -1;
  }

  //---------------------------------------------------------------------
  // Commit Data and Schema
  //---------------------------------------------------------------------
  public void commitData()
  {
    for (int i=0; i<mColumnNo; i++) 
    {
      TableColumn c = mColumns[i];
      // Each column receives the current row count.
      c.commitData(mRowNo);
    }
  }

  public void commitSchema()
  {
    // Allocate the storage of each column
    for (int i=0; i<mColumnNo; i++) 
    {
      TableColumn c = mColumns[i];
      // Only columns that exist when this runs are initialized; a column added later is not sized
      // by this loop.
      c.intialize(mCapacity);
    }
    
    // Any rows added earlier are dropped from the count.
    mRowNo = 0;
  }

  //---------------------------------------------------------------------
  // Column Information
  //---------------------------------------------------------------------
  public String getColumnName(int col)
  {
    if(col >=0 && col < mColumnNo)
      return mColumns[col].name;

    // An invalid index returns a fixed message string instead of throwing.
    return "TableCompact:getName Column Overflow";
  }
  
  public String getXPath(int col)
  {
    if(col >=0 && col < mColumnNo) {
      return mColumns[col].mXPath;
    }

    return "";
  }
  
  private void resize()
  {
    // The product is truncated to an int, e.g. 10000 * 1.2 = 12000.
    int newCapacity = (int)(mCapacity * sScaleFactor);

    for (int i=0; i<mColumnNo; i++) 
    {
      TableColumn c = mColumns[i];
      // Each column gets both the old and the new capacity so it can move its existing rows.
      c.resize(mCapacity, newCapacity);
    }
    mCapacity = newCapacity;    
  }

  //---------------------------------------------------------------------
  // Row allocation
  //---------------------------------------------------------------------
  public int addRow()
  {
    // Resizes one row early: with capacity 10000, the call made when mRowNo is 9999 grows storage
    // to 12000 before it hands out row 9999.
    if (mRowNo == mCapacity - 1) {
      resize();
    }

    ++mRowNo;
    // Returns the index of the new row.
    return mRowNo - 1;
  }

  //---------------------------------------------------------------------
  // Set value operations for the Columns
  //---------------------------------------------------------------------
  public void setString(int row, int col, String pValue)
  {
    // Only the column index is checked here; the row is passed to the column unchecked.
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      c.setString(row, pValue);
    }
  }
  
  public void setDate(int row, int col, Date pValue)
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      c.setDate(row, pValue);
    }
  }

  public void setDoubleValue(int row, int col, double value) 
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      c.setDoubleValue(row, value);
    }
  }

  public void setIntValue(int row, int col, int value) 
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      c.setIntValue(row, value);
    }
  }

  public void setLongValue(int row, int col, long value) 
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      c.setLongValue(row, value);
    }
  }

  public void setKeyIfNull(int row, int col, int value) 
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      c.setKeyIfNull(row, value);
    }
  }

  //---------------------------------------------------------------------
  // Field By Name - Less efficient 
  //---------------------------------------------------------------------
  public int getColumn(String name)
  {
    Integer i = mFieldIndex.get(name);
    // Returns -1 for an unknown name.
    return i != null ? i : -1;
  }

  public void setString(int row, String colName, String value) 
  {
    // Uses the name hashtable, so with duplicate names it sets the last column added under that
    // name.
    Integer i = mFieldIndex.get(colName);
    if(i != null)
      setString(row, i, value);
  }

  public void setDoubleValue(int row, String colName, double value) 
  {
    int i;
    // Scans the columns by name instead of using the hashtable, so with duplicates it finds the
    // first match; if nothing matches, i ends at mColumnNo and nothing is set.
    for(i=0; i < mColumnNo; i++) {
       TableColumn c = mColumns[i];

       if (c.name.compareTo(colName) == 0) {
         break;
       }
    }
    if(i < mColumnNo)
      setDoubleValue(row, i, value);
  }

  //---------------------------------------------------------------------
  // Column Operations Get Values
  //---------------------------------------------------------------------
  public IData.TYPE getType(int col)
  {
    // An invalid column is logged and gives a default: null here, true for isEmptyOrNull, 0 or 0.0
    // for numbers, DATE_NULL for dates.
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.dataType;
    }
    Logger.log(this,"Error: column > column number in getType",Logger.EXCEPTION);
    return null;
  }

  public boolean isEmptyOrNull(int row, int col)
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.isEmptyOrNull(row);
    }
    Logger.log(this,"Error: column > column number in isEmptyOrNull",Logger.EXCEPTION);
    return true;
  }

  public String getString(int row, int col)
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.getString(row);
    }
    Logger.log(this,"Error: column > column number in getString",Logger.EXCEPTION);
    return null;
  }

  public double getDoubleValue(int row, int col)
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.getDoubleValue(row);
    }
    Logger.log(this,"Error: column > column number in getDoubleValue",Logger.EXCEPTION);
    return 0.0;
  }

  public long getLongValue(int row, int col)
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.getLongValue(row);
    }
    Logger.log(this,"Error: column > column number in getLongValue",Logger.EXCEPTION);
    return 0;
  }

  public int getIntValue(int row, int col)
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.getIntValue(row);
    }
    Logger.log(this,"Error: column > column number in getIntValue",Logger.EXCEPTION);
    return 0;
  }
  
  public Date getDate(int row, int col)
  {
    if (col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.getDate(row);
    }
    Logger.log(this,"Error: column > column number in getDateValue",Logger.EXCEPTION);
    return DATE_NULL;
  }

  public Object getValue(int row, int col)
  {
    if (col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.getValue(row);
    }
    Logger.log(this,"Error: column > column number in getDateValue",Logger.EXCEPTION);
    return DATE_NULL;
  }

  //---------------------------------------------------------------------
  // Row Operations
  //---------------------------------------------------------------------
  public int hashCode(int row, int col)
  {
    if(col < mColumnNo) {
      Column c = mColumns[col];
      return c.hashCode(row);
    }
    Logger.log(this,"Error: column > column number in getLongValue",Logger.EXCEPTION);
    return 0;
  }

  //---------------------------------------------------------------------
  // Child row operations
  //---------------------------------------------------------------------
  public int[] getChildRows(int row, int col)
  {
    // result[0] is the column's int value at this row, the first child row; result[1] is the next
    // row's value, or mRowNo - 1 of this table when the row is the last one.
    int[] result = null;  
    
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      result = new int[2];
      result[0] = c.getIntValue(row);
      if (row != mRowNo - 1)
        result[1] = c.getIntValue(row + 1);
      else
        result[1] = mRowNo - 1;
    }
    else { 
      Logger.log(this,"Error: column > column number in getChildRows",Logger.EXCEPTION);
    }
    // Null when the column is invalid.
    return result;
  }

  //---------------------------------------------------------------------
  // Get Descendents from a RowSubset
  //---------------------------------------------------------------------
  public ViewSubset getDescendants(ViewSubset parents, int[] path)
  {
    ViewSubset children =  new ViewSubset();

    // A result is built only when path[0] is 0; otherwise the returned subset is empty.
    if( path[0] == 0 ) 
    {
      int n = parents.size();
      for( int i=0; i < n; i++ ) 
      {
        int currentRow = parents.get(i);
        // Each parent row is expanded from path level 1 onward.
        addDescendents(currentRow, children, path, 1);
      }
    }
    return children;
  }

  public void addDescendents(int parentRow, ViewSubset children, int[] path, int lvl) 
   {
     // path[lvl] names the column in the current table that links to the next level; once lvl
     // reaches path.length the row itself is a result. For example, with path {0, 2}, if column 2
     // holds 10 at parent row 4 and 13 at row 5, child rows 10, 11 and 12 are added.
     if( lvl < path.length ) 
     {
       // The children of the last parent row run to the end of the
       // child table; otherwise they end where the next row's start.
       int col = path[lvl];
       int parentRows = getRowCount();
       int from = getIntValue(parentRow, col);

       // A start value of -1 marks a parent with no child rows, so nothing below it is visited.
       if (from != -1)
       {
         Table child = getChildTable(col);
         int to    = ((parentRow + 1) < parentRows) ?
                   (getIntValue(parentRow+1, col)) :
                   child.getRowCount() ;

         for (int i=from; i<to; i++) 
         {
           child.addDescendents(i, children, path, lvl + 1);
         }
       }
     }
     else
     {
       children.add(parentRow);
     }
   }

  public Table getChildTable(int col)
  {
    if(col < mColumnNo) {
      TableColumn c = mColumns[col];
      return c.childTable;
    }
    Logger.log(this,"Error: column > column number in getChildRows",Logger.EXCEPTION);
    return null;
  }

  public double getTotal(IData.FUNC_TYPE func, int col)
  {
    if(col < mColumnNo) {
      double total = 0.0;
      TableColumn c = mColumns[col];
      // Aggregates rows 0 to mRowNo through the column's own getTotal.
      return c.getTotal(0, mRowNo, func);
    }
    return 0.0;
  }

  public int compare(int row1, int row2, int[] sortCols, int[] direction)
  {
    int result = 0;
    int len = sortCols.length;
    // Columns are compared in the order given, and the first one that differs decides; an empty
    // sortCols gives 0.
    for (int i=0; i<len && result == 0; i++) {
      int col = sortCols[i];
      TableColumn c = mColumns[col];
      result = c.compare(row1, row2);
    }
    return result;
  }
  
  public TableColumn getInternalTableColumn(String fieldname) {
    // Finds the column through the name hashtable.
    int col = getColumn(fieldname);
    return mColumns[col];
  }

  public TableColumn getInternalTableColumn(int col) {
    return mColumns[col];
  }

  /**
   * Layout: header int, column count, row count, then for each column its UTF name, its type
   * ordinal and the column's own data for mRowNo rows. read expects exactly this order.
   */
  public void write(DataOutputStream out) throws java.io.IOException {
    int col;
    // Magic number identifying the table format
    out.writeInt(12345671);
    out.writeInt(mColumnNo);
    out.writeInt(mRowNo);
    for (col=0; col<mColumnNo; col++) {
      TableColumn tc = mColumns[col];
      out.writeUTF(tc.name);
      out.writeInt(tc.dataType.ordinal());
      tc.write(out, mRowNo);
    }
  }
  
  public void read(DataInputStream in) throws java.io.IOException {
    int col;
    // Magic number identifying the table format
    int magic = in.readInt();
    if (magic != 12345671)
      throw new java.io.IOException("File Format corrupted in read table");

    int cols = in.readInt();
    // The row count is set before the columns are read, so each column reads that many rows.
    mRowNo = in.readInt();
    for (col=0; col<cols; col++) {
      String name = in.readUTF();
      // The type is restored by its ordinal, so reordering IData.TYPE's constants changes how
      // saved data decodes.
      IData.TYPE dtype = IData.TYPE.values()[in.readInt()];
      // Columns are appended with addColumn, so existing columns stay and the new ones get the
      // indexes after them.
      int newCol = addColumn(name, dtype);
      TableColumn tc = mColumns[newCol];
      tc.read(in, mRowNo);
    }
  }
  
  public long getMem() {
    // A base of 256 bytes plus each column's estimate for the current row count.
    long mem = 256;
    for (int col=0; col<mColumnNo; col++) {
      mem +=  mColumns[col].getMemory(mRowNo);
    }
    return mem;
  }

  public void printDiagnostics() {
    printDiagnostics(System.out);
  }

  public void printDiagnostics(PrintStream out) {
    int i;
    out.println("--- Table---");
    out.print(mContextPath);
    out.print(" Rows: ");
    out.println(mRowNo);
    // Adding 512 before dividing by 1024 rounds to the nearest K, e.g. 1536 bytes prints 2K.
    out.println(" Memory Estimate: " + (getMem() + 512)/1024 + "K");
    for(i=0;i<mColumnNo;i++) {
      mColumns[i].printDiagnostics();
    }
    out.println("--- End Table---");
  }
}
