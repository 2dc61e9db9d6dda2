/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public interface RowSet extends RowSetIterator
{
  void executeQuery();

  void setWhereClauseParam(int index, Object value);

  void setWhereClauseParams(Object[] values);

  void setNamedWhereClauseParam(String name, Object value);

  ViewObject getViewObject();

  RowSet[] getDetailRowSets();

  RowSetIterator[] getRowSetIterators();

  void closeRowSet();

  boolean isExecuted();
}
