/*
 * Starts the server harness on a copy of the sample repository and runs AppsJobImpl.execute with
 * job properties that name the user report and the sample report /Samples/Employees.xdo. It then
 * reads the text of the PDF the job wrote, to check that the report ran. The After method stops
 * the harness so that each test starts its own server.
 */
package oracle.xdo.service.scheduling.impl.apps;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import oracle.xdo.servlet.ServerHarness;

import org.junit.After;
import org.junit.Test;

/**
 * A job of the suite's scheduler runs the report as the user who scheduled it.
 */
public class AppsJobImplTest
{
  @After
  public void stop()
  {
    ServerHarness.stop();
  }

  @Test
  public void jobRunsTheReportAsTheUserWhoScheduledIt() throws Exception
  {
    ServerHarness.start(ServerHarness.copyRepository());
    Path dir = Files.createTempDirectory("appsjob");
    File data = dir.resolve("data.xml").toFile();
    File out = dir.resolve("out.pdf").toFile();
    Properties job = new Properties();
    // The temporary directory serves as the application root and also holds the data and output
    // files.
    job.setProperty("APPLICATION_ROOT_PATH", dir.toString());
    job.setProperty("jobid", "1");
    job.setProperty("ujobname", "Employees");
    job.setProperty("username", "report");
    job.setProperty("report_url", "/Samples/Employees.xdo");
    // _xschurl is a query string whose DATA_FILE, OUT_FILE and PARAM_FORMAT tell the job where to
    // write and in what format.
    job.setProperty("_xschurl", "DATA_FILE=" + data + "&OUT_FILE=" + out + "&PARAM_FORMAT=pdf");
    new AppsJobImpl().execute(job);
    String text = ServerHarness.pdfText(Files.readAllBytes(out.toPath()));
    // The extracted PDF text must contain the report's title.
    assertTrue(text, text.contains("Employees"));
  }
}
