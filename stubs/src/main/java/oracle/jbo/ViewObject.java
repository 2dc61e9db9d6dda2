/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

/**
 * A view object as the project uses it: a row set with its query and clauses, attribute
 * definitions, iterators, criteria and variables.
 */
public interface ViewObject extends RowSet
{
  String getName();

  String getFullName();

  String getDefName();

  String getQuery();

  void setQuery(String query);

  String getWhereClause();

  void setWhereClause(String where);

  void setOrderByClause(String orderBy);

  void addWhereClause(String where);

  Object[] getWhereClauseParams();

  int getMaxFetchSize();

  void setMaxFetchSize(int size);

  void clearCache();

  void remove();

  int getAttributeCount();

  AttributeDef getAttributeDef(int index);

  AttributeDef[] getAttributeDefs();

  AttributeDef findAttributeDef(String name);

  boolean isPreparedForExecution();

  void setPreparedForExecution(boolean prepared);

  RowSet getRowSet();

  RowSetIterator createRowSetIterator(String name);

  RowSetIterator findRowSetIterator(String name);

  String[] getViewLinkNames();

  ViewCriteriaManager getViewCriteriaManager();

  ViewCriteria createViewCriteria();

  void applyViewCriteria(ViewCriteria criteria);

  VariableManager ensureVariableManager();

  Key createKey(AttributeList values);

  void removeNamedWhereClauseParam(String name);

  int getAttributeIndexOf(String name);
}
