/*
 * Checks that AppsLog, configured only through AFLOG_* system properties, writes each record to
 * the file named by AFLOG_FILENAME as its own line, ending in the module, a colon and the message.
 * The properties are set before the AppsLog is created. They are cleared in finally, with the
 * file, so later tests in the same JVM do not inherit them.
 */
package oracle.apps.fnd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * The log file named by AFLOG_FILENAME (as LDAPUserImport's -l and the service controller's
 * -Dlogfile set it) holds one line per record.
 */
public class AppsLogFileTest
{
  @Test
  public void eachRecordIsALineOfTheLogFile() throws Exception
  {
    // createTempFile only reserves a unique path; deleting it at once means any line read later
    // was written by the logger, not left there beforehand.
    File file = File.createTempFile("appslog", ".log");
    file.delete();
    System.setProperty("AFLOG_ENABLED", "TRUE");
    System.setProperty("AFLOG_LEVEL", "STATEMENT");
    System.setProperty("AFLOG_MODULE", "%");
    System.setProperty("AFLOG_FILENAME", file.getPath());
    try
    {
      AppsLog log = new AppsLog();
      log.write("fnd.test.first", "first message", AppsLog.STATEMENT);
      log.write("fnd.test.second", "second message", AppsLog.STATEMENT);
      List<String> lines = Files.readAllLines(file.toPath());
      assertEquals(2, lines.size());
      assertTrue(lines.get(0), lines.get(0).endsWith("fnd.test.first: first message"));
      assertTrue(lines.get(1), lines.get(1).endsWith("fnd.test.second: second message"));
    }
    finally
    {
      System.clearProperty("AFLOG_ENABLED");
      System.clearProperty("AFLOG_LEVEL");
      System.clearProperty("AFLOG_MODULE");
      System.clearProperty("AFLOG_FILENAME");
      file.delete();
    }
  }
}
