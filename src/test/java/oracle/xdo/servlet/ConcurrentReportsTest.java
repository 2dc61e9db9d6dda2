/*
 * Starts the servlet on the shared sample repository and queues twelve PDF requests for the
 * Employees report, cycling through three department parameters. It runs them on a six-thread pool
 * so they overlap, then checks each answer in submission order for a PDF content type and its
 * department's strings. The harness is stopped once after the class.
 */
package oracle.xdo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.xdo.servlet.security.AdminUser;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The sample report run for several departments at once through the report servlet: the requests
 * share the cached report and its layout, and each answer is the PDF with its own department.
 */
public class ConcurrentReportsTest
{
  /**
   * Each row holds the department id sent as P_DEPT, then two strings that department's PDF text
   * must contain.
   */
  private static final String[][] DEPTS = {
    { "10", "Administration", "King" }, { "20", "Marketing", "Hartstein" }, { "30", "Purchasing", "Raphaely" } };

  @AfterClass
  public static void stop()
  {
    ServerHarness.stop();
  }

  @Test
  public void reportsAtOnce() throws Exception
  {
    final XDOServlet servlet = ServerHarness.start(ServerHarness.REPOSITORY);
    ExecutorService pool = Executors.newFixedThreadPool(6);
    try
    {
      List<Callable<ServerHarness.Exchange>> runs = new ArrayList<Callable<ServerHarness.Exchange>>();
      // Run i asks for DEPTS[i % 3], so each department is requested four times, and with six
      // threads up to six requests are in flight together.
      for (int i = 0; i < 12; i++)
      {
        final String dept = DEPTS[i % DEPTS.length][0];
        runs.add(() -> {
          final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo",
            "_xpt", "1", "_xf", "pdf", "_paramsP_DEPT", dept);
          ServerHarness.as(new AdminUser(), () -> servlet.doGet(x.request, x.response));
          return x;
        });
      }
      // invokeAll waits for every run and returns the futures in the order of runs, so answer i
      // pairs again with DEPTS[i % 3] below.
      List<Future<ServerHarness.Exchange>> answers = pool.invokeAll(runs);
      for (int i = 0; i < answers.size(); i++)
      {
        ServerHarness.Exchange x = answers.get(i).get();
        String[] dept = DEPTS[i % DEPTS.length];
        // On failure the message shows the body as text, which exposes any error page sent instead
        // of the PDF.
        assertEquals(x.text("ISO-8859-1"), "application/pdf", x.type);
        String text = ServerHarness.pdfText(x.body.toByteArray());
        assertTrue(text, text.contains(dept[1]) && text.contains(dept[2]));
      }
    }
    finally
    {
      // Shutdown sits in finally so the pool's threads end even when an assertion fails.
      pool.shutdown();
    }
  }
}
