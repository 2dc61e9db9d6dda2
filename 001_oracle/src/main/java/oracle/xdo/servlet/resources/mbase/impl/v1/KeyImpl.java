/*
 * Holds the values of a table's key columns in two parallel forms, typed objects and their string
 * encodings, both in the column order of the TableDefinition. The constructor parses the strings
 * it is given into objects, while set converts an object into its string. The strings alone drive
 * equality, hashing, printing and the byte encoding that getKeyBytes caches.
 */
package oracle.xdo.servlet.resources.mbase.impl.v1;

import java.io.IOException;
import java.util.Date;

import oracle.xdo.servlet.resources.mbase.Key;
import oracle.xdo.servlet.resources.mbase.RecordException;

/**
 * Represents a unique database key which is composed of multiple column
 * values, with their corresponding column names and types.
 */
public class KeyImpl implements Key {

  /**
   * Typed values indexed like the table's keyColumnNames; slots that are never set stay null.
   */
  protected Object[] m_values;
  protected int m_count = 0;
  protected TableDefinition m_table;
  /**
   * String forms used for comparison and encoding; an array passed to the constructor is stored as
   * given rather than copied into the new one.
   */
  protected String[] m_rawKeyValues;
  /**
   * Cached by getKeyBytes; set clears it so the next call encodes the key again.
   */
  protected byte[] m_keyBytes;

  public KeyImpl(TableDefinition table) {
    this(table, null);
  }

  public KeyImpl(TableDefinition table, String[] rawKeyValues) {
    m_table = table;

    // Both arrays are sized by the key column count, so a key built without raw values starts with
    // every slot null.
    int keyFieldLen = m_table.keyColumnNames.length;
    m_values = new Object[keyFieldLen];
    m_rawKeyValues = new String[keyFieldLen];

    if (rawKeyValues != null) {
      m_rawKeyValues = rawKeyValues;

      // construct the key objects
      for (int i = 0; i < m_rawKeyValues.length; i++) {
        if (m_rawKeyValues[i] != null) {
          m_values[i] = convertStringToObject(m_rawKeyValues[i],
                                              m_table.keyColumnTypes[i]);
        }
      }
    }

  }

  public void set(String fieldName, Object fieldValue) throws RecordException {
    // Names are upper-cased before lookup, so "id" and "ID" address the same column.
    fieldName = fieldName.toUpperCase();

    if (fieldValue == null) { throw new RecordException("Key value must not be null: "
                                                        + fieldName); }

    int idx = m_table.getKeyColumnIndex(fieldName);
    if (idx < 0) { throw new RecordException("Key field name does not exist: "
                                             + fieldName); }
    // The object and its string form change together, which keeps equals and getKeyBytes in step
    // with get.
    m_values[idx] = fieldValue;
    m_rawKeyValues[idx] =
        convertObjectToString(fieldValue, m_table.keyColumnTypes[idx]);
    m_keyBytes = null;
  }

  public Object get(String fieldName) throws RecordException {

    if (fieldName == null) { return null; }

    fieldName = fieldName.toUpperCase();

    int idx = m_table.getKeyColumnIndex(fieldName);
    if (idx < 0) { throw new RecordException("Column name does not exist: "
                                             + fieldName); }
    return m_values[idx];
  }

  public int getType(String fieldName) throws RecordException {
    fieldName = fieldName.toUpperCase();

    int idx = m_table.getKeyColumnIndex(fieldName);
    if (idx < 0) { throw new RecordException("Key field name does not exist: "
                                             + fieldName); }
    return m_table.keyColumnTypes[idx];
  }

  public String[] getFieldNames() {
    return m_table.keyColumnNames;
  }

  public Object[] getFieldValues() {
    return m_values;
  }

  public int[] getFieldTypes() {
    return m_table.keyColumnTypes;
  }

  public String[] getRawKeyValues() {
    return m_rawKeyValues;
  }

  public byte[] getKeyBytes() throws IOException {
    if (m_keyBytes == null) {
      m_keyBytes = PageUtils.createRowBytes(m_rawKeyValues);  
    }
    return m_keyBytes;
  }

  /**
   * Encodes by type code: a Date becomes its epoch milliseconds, so new Date(1000) gives "1000". A
   * value of the wrong class for its code raises RecordException, and an unknown code yields null.
   */
  protected String convertObjectToString(Object value,
                                         int type) throws RecordException {
    String result = null;
    try {
      switch (type) {
      case 2: // boolean
        result = ((Boolean) value).toString();
        break;
      case 3: // date
        result = "" + ((Date) value).getTime();
        break;
      case 4: // number
        result = ((Integer) value).toString();
        break;
      case 5: // string
        result = (String) value;
        break;
      }
    } catch (ClassCastException cce) {
      throw new RecordException("Record data type mismatch: " +
                                cce.getMessage());
    }
    return result;
  }

  /**
   * Reverses the encoding: "1000" with code 3 gives new Date(1000), and "42" with code 4 gives
   * Integer 42. A non-numeric string under code 4 throws NumberFormatException, and unknown codes
   * give null.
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
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof KeyImpl) {
      KeyImpl key = (KeyImpl) obj;
      // Keys are equal when their raw arrays have the same length and match position by position;
      // a null entry on this side gives false.
      if (m_rawKeyValues != null && key.m_rawKeyValues != null) {
        if (m_rawKeyValues.length == key.m_rawKeyValues.length) {
          for (int i = 0; i < m_rawKeyValues.length; i++) {
            if (m_rawKeyValues[i] == null || !m_rawKeyValues[i].equals(key.m_rawKeyValues[i])) {
              return false;
            }
          }

          // at this point, all of the column values matched each other independent of the key.
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Sums the hashes of the non-null raw strings, so keys that are equal hash alike whatever the
    // column order.
    int code = 0;
    for (int i = 0; i< m_rawKeyValues.length; i++) {
        if (m_rawKeyValues[i] != null) {
            code += m_rawKeyValues[i].hashCode();
        }
    }
    return (code);
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();

    sb.append ("[KEYS:");
    String[] rawKeyvalues = getRawKeyValues();
    if (rawKeyvalues != null && rawKeyvalues.length > 0) {
      for (int i = 0; i < rawKeyvalues.length; i++) {
        sb.append(rawKeyvalues[i]).append (";");
      }
    }
    sb.append ("]");

    return sb.toString();
  }
}
