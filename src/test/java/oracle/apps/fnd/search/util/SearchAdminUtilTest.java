/*
 * Seeds a searchable object, its definition, a function of the same name and a menu entry for that
 * function through a direct JDBC connection. It then calls SearchAdminUtil.delete with the
 * object's name and counts what remains in each table. The temporary DBC file, named through
 * JTFDBCFILE, gives the utility the same database.
 */
package oracle.apps.fnd.search.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import oracle.jdbc.OracleDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Deleting a searchable object removes its metadata, its function and the menu entries. */
public class SearchAdminUtilTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Returns the first column of the first row, which suits the single-row count queries below.
   */
  private static int count(Statement st, String sql) throws Exception
  {
    ResultSet rs = st.executeQuery(sql);
    rs.next();
    return rs.getInt(1);
  }

  @Test
  public void deleteRemovesTheObjectsMetadata() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    w.close();
    System.setProperty("JTFDBCFILE", dbc.getPath());
    Properties p = new Properties();
    p.put("user", "xdo");
    p.put("password", "xdo");
    Connection conn = new OracleDriver().connect("jdbc:oracle:thin:@localhost:5432:xdo", p);
    Statement st = conn.createStatement();
    // Clears rows an earlier run may have left, so the inserts below do not collide with them.
    st.executeUpdate("delete from fnd_objects where object_id = 99001");
    st.executeUpdate("delete from fnd_form_functions where function_id = 99002");
    st.executeUpdate("delete from fnd_menu_entries where function_id = 99002");
    st.executeUpdate("insert into fnd_objects (object_id, obj_name, irep_object_type)"
                     + " values (99001, 'XX_TEST_SEARCH_OBJ', 'BIZOBJECT')");
    // These inserts give values by position, so they depend on each table's column order.
    st.executeUpdate("insert into fnd_object_definitions values (99001, '1')");
    st.executeUpdate("insert into fnd_form_functions values (99002, 'XX_TEST_SEARCH_OBJ')");
    // Menu 1, entry 1, points at function 99002.
    st.executeUpdate("insert into fnd_menu_entries values (1, 1, 99002)");

    // delete is given only the name. The four counts check that it reached the object, its
    // definition, the function and the menu entry.
    new SearchAdminUtil().delete("XX_TEST_SEARCH_OBJ");
    assertEquals(0, count(st, "select count(*) from fnd_objects where object_id = 99001"));
    assertEquals(0, count(st, "select count(*) from fnd_object_definitions where object_id = 99001"));
    assertEquals(0, count(st, "select count(*) from fnd_form_functions where function_id = 99002"));
    assertEquals(0, count(st, "select count(*) from fnd_menu_entries where function_id = 99002"));
    // An object that is not there leaves everything as it is.
    new SearchAdminUtil().delete("XX_NO_SUCH_SEARCH_OBJ");
    conn.close();
  }
}
