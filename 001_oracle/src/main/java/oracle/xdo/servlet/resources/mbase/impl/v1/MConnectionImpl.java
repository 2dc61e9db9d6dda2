/*
 * Routes each table operation to the Pager stored under that table's name in a map supplied by the
 * creator. Queries, inserts, updates, deletes, existence checks and analysis each reduce to one
 * map lookup followed by a Pager call. For a table name with no Pager, writes do nothing, queries
 * return an empty array and checks return false, with no error raised.
 */
package oracle.xdo.servlet.resources.mbase.impl.v1;

import java.io.IOException;
import java.util.HashMap;

import oracle.xdo.servlet.resources.mbase.Key;
import oracle.xdo.servlet.resources.mbase.MConnection;
import oracle.xdo.servlet.resources.mbase.Record;
import oracle.xdo.servlet.resources.mbase.RecordMatcher;

public class MConnectionImpl implements MConnection {
  /**
   * Keyed by table name and kept by reference, so Pagers the creator adds or removes later are
   * seen here.
   */
  protected HashMap m_pagers;

  protected MConnectionImpl(HashMap pagers) {
    m_pagers = pagers;
  }

  /**
   * Nothing to commit; this implementation does nothing.
   */
  public void commit() {
  }

  public Record[] query(RecordMatcher matcher) throws IOException {
    if (matcher != null) {
      Pager pager = (Pager) m_pagers.get(matcher.getTableName());
      if (pager != null) {
        return pager.query(matcher);
      }
    }
    return new Record[0];
  }

  public void delete(String tableName, Key key) throws IOException {
    Pager pager = (Pager) m_pagers.get(tableName);
    if (pager != null) {
      pager.delete(key);
    }
  }

  public void delete(RecordMatcher matcher) throws IOException {
    if (matcher != null) {
        Pager pager = (Pager) m_pagers.get(matcher.getTableName());
        if (pager != null) {
          pager.delete(matcher);
        }
    }
  }

  /**
   * The query and matcher-based delete methods tolerate a null matcher, but insert, update and
   * exists(Record) call getTableName on the record directly.
   */
  public void insert(Record record) throws IOException {
    Pager pager = (Pager) m_pagers.get(record.getTableName());
    if (pager != null) {
      pager.create(record);
    }
  }

  public void update(Record record) throws IOException {
    Pager pager = (Pager) m_pagers.get(record.getTableName());
    if (pager != null) {
      pager.update(record);
    }
  }

  /**
   * Runs the pager's analysis on the given table.
   */
  public boolean analyze(String tableName) throws IOException {
  	Pager pager = (Pager) m_pagers.get(tableName);
  	return pager != null && pager.analyze();
  }
  
  public boolean exists(String tableName, Key key) throws IOException {
    Pager pager = (Pager) m_pagers.get(tableName);
    return (pager != null && pager.recordExists(key));
  }

  public boolean exists(Record record) throws IOException {
    Pager pager = (Pager) m_pagers.get(record.getTableName());
    return (pager != null && pager.recordExists(record));
  }

}
