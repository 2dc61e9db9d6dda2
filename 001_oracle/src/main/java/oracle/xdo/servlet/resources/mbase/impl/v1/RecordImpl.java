/*
 * Holds one table row as a key part, delegated to KeyImpl, plus column values kept as typed
 * objects and, when supplied, as their string encodings. PageUtils turns the string arrays into
 * byte forms, and the data and record lengths derived from those bytes are cached after the first
 * call. Name lookups try the data columns first and fall back to the key. The next and prev fields
 * carry link positions that callers set.
 */
package oracle.xdo.servlet.resources.mbase.impl.v1;

import java.io.IOException;
import java.util.Date;

import oracle.xdo.servlet.resources.mbase.Key;
import oracle.xdo.servlet.resources.mbase.Record;
import oracle.xdo.servlet.resources.mbase.RecordException;

/**
 * Represents a database record which contains an unique set of keys (field
 * names and values) and also associated column data (field names and values).
 * The keys are uniquely combined to uniquely identify this record in the table.
 */
public class RecordImpl implements Record {
  /**
   * Left null by the table-only constructor, so setKey must run before getKeyBytes,
   * getRawKeyValues, getRecordLength or toString, which read it without a check.
   */
  protected KeyImpl m_key;

  protected String[] m_rawColumnValues;
  protected Object[] m_values;

  protected byte[] m_columnBytes;
  /**
   * Cached lengths where zero means not yet computed, so a computed length of zero is worked out
   * again on each call.
   */
  protected int m_dataLen;
  protected int m_recordLen;
  
  protected short m_next;
  protected short m_prev;
  protected short m_curr;
  
  protected TableDefinition m_table;

  public RecordImpl(TableDefinition table) {
    m_table = table;

    m_values = new Object[m_table.getColumnCount()];
  }

  public RecordImpl(TableDefinition table, String[] rawKeyValues, String[] rawColumnValues) {
    this(table, rawKeyValues, rawColumnValues, -1);
  }
 
  /**
   * A recordLen of zero or less leaves the length to be computed on demand; a positive value is
   * returned as is by getRecordLength.
   */
  public RecordImpl(TableDefinition table, String[] rawKeyValues, String[] rawColumnValues, int recordLen) {
    m_table = table;

    // construct the key objects
    m_key = new KeyImpl(table, rawKeyValues);

    m_rawColumnValues = rawColumnValues;
    m_values = new Object[m_table.getColumnCount()];

    if (recordLen > 0) {
      m_recordLen = recordLen;
    }
    
    if (m_rawColumnValues != null) {
      // Only the supplied raw values are parsed, each by its column's type code; columns past the
      // end of the array, or given as null, stay null.
      for (int i = 0; i < m_rawColumnValues.length; i++) {
        if (m_rawColumnValues[i] != null) {
          m_values[i] = convertStringToObject(m_rawColumnValues[i],
                                              m_table.columnTypes[i]);
        }
      }
    }
  }

  public String[] getRawKeyValues() {
    return m_key.getRawKeyValues();
  }
 
  public Object get(String columnName) throws RecordException {

    if (columnName == null) {
      return null;
    }
    
    // Upper-casing matches the name lookups in KeyImpl, so a key column can be read here under any
    // letter case.
    columnName = columnName.toUpperCase();

    // if the column is actually a key value, look for it there.
    int idx = m_table.getColumnIndex(columnName);
    // A name that is not a data column is tried as a key column; if it is neither, KeyImpl throws
    // RecordException.
    if (idx < 0) { return m_key.get(columnName); }
    return m_values[idx];
  }

  public String[] getColumnNames() {
    return m_table.columnNames;
  }
  
  public int getType(String columnName) throws RecordException {
    columnName = columnName.toUpperCase();

    int idx = m_table.getColumnIndex(columnName);
    if (idx < 0) { throw new RecordException("Key field name does not exist: "
                                             + columnName); }
    return m_table.columnTypes[idx];
  }
 
  public Object[] getColumnValues() {
    return m_values;
  }

  public int[] getColumnTypes() {
    return m_table.columnTypes;
  }
  
  public String[] getRawColumnValues() {
    return m_rawColumnValues;
  }

