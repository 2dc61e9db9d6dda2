/*
 * Drives ResourceServlet directly through ServerHarness exchanges, with a fresh repository copy
 * and servlet for each test. Every call is posted as multipart and shares one session map, so
 * session state carries from one call to the next within a test. Each step checks both the
 * servlet's answer and the files it leaves under Reports; read() maps catalog paths onto that
 * folder.
 */
package oracle.xdo.servlet.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The catalog actions of the resource servlet (/servlet/res) as the administrator, on a copy of
 * the sample file repository, in the order the catalog pages use them; each step is read back
 * from the repository's files.
 */
public class ResourceServletCatalogTest
{
  /**
   * The Content-Type header set in call() and the delimiter lines written by upload() both use
   * this text; if they differed, the servlet would find no parts.
   */
  private static final String BOUNDARY = "----part";
  private Path m_repository;
  private ResourceServlet m_servlet;
  /**
   * JUnit makes a new instance for each test, so each test starts with an empty session.
   */
  private final Map<String, Object> m_session = new HashMap<String, Object>();

  @Before
  public void start() throws Exception
  {
    // The copy's path is kept so read() and the existence checks look at the files this servlet
    // writes.
    ServerHarness.start(m_repository = ServerHarness.copyRepository());
    m_servlet = new ResourceServlet();
    // The user is set before any call and cleared in stop(), so later tests do not run as
    // administrator.
    GlobalUser.set(new AdminUser());
  }

  @After
  public void stop() throws Exception
  {
    GlobalUser.set(null);
    ServerHarness.stop();
  }

  /** Posts to the servlet with the parameters and the multipart body (may be empty); returns what it wrote. */
  private String call(byte[] content, String... nameValues) throws Exception
  {
    ServerHarness.Exchange x = new ServerHarness.Exchange("POST", "/servlet/res", nameValues);
    x.session = m_session;
    // Calls with an empty body still declare multipart, so every request is parsed the same way.
    x.contentType = "multipart/form-data; boundary=" + BOUNDARY;
    x.content = content;
    m_servlet.service(x.request, x.response);
    return x.text("UTF-8");
  }

  private static byte[] upload(String fileName, String content) throws Exception
  {
    // Builds a single part named "file" with CRLF line ends; the body ends with the boundary
    // followed by "--", which closes the multipart content.
    return ("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
            + "\"\r\nContent-Type: text/xml\r\n\r\n" + content + "\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
  }

  /** A file of the repository's report folders ("/Samples/...", or ".meta" for the folder /Work's properties). */
  private String read(String path) throws Exception
  {
    // Example: read("/Samples/Employees.xdo/_report.xdo") opens
    // Reports/Samples/Employees.xdo/_report.xdo. read(".meta") opens Reports/Work.meta, because
    // the name is appended to "Work" with no slash between.
    return new String(Files.readAllBytes(m_repository.resolve(path.startsWith("/") ? "Reports" + path : "Reports/Work" + path)), "UTF-8");
  }

  @Test
  public void folderUploadListRenameCopyDeleteXliff() throws Exception
  {
    byte[] none = new byte[0];
    // The servlet's XML answers carry this result code when an action succeeds; the upload and
    // rename actions answer with a div instead.
    String ok = "<resultCode>100</resultCode>";
    // a folder with its description (four hex digits a character)
    assertTrue(call(none, "cmd", "createReportFolder", "p", "/", "newFolder", "Work", "folderDesc", "00480069").contains(ok));
    assertTrue(read(".meta").contains("<entry key=\"DESCRIPTION\">Hi</entry>"));
    // Creating a folder whose name already exists answers -1.
    assertTrue(call(none, "cmd", "createReportFolder", "p", "/", "newFolder", "Work").contains("<resultCode>-1</resultCode>"));

    assertTrue(call(none, "cmd", "copyPaste", "src", "/Samples/Employees.xdo", "dst", "/Work").contains(ok));
    assertEquals(read("/Samples/Employees.xdo/_report.xdo"), read("/Work/Employees.xdo/_report.xdo"));
    // pasted into its own folder, the copy takes another name
    assertTrue(call(none, "cmd", "copyPaste", "src", "/Work/Employees.xdo", "dst", "/Work").contains(ok));
    assertTrue(Files.isDirectory(m_repository.resolve("Reports/Work/Copy of Employees.xdo")));

    // The layout is changed before it is uploaded, so the stored file can be told apart from
    // employees.xsl.
    String xsl = read("/Samples/Employees.xdo/employees.xsl").replace(">Employees<", ">Staff list<");
    String r = call(upload("staff.xsl", xsl), "cmd", "upTemplateLocale", "p", "/Work/Employees.xdo", "name", "staff.xsl");
    assertTrue(r, r.contains("<div>100</div>"));
    assertEquals(xsl, read("/Work/Employees.xdo/staff.xsl"));
    // The template list must name both the original layout and the uploaded one.
    r = call(none, "cmd", "tmpllist", "f", "/Work/Employees.xdo");
    assertTrue(r, r.contains("<template>employees.xsl</template>") && r.contains("<template>staff.xsl</template>"));

    r = call(none, "cmd", "xliff", "f", "/Work/Employees.xdo");
    // The XLIFF is built from the copied report, so it names Employees.xdo even though that report
    // now lives under /Work.
    assertTrue(r, r.contains("original=\"Employees.xdo\"") && r.contains("<source>Employees of a department, with their salary</source>"));

    // resType 2 with newName "Staff" renames the report folder to Staff.xdo; the extension is
    // added, the uploaded template moves with the folder, and the old folder is gone.
    r = call(none, "cmd", "rename", "p", "/Work/Employees.xdo", "resType", "2", "newName", "Staff");
    assertTrue(r, r.contains("<div>100</div>"));
    assertEquals(xsl, read("/Work/Staff.xdo/staff.xsl"));
    assertFalse(Files.exists(m_repository.resolve("Reports/Work/Employees.xdo")));

    // The answer is not checked, only the files. Deleting the copy must leave the sample, which
    // shows copyPaste made a separate copy.
    call(none, "cmd", "delres", "f", "/Work/Staff.xdo");
    assertFalse(Files.exists(m_repository.resolve("Reports/Work/Staff.xdo")));
    assertTrue(Files.exists(m_repository.resolve("Reports/Samples/Employees.xdo/_report.xdo")));
  }

  @Test
  public void missingPathIsAskedFor() throws Exception
  {
    byte[] none = new byte[0];
    // With no source path, the servlet asks for a resource. The next call, with no parent folder,
    // asks for a folder.
    String r = call(none, "cmd", "cutPaste", "dst", "/Samples", "resType", "2");
    assertTrue(r, r.contains("Please select a resource"));
    r = call(none, "cmd", "createReportFolder", "newFolder", "Work");
    assertTrue(r, r.contains("Please select a folder."));
  }
}
