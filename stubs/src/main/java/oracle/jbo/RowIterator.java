/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public interface RowIterator
{
  Row first();

  Row next();

  Row last();

  Row previous();

  boolean hasNext();

  void reset();

  int getRowCount();

  int getFetchedRowCount();

  Row getCurrentRow();

  boolean setCurrentRow(Row row);

  Row createRow();

  void insertRow(Row row);

  void insertRowAtRangeIndex(int index, Row row);

  void removeCurrentRow();

  Row getRowAtRangeIndex(int index);

  Row[] getAllRowsInRange();

  int getRowCountInRange();

  int getRangeSize();

  int setRangeSize(int size);

  int getRangeStart();

  int setRangeStart(int start);

  Row[] findByKey(Key key, int maxRows);

  Row getRow(Key key);

  Row[] getFilteredRows(String attrName, Object value);

  Row getFirstFilteredRow(String attrName, Object value);
}
