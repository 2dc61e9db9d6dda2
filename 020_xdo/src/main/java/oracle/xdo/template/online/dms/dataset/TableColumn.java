/*
 * Base for table-backed columns. Each method reads or writes one row's value by row index.
 * allocate, resize and commitData manage the storage, and write and read serialize one row at a
 * time through data streams.
 */
package oracle.xdo.template.online.dms.dataset;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public abstract class TableColumn extends Column
{
  /**
   * Date-time pattern in SimpleDateFormat style, with a literal T separator and millisecond
   * precision.
   */
  protected final static String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
 
  public abstract TableColumn derive();
  public abstract void        commitData( int rowNo );
  public abstract void        intialize( int capacity );
  public abstract void        allocate( int count );
  public abstract void        resize( int rowNo, int count );
  public abstract boolean     isEmptyOrNull( int row );
  public abstract String      getString( int row );
  public abstract double      getDoubleValue( int row );
  public abstract int         getIntValue( int row );
  public abstract long        getLongValue( int row );
  public abstract Date        getDate( int row );
  public abstract Object      getValue( int row );
  public abstract int         hashCode( int row );
  public abstract void        setString( int row, String value );
  public abstract void        setDate( int row, Date value );
  public abstract void        setDoubleValue( int row, double value );
  public abstract void        setIntValue( int row, int value );
  public abstract void        setLongValue( int row, long value );
  public abstract void        setKeyIfNull( int row, int key );
  public abstract void        copyValue( int row, TableColumn source, int sourceRow );
  /**
   * Orders two rows of this column. LinkedTableColumn.compare relies on it, and
   * LinkedTableColumn.equals relies on the row-level equals.
   */
  public abstract int         compare( int row1, int row2 );
  public abstract void        write( DataOutputStream f, int rowNo ) throws IOException;
  public abstract void        read( DataInputStream f, int rowNo ) throws IOException;
  /**
   * Memory estimate for the given row count, next to the allocate and resize storage calls.
   */
  public abstract long        getMemory( int rowNo );
  public abstract void        printDiagnostics();
}
