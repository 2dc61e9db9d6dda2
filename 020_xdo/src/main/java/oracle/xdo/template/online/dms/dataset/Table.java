/*
 * Contract for a table that is also a ReadView: columns are added by name and type, rows are
 * appended and filled through typed setters, and tables form a tree through parent and child
 * links. A whole table is serialized through write and read. The internal TableColumn objects are
 * exposed for direct per-column access.
 */
package oracle.xdo.template.online.dms.dataset;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import oracle.xdo.template.online.dms.common.IData;

public interface Table extends ReadView
{
  int       addColumn( String name, IData.TYPE type );
  void      commitSchema();
  Table     copySchema();
  String    getXPath();
  String    getName();
  int       getColumn( String name );
  int       addRow();
  void      setString( int row, String colName, String value );
  void      setString( int row, int col, String value );
  void      setDate( int row, int col, Date value );
  void      setDoubleValue( int row, int col, double value );
  void      setIntValue( int row, int col, int value );
  void      setLongValue( int row, int col, long value );
  /**
   * Key setter used for link columns, alongside the typed value setters above.
   */
  void      setKeyIfNull( int row, int col, int key );
  void      commitData();
  
  public boolean        isEmptyOrNull( int row, int col );
  public String         getString( int row, int col );
  public double         getDoubleValue( int row, int col );
  public int            getIntValue( int row, int col );
  public Date           getDate( int row, int col );
  public long           getLongValue( int row, int col );
  public Object         getValue( int row, int col );
  public int            hashCode( int row, int col );
  public int            compare( int row1, int row2, int[] sortCols, int[] direction );
  public void           write( DataOutputStream out ) throws IOException;
  public void           read( DataInputStream in ) throws IOException;
  /**
   * LinkedTableColumn reads column 0 to get a row's parent row, then moves up with getParent; it
   * moves down with getChildTable, using the column whose int value gave the child row.
   */
  public Table          getParent();
  public Table          getChildTable( int col );
  public void           setChildTable( int col, Table child );
  public void           addDescendents( int row, ViewSubset result, int[] cols, int depth );
  public TableColumn    getInternalTableColumn( String name );
  /**
   * LinkedTableColumn reads target values, comparisons, emptiness, type and pool through the
   * column object returned here.
   */
  public TableColumn    getInternalTableColumn( int col );
  public long           getMem();

}
