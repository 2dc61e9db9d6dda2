/*
 * Builds a temporary copy of the sample repository and plants one report in the older catalog
 * layout beside the structured samples. It then re-initialises the global server context on that
 * copy, so MigrationToolV2 converts the copy and not the shipped files. The class setup must run
 * before the test, because the tool works through GlobalContext and the current GlobalUser.
 * Teardown clears the user, destroys the context and puts the config-dir system property back as
 * it was.
 */
package oracle.xdo.servlet.resources;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.SecurityHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The migration of a file repository from the catalog layout ("/Old/Sales/Sales.xdo") to the
 * structured one ("/Old/Sales.xdo/_report.xdo"), on a copy of the sample repository.
 */
public class MigrationToolV2Test
{
  private static Path repository;
  private static String configDir;

  @BeforeClass
  public static void start() throws Exception
  {
    repository = Files.createTempDirectory("migration-repository");
    Path source = new File("src/main/repository").toPath();
    try (Stream<Path> files = Files.walk(source))
    {
      for (Path p : (Iterable<Path>)files::iterator)
      {
        // The target is resolved from the relative path's text, so the copy mirrors the source
        // tree. Files.walk lists each directory before its contents, so every folder exists before
        // its files are copied into it.
        Path target = repository.resolve(source.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(target);
        else
          Files.copy(p, target);
      }
    }
    Path old = Files.createDirectories(repository.resolve("Reports/Old/Sales"));
    // A structured definition is copied as a plain file named Sales.xdo inside the folder
    // Old/Sales, where the folder and the file share the report's name; this is the layout the
    // tool must convert.
    Files.copy(repository.resolve("Reports/Samples/Employees.xdo/_report.xdo"), old.resolve("Sales.xdo"));
    // Drops any context an earlier test class left behind, so the init below reads this copy's
    // configuration.
    GlobalContext.destroy();
    // setProperty returns the previous value, which is kept so stop() can restore it or clear the
    // property when there was none.
    configDir = System.setProperty("xdo.server.config.dir", repository.toString());
    GlobalContext.init(repository.resolve("xmlp-server-config.xml").toString());
  }

  @AfterClass
  public static void stop()
  {
    GlobalUser.set(null);
    GlobalContext.destroy();
    if (configDir == null)
      System.clearProperty("xdo.server.config.dir");
    else
      System.setProperty("xdo.server.config.dir", configDir);
  }

  @Test
  public void convertsCatalogLayoutAndKeepsStructuredItems() throws Exception
  {
    GlobalUser.set(SecurityHandler.getHandler().impersonate("admin"));
    StringWriter out = new StringWriter();
    new MigrationToolV2().convert(out);

    Path reports = repository.resolve("Reports");
    assertTrue(out.toString(), Files.isRegularFile(reports.resolve("Old/Sales.xdo/_report.xdo")));
    // The old folder must be gone after conversion, not merely joined by the new one.
    assertFalse(Files.exists(reports.resolve("Old/Sales")));
    assertTrue(Files.isRegularFile(reports.resolve("Samples/Employees.xdo/_report.xdo")));
    // The tool's log is the assertion message, so a failure shows what it did; an item already in
    // the structured layout must be reported as skipped and left in place.
    assertTrue(out.toString(), out.toString().contains("skipping report : /Samples/Employees.xdo/_report.xdo"));
  }
}
