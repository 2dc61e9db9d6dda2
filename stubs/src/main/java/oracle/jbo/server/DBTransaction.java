/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Statement;

import oracle.jbo.Key;
import oracle.jbo.Transaction;

public interface DBTransaction extends Transaction
{
  CallableStatement createCallableStatement(String sql, int noRowsPrefetch);

  PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch);

  Statement createStatement(int noRowsPrefetch);

  EntityImpl findByPrimaryKey(String entityDefName, Key key);

  void postChanges();

  oracle.jbo.ViewObject createViewObjectFromQueryStmt(String query);
}
