package oracle.xdo.dataengine.queryparser;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * A query parsed with its metadata read from PostgreSQL (started by .ci/db): the false condition
 * that reads the columns is not left in the query the builder then returns.
 */
public class QueryBuilderTest
{
  @Test
  public void metadataLeavesFinalQueryUnfiltered() throws Exception
  {
    Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/xdo", "xdo", "xdo");
    try
    {
      QueryBuilder qb = new QueryBuilder(c, "select last_name from employees where salary > 15000", true);
      qb.parse();
      ResultSet rs = c.createStatement().executeQuery(qb.getFinalQuery() + " order by employee_id");
      StringBuilder names = new StringBuilder();
      while (rs.next())
        names.append(rs.getString(1)).append(' ');
      assertEquals(qb.getFinalQuery(), "King Kochhar ", names.toString());
    }
    finally
    {
      c.close();
    }
  }
}
