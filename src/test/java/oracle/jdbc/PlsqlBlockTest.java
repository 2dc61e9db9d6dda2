/*
 * Runs anonymous procedural blocks through this package's driver against the PostgreSQL database
 * on port 5432. The tests check how positional and named binds map to parameter indexes and that
 * values set in a block stay on the connection's session. They also check that a failed block
 * leaves an open transaction usable, and the exact text PlsqlBlock.translate produces.
 */
package oracle.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/** Anonymous blocks of the maker's language run on PostgreSQL through the JDBC stand-in. */
public class PlsqlBlockTest
{
  private static Connection connect() throws SQLException
  {
    Properties p = new Properties();
    p.put("user", "xdo");
    p.put("password", "xdo");
    return new OracleDriver().connect("jdbc:oracle:thin:@localhost:5432:xdo", p);
  }

  @Test
  public void blockSetsAndReturnsBinds() throws Exception
  {
    Connection c = connect();
    try
    {
      // Binds are numbered by first appearance, named ones included: :1 is 1, :2 is 2, :uid is 3,
      // :3 is 4, :4 is 5 and :5 is 6. So index 4 gets n = 21 * 2 = 42, and index 5 gets the user
      // id 7 set through :uid.
      CallableStatement cs = c.prepareCall(
        "DECLARE n NUMBER := :1 * 2; BEGIN :2 := fnd_global.user_id; "
        + "fnd_global.apps_initialize(:uid, 20, 0); :3 := n; :4 := fnd_global.user_id; "
        + "IF sysdate IS NULL THEN :5 := 'x'; END IF; END;");
      cs.setInt(1, 21);
      cs.registerOutParameter(2, Types.INTEGER);
      cs.setInt(3, 7); // the third distinct bind is :uid
      cs.registerOutParameter(4, Types.NUMERIC);
      cs.registerOutParameter(5, Types.INTEGER);
      cs.registerOutParameter(6, Types.VARCHAR);
      cs.execute();
      assertEquals(-1, cs.getInt(2));
      assertEquals(42, cs.getInt(4));
      assertEquals(7, cs.getInt(5));
      // sysdate is never null, so the IF branch never assigns index 6, and it reads back as SQL
      // NULL.
      assertNull(cs.getString(6));
      assertTrue(cs.wasNull());
      // The session keeps what the block set.
      cs = c.prepareCall("begin :1 := fnd_global.user_id; end;");
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.execute();
      assertEquals("7", cs.getString(1));
    }
    finally
    {
      c.close();
    }
  }

  @Test
  public void failingBlockLeavesTheTransactionUsable() throws Exception
  {
    Connection c = connect();
    try
    {
      // With auto-commit off, PostgreSQL keeps a transaction aborted after an error and refuses
      // later statements until a rollback, so the next call shows that the failure was contained.
      c.setAutoCommit(false);
      try
      {
        c.prepareCall("begin no_such_package.run(:1); end;").execute();
        fail("an unknown procedure ran");
      }
      catch (SQLException e)
      {
        assertTrue(e.getMessage(), e.getMessage().contains("no_such_package"));
      }
      CallableStatement cs = c.prepareCall("begin :1 := 'ok'; end;");
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.execute();
      assertEquals("ok", cs.getString(1));
    }
    finally
    {
      c.close();
    }
  }

  @Test
  public void translationTurnsCallsAndNamesIntoPostgres()
  {
    List<String> names = new ArrayList<String>();
    // Each bind becomes bindN in order of first use (a, b, c), and its name is added to names. A
    // call with a map entry gets its assignment target appended as a last argument, so :c becomes
    // bind3 in CALL pkg.proc(1, bind1, bind3). The semicolon inside 'x;y' shows that quoted text
    // is not split into statements.
    String body = PlsqlBlock.translate(
      "declare d date; begin pkg.proc(:a, 'x;y'); pkg.f; d := SYSDATE; :b := nvl(:a, 1); :c := pkg.proc(1, :a); select 1 into :b from dual; commit; end;",
      names, Collections.singletonMap("pkg.proc", "p"));
    assertEquals("declare d timestamp; begin CALL pkg.proc(bind1, 'x;y'); PERFORM pkg.f(); "
                 + "d := localtimestamp; bind2 := coalesce(bind1, 1); CALL pkg.proc(1, bind1, bind3); "
                 + "select 1 into STRICT bind2 from dual; "
                 + "NULL; end;", body);
    assertEquals("[a, b, c]", names.toString());
    // A forward GOTO leaves a block that ends at its label.
    assertEquals("begin <<done>> BEGIN begin x := 1; exception when others then EXIT done; end; "
                 + "y := 2; END; null; end;",
                 PlsqlBlock.translate("begin begin x := 1; exception when others then goto done; end; "
                                      + "y := 2; <<done>> null; end;", names,
                                      Collections.<String, String>emptyMap()));
  }
}
