package oracle.apps.fnd.tsmig;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Properties;

import oracle.jdbc.OracleDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The LONG column migration finds its work in the commands table, and runs once at a time. */
public class TSMigrationTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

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
      other.close();
    }
  }
}
