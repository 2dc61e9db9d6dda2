/*
 * Writes LDIF files into a temporary folder, runs LDAPUserImport on them against the database, and
 * checks both the count importUser returns and the resulting fnd_user rows. The first test builds
 * its own DBC file for AppsContext; the others use RunCommand.DBC. Each test deletes its XX users
 * before importing, so a rerun after a failure starts without them. The connection is released at
 * the end of each test.
 */
package oracle.apps.fnd.oid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.cp.request.RunCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Directory entries of an LDIF file become users of the suite. */
public class LDAPUserImportTest
{
  /**
   * A fresh folder per test, removed afterwards, so both tests can create users.ldif and
   * import.log under the same names.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static void write(File f, String s) throws Exception
  {
    FileWriter w = new FileWriter(f);
    w.write(s);
    w.close();
  }

  @Test
  public void entriesBecomeUsersAndTakenNamesAreLinkedOnlyWhenAsked() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    // The connection settings AppsContext reads from this file.
    write(dbc, "APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    File ldif = tmp.newFile("users.ldif");
    // Two entries separated by a blank line. Only the first has a cn, the attribute named to the
    // importer, so the import returns 1 rather than 2.
    write(ldif, "dn: cn=xxldapa,cn=users,dc=example,dc=com\ncn: xxldapa\nmail: a@example.com\n"
                + "description: User A\norclGUID: GUID-A\n\n"
                + "dn: cn=nobody,cn=users,dc=example,dc=com\nsn: Nobody\n");
    AppsContext ctx = new AppsContext(dbc.getPath());
    Connection conn = ctx.getJDBCConnection();
    conn.createStatement().executeUpdate("delete from fnd_user where user_name = 'XXLDAPA'");
    FileOutputStream log = new FileOutputStream(new File(tmp.getRoot(), "import.log"));
    // The first argument is the batch size and the second the duplicate flag, F here.
    assertEquals(1, new LDAPUserImport(conn, ldif.getPath(), log, "cn").importUser(10, "F", false, "N"));
    ResultSet rs = conn.createStatement().executeQuery(
      "select description, email_address, user_guid from fnd_user where user_name = 'XXLDAPA'");
    assertTrue(rs.next());
    assertEquals("User A", rs.getString(1));
    assertEquals("a@example.com", rs.getString(2));
    assertEquals("GUID-A", rs.getString(3));
    // Exactly one row holds the name, so the import created a single user.
    assertFalse(rs.next());

    // The name is taken now: linked to the entry only with the duplicate flag.
    conn.createStatement().executeUpdate("update fnd_user set user_guid = null where user_name = 'XXLDAPA'");
    // With user_guid cleared the name exists but is unlinked: flag F skips the entry and returns
    // 0, and flag T links it and returns 1.
    assertEquals(0, new LDAPUserImport(conn, ldif.getPath(), log, "cn").importUser(10, "F", false, "N"));
    assertEquals(1, new LDAPUserImport(conn, ldif.getPath(), log, "cn").importUser(10, "T", false, "N"));
    log.close();
    conn.createStatement().executeUpdate("delete from fnd_user where user_name = 'XXLDAPA'");
    ctx.releaseJDBCConnection();
  }

  /** A batch size of 0 commits all the users at the end. */
  @Test
  public void batchSizeZeroImportsEveryEntry() throws Exception
  {
    File ldif = tmp.newFile("users.ldif");
    // No blank line follows the second entry, so it is ended by the end of the file and must still
    // be read.
    write(ldif, "dn: cn=xxldapb,dc=com\ncn: xxldapb\n\ndn: cn=xxldapc,dc=com\ncn: xxldapc\n");
    AppsContext ctx = new AppsContext(RunCommand.DBC);
    Connection conn = ctx.getJDBCConnection();
    conn.createStatement().executeUpdate("delete from fnd_user where user_name in ('XXLDAPB', 'XXLDAPC')");
    FileOutputStream log = new FileOutputStream(new File(tmp.getRoot(), "import.log"));
    // With batch size 0 both entries are still imported, and the count is 2.
    assertEquals(2, new LDAPUserImport(conn, ldif.getPath(), log, "cn").importUser(0, "F", false, "N"));
    log.close();
    conn.createStatement().executeUpdate("delete from fnd_user where user_name in ('XXLDAPB', 'XXLDAPC')");
    ctx.releaseJDBCConnection();
  }

  /** A missing LDIF file fails the import rather than importing no one. */
  @Test(expected = java.io.FileNotFoundException.class)
  public void aMissingLdifFileFailsTheImport() throws Exception
  {
    AppsContext ctx = new AppsContext(RunCommand.DBC);
    FileOutputStream log = new FileOutputStream(new File(tmp.getRoot(), "import.log"));
    try
    {
      // The LDIF file is never created, and the FileNotFoundException passes through the finally
      // block to satisfy the expected exception.
      new LDAPUserImport(ctx.getJDBCConnection(), new File(tmp.getRoot(), "none.ldif").getPath(), log, "cn")
        .importUser(10, "F", false, "N");
    }
    finally
    {
      log.close();
      ctx.releaseJDBCConnection();
    }
  }
}