  public void set(String columnName, Object value) throws RecordException {
    columnName = columnName.toUpperCase();

    if (value == null) { throw new RecordException("Key value must not be null: "
                                                        + columnName); }

    int idx = m_table.getColumnIndex(columnName);
    if (idx < 0) { throw new RecordException("Key field name does not exist: "
                                             + columnName); }
    // Only the object value changes: the raw string and the cached column bytes stay as they were.
    // Key columns cannot be set here because only data column indexes are accepted.
    m_values[idx] = value;
  }
  
  public void setKey(Key key) {
    m_key = (KeyImpl) key;
  }
  
  public byte[] getKeyBytes() throws IOException {
    return m_key.getKeyBytes();
  }
  
  public byte[] getColBytes() throws IOException {
    // Encoded once from the raw strings and reused on later calls.
    if (m_columnBytes == null) {
      m_columnBytes = PageUtils.createRowBytes(m_rawColumnValues);
    }
    return m_columnBytes;
  }

  public byte[] getBytes() throws IOException {
    return PageUtils.createRecordBytes(this);
  }
  
  public int getDataLength() throws IOException {
    if (m_dataLen > 0) {
      return m_dataLen;
    }
    
    m_dataLen = getColBytes().length; 
    return m_dataLen;
  }
  
  /**
   * Return the length of the record in bytes, including its header (which is
   * 8 bytes), encoded key values and encoded column values.
   */
  public int getRecordLength() throws IOException {
    if (m_recordLen > 0) {
      return m_recordLen;
    }
    
    // length of the key bytes + length of the column bytes + length of the record header
    m_recordLen = (m_key.getKeyBytes().length + getColBytes().length + 8);
    return m_recordLen;
  }
  
  public short getNext() {
    return m_next;
  }
  
  public short getPrev() {
    return m_prev;
  }
  
  public void setNext(short next) {
    m_next = next;
  }
  
  public void setPrev(short prev) {
    m_prev = prev;
  }

  public String getTableName() {
    return m_table == null ? null : m_table.name;
  }
  
  public Key getKey() {
    return m_key;
  }

  /**
   * Uses the same type codes and parsing as KeyImpl: 2 boolean, 3 epoch milliseconds, 4 integer, 5
   * string, and anything else null.
   */
  protected Object convertStringToObject(String rawValue, int type) {
    Object result = null;
    switch (type) {
    case 2: // boolean
      result = Boolean.valueOf(rawValue);
      break;
    case 3: // date
      result = new Date(Long.parseLong(rawValue));
      break;
    case 4: // number
      result = new Integer(rawValue);
      break;
    case 5: // string
      result = rawValue;
      break;
    }
    return result;
  }
 
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer(300);

    sb.append ("[KEYS:");
    String[] rawKeyvalues = m_key.getRawKeyValues();
    if (rawKeyvalues != null && rawKeyvalues.length > 0) {
      for (int i = 0; i < rawKeyvalues.length; i++) {
        sb.append(rawKeyvalues[i]).append (";");
      }
    }
    sb.append ("]");

    sb.append ("[COLUMNS:");
    // With 4 table columns and 2 raw values, the first two columns print from the strings and the
    // last two from the objects; with no raw values, all columns print from the objects.
    if (m_rawColumnValues != null && m_rawColumnValues.length > 0) {
      for (int i = 0; i < m_rawColumnValues.length; i++) {
        sb.append(m_table.columnNames[i]).append ("=").append (m_rawColumnValues[i]).append (";");
      }

      // the table definition may have more columns than the raw values;
      // show the remaining columns from the object values.
      if (m_table.getColumnCount() > m_rawColumnValues.length) {
        for (int i = m_rawColumnValues.length; i < m_table.getColumnCount(); i++) {
          sb.append(m_table.columnNames[i]).append ("=").append (m_values[i]).append (";");
        }        
      }
    }
    else if (m_values != null && m_values.length > 0) {
      for (int i = 0; i < m_values.length; i++) {
        sb.append(m_table.columnNames[i]).append ("=").append (m_values[i]).append (";");
      }      
    }
    sb.append ("]");

    sb.append ("[NEXT:");
    sb.append (m_next);
    sb.append ("]");

    return sb.toString();
  }
}
