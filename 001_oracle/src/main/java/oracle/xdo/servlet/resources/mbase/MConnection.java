/*
 * Reads metadata-base records through a RecordMatcher, which names the table, and changes them by
 * key, by matcher or by whole record. commit, insert and update take no table name.
 */
package oracle.xdo.servlet.resources.mbase;

import java.io.IOException;

/**
 * A connection to the metadata base: queries and changes of its records.
 */
public interface MConnection
{
  public void commit();

  public Record[] query(RecordMatcher matcher) throws IOException;

  public void delete(String tableName, Key key) throws IOException;

  public void delete(RecordMatcher matcher) throws IOException;

  public void insert(Record record) throws IOException;

  public void update(Record record) throws IOException;

  public boolean analyze(String tableName) throws IOException;

  public boolean exists(String tableName, Key key) throws IOException;

  public boolean exists(Record record) throws IOException;
}
