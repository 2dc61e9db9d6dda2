package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Map;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Internal class which is used to abstract away the details of a SQL statement.
 * It parses application bind variables from the supplied SQL statements
 * and creates the JDBC PreparedStatement.
 */
class SQLStatement
{
  public static final String RCS_ID="$Header: SQLStatement.java 120.1.12010000.1 2008/07/25 08:08:53 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");


  /**
   * This constructor parses the bind variables out of the supplied sql
   * statement and keeps them in the order they were found.
   */
  SQLStatement(String sql) throws BindVariableFormatException
  {
    this.originalSQL = sql;
    ArrayList bindVars = new ArrayList();
    // The returned text is what gets prepared, and bindVars is filled in the order the variables
    // occur. That order is what ties each variable to its JDBC parameter index below.
    this.sql = BindVariable.parseBindVariables(sql, bindVars);
    this.bindVariables = (BindVariable[])bindVars.toArray(new BindVariable[0]);
  }

  public String getOriginalSQL()
  {
    return originalSQL;
  }

  /* Get the SQL statement with the bind variables parsed out */
  public String getSQL()
  {
    return sql;
  }

  /* Get the bind variables in the SQL statement */
  public BindVariable[] getBindVariables()
  {
    return bindVariables;
  }

  /* Set the bind variable values in JDBC prepared statement */
  public void setBindValues(PreparedStatement preparedStatement) throws SQLException
  {
    // A null statement is ignored silently rather than reported.
    if (preparedStatement != null)
    {
      for (int i = 0; i < bindVariables.length; i++)
      {
        String bindVal = bindVariables[i].getValue();
        // JDBC parameter indexes start at 1, so the i-th variable binds to i+1. Every value is
        // bound as a string.
        preparedStatement.setString(i+1, bindVal);
      }
    }
  }

  /** Pulls out the bind values from the given map and "sets" them.
   * This method assumes that the map has key/value pairs where the
   * value is an instance of oracle.apps.fnd.flexj.BindVariable with
   * its value set.
   */
  public void setBindValues(Map map)
  {
    for (int i = 0; i < bindVariables.length; i++)
    {
      // Entries are looked up by this statement's own BindVariable objects. If the map has no
      // entry, the next line throws NullPointerException.
      BindVariable bindVariable = (BindVariable)map.get(bindVariables[i]);
      String bindVal = bindVariable.getValue();
      bindVariables[i].setValue(bindVal);
    }
  }

  /* Create a JDBC prepared statement so user can pass into a JDBC query */
  public PreparedStatement createPreparedStatement(Connection connection) throws SQLException
  {
    PreparedStatement preparedStatement = null;
    // With a null connection this returns null instead of throwing.
    if (connection != null)
    {
      preparedStatement = connection.prepareStatement(this.sql);
    }
    return preparedStatement;
  }

  // Instance variables
  private String sql;
  private String originalSQL;
  private BindVariable[] bindVariables;
}
