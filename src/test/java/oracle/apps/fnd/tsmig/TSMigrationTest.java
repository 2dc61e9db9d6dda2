/*
 * Runs TSMigration against the database with a log file in a temporary folder, then checks either
 * the log text or the tables. One test runs once with nothing to migrate, then again while another
 * connection carries the migration's application name. The other test queues five commands for a
 * table with a LONG column and checks their status, the text and that the staging table is gone.
 */
package oracle.apps.fnd.tsmig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import oracle.jdbc.OracleDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The LONG column migration finds its work in the commands table, runs once at a time, and moves
 * a queued table: its long text goes to a staging table, the column is dropped, the table moved
 * and the column added back, and the text copied back.
 */
public class TSMigrationTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The log file named here is read back whole as UTF-8 once the run returns.
   */
  private String run(String name) throws Exception
  {
    File log = new File(tmp.getRoot(), name);
    new TSMigration().startMigration(new String[] { "XX_TSMIG_TEST", "xdo", "xdo", "localhost:5432:xdo",
                                                    log.getPath(), "" });
    return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void runsWhenNoOtherMigrationIsInProgress() throws Exception
  {
    String out = run("first.log");
    assertTrue(out, out.contains("No tables were found to be migrated"));

    // A second connection with the ApplicationName TS_MIGRATE_LONGS stays open during the next
    // run, which must then report a migration already in progress.
    Properties p = new Properties();
    p.put("user", "xdo");
    p.put("password", "xdo");
    p.put("ApplicationName", "TS_MIGRATE_LONGS");
    Connection other = new OracleDriver().connect("jdbc:oracle:thin:@localhost:5432:xdo", p);
    try
    {
      out = run("second.log");
      assertTrue(out, out.contains("already in progress"));
    }
    finally
    {
      // Closed in finally so that a failed assertion leaves no connection open to block later
      // runs.
      other.close();
    }
  }

  @Test
  public void movesAQueuedLongTableAndKeepsItsText() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    Statement st = conn.createStatement();
    try
    {
      // Drops both tables first, so a run that stopped before its finally leaves nothing in the
      // way.
      st.execute("DROP TABLE IF EXISTS xx_tsmig_notes_stg");
      st.execute("DROP TABLE IF EXISTS xx_tsmig_notes");
      // A LONG body column, the kind of column the command lines move through the staging table.
      st.execute("CREATE TABLE xx_tsmig_notes (id numeric PRIMARY KEY, body long)");
      st.execute("INSERT INTO xx_tsmig_notes VALUES (1, 'first note'), (2, 'second note')");
      st.execute("DELETE FROM fnd_ts_mig_cmds WHERE object_name = 'XX_TSMIG_NOTES'");
      // Line numbers 99501 to 99505 give the order: copy to the staging table, drop the column,
      // move the table to pg_default, add the column back, and copy the text back.
      st.execute("INSERT INTO fnd_ts_mig_cmds (lineno, owner, object_name, object_type, subobject_type,"
                 + " migration_cmd) VALUES"
                 + " (99501, 'PUBLIC', 'XX_TSMIG_NOTES', 'LONG_TABLE', 'COPY_TO_STAGE', 'XX_TSMIG_NOTES_STG'),"
                 + " (99502, 'PUBLIC', 'XX_TSMIG_NOTES', 'LONG_TABLE', 'DROP', 'ALTER TABLE public.xx_tsmig_notes DROP COLUMN body'),"
                 + " (99503, 'PUBLIC', 'XX_TSMIG_NOTES', 'LONG_TABLE', 'ALTER', 'ALTER TABLE public.xx_tsmig_notes SET TABLESPACE pg_default'),"
                 + " (99504, 'PUBLIC', 'XX_TSMIG_NOTES', 'LONG_TABLE', 'ADD', 'ALTER TABLE public.xx_tsmig_notes ADD body long'),"
                 + " (99505, 'PUBLIC', 'XX_TSMIG_NOTES', 'LONG_TABLE', 'COPY_FROM_STAGE', 'XX_TSMIG_NOTES_STG')");

      // Called with owner PUBLIC, the owner the command rows carry.
      TSMigration.main(new String[] { "PUBLIC", "xdo", "xdo", "localhost:5432:xdo",
                                      new File(tmp.getRoot(), "tsmig.log").getPath(), "" });

      ResultSet rs = st.executeQuery("SELECT count(*) FROM fnd_ts_mig_cmds WHERE object_name = 'XX_TSMIG_NOTES'"
                                     + " AND migration_status = 'SUCCESS'");
      rs.next();
      // All five command rows must end with status SUCCESS.
      assertEquals(5, rs.getInt(1));
      // Both texts must be back, in id order.
      rs = st.executeQuery("SELECT id, body FROM xx_tsmig_notes ORDER BY id");
      assertTrue(rs.next());
      assertEquals("first note", rs.getString(2));
      assertTrue(rs.next());
      assertEquals("second note", rs.getString(2));
      // The staging table must be gone afterwards.
      rs = st.executeQuery("SELECT 1 FROM dba_tables WHERE table_name = 'XX_TSMIG_NOTES_STG'");
      assertFalse("the staging table is left", rs.next());
    }
    finally
    {
      st.execute("DELETE FROM fnd_ts_mig_cmds WHERE object_name = 'XX_TSMIG_NOTES'");
      st.execute("DROP TABLE IF EXISTS xx_tsmig_notes_stg");
      st.execute("DROP TABLE IF EXISTS xx_tsmig_notes");
      conn.close();
    }
  }
}
