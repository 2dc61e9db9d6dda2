/*
 * Selects records of one table whose value in a single column equals any of a list of candidate
 * values, and exposes the table, column and candidate list through getters.
 */
package oracle.xdo.servlet.resources.mbase;

import java.io.IOException;

/**
 * Simple record matcher for queries
 */
public class RecordQuery implements RecordMatcher {
  protected String m_tableName;
  protected String m_columnName;
  protected Object[] m_values;
  
  public RecordQuery(String tableName, String columnName, Object[] values) {
    m_tableName = tableName;
    m_columnName = columnName;
    m_values = values;
  }
  
  public String getTableName() {
    return m_tableName;
  }

  public boolean match(Record record) throws IOException {
    // if no column names or values are specified, match anything
    if (m_columnName == null || m_values == null || m_values.length == 0) {
      return true;
    }
       
    try {
      // A record matches when its column value equals any non-null candidate: for candidates {"A",
      // null, "B"} a value "B" matches, but a null value never does because null candidates are
      // skipped. Equality is type-sensitive, so Integer 5 does not match Long 5.
      Object value = record.get(m_columnName);
      for (int i = 0; i < m_values.length; i++) {
        if (m_values[i] != null) {
          if (m_values[i].equals(value)) {
            return true;
          }
        }
      }
      return false;
    }
    catch (RecordException re) {
      throw re;
    }
  }

  public String getIndexColumnName() {
    return m_columnName;
  }

  public Object[] getIndexColumnValues() {
    return m_values;
  }
}
