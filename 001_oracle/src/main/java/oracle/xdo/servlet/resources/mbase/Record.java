/*
 * A row of a metadata-base table: key and column values with their type codes, readable as raw
 * strings and encodable as bytes.
 */
package oracle.xdo.servlet.resources.mbase;

import java.io.IOException;

/**
 * A record of a table of the metadata base.
 */
public interface Record
{
  public String[] getRawKeyValues();

  public Object get(String columnName) throws RecordException;

  public String[] getColumnNames();

  public int getType(String columnName) throws RecordException;

  public Object[] getColumnValues();

  public int[] getColumnTypes();

  public String[] getRawColumnValues();

  public void set(String columnName, Object value) throws RecordException;

  public void setKey(Key key);

  /**
   * The key bytes and column bytes are the two parts PageUtils.createRecordBytes writes after its
   * header of next, prev and key length.
   */
  public byte[] getKeyBytes() throws IOException;

  public byte[] getColBytes() throws IOException;

  public byte[] getBytes() throws IOException;

  public int getDataLength() throws IOException;

  public int getRecordLength() throws IOException;

  /**
   * next and prev are short links that createRecordBytes writes at the start of the encoded
   * record.
   */
  public short getNext();

  public short getPrev();

  public void setNext(short next);

  public void setPrev(short prev);

  public String getTableName();

  public Key getKey();
}
