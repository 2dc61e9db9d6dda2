package oracle.xdo.servlet.resources.mbase;

import java.io.IOException;

/**
 * Selects the records of one table of the metadata base.
 */
public interface RecordMatcher
{
  public String getTableName();

  public boolean match(Record record) throws IOException;

  public String getIndexColumnName();

  public Object[] getIndexColumnValues();
}
