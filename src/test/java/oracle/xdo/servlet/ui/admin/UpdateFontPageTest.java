/*
 * Drives the runtime font mapping page through its servlet methods, with an admin user set on the
 * thread in each test and cleared in a finally block so later tests start without one. The first
 * test creates a mapping by posting the form's fields, then checks the redirect, the written
 * xdo.cfg and the mapping read back through XDOCfgHelper, and reopens the page in update mode. The
 * second test picks the Type 1 target and applies through AdminConfigPagesTest.use. Each test
 * starts the server on its own repository copy, and restore stops it after every test.
 */
package oracle.xdo.servlet.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.config.runtime.FontMapping;
import oracle.xdo.servlet.config.runtime.XDOCfgHelper;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.ui.admin.runtime.UpdateFontPage;

import org.junit.After;
import org.junit.Test;

/**
 * The font mapping page of the runtime configuration, on a copy of the sample repository: a new
 * mapping posted to it is written to Admin/Configuration/xdo.cfg, and the page then shows it
 * for update.
 */
public class UpdateFontPageTest
{
  /**
   * Stops the server that each test starts, whether the test passed or failed.
   */
  @After
  public void restore() throws Exception
  {
    ServerHarness.stop();
  }

  @Test
  public void newMappingIsSavedAndShown() throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    ServletConfig config = ServerHarness.start(repository).getServletConfig();
    UpdateFontPage page = new UpdateFontPage();
    // The page is initialised with the config of the server started on this test's repository copy
    // before any request is served.
    page.init(config);
    ServerHarness.Exchange x = new ServerHarness.Exchange("POST", "/servlet/adm/config/updatefont");
    HttpServletRequest request = x.request;
    HttpServletResponse response = x.response;

    // The page's requests run as this admin user; the finally below sets it back to null so the
    // thread does not carry it into other tests.
    GlobalUser.set(new AdminUser());
    try
    {
      x.param("mode", "CREATE");
      x.param("type", "FOPDF");
      page.doGet(request, response);
      // The create form has to render the base font input before the same exchange is reused for
      // the post; the message argument is the whole page, so a failure shows what was rendered.
      assertTrue(x.text("UTF-8"), x.text("UTF-8").contains("name=\"BaseFontField\""));

      // These fields are added on top of mode=CREATE and type=FOPDF, which the exchange still
      // holds from the GET, so the post carries all of them.
      x.param("ApplyButton", "Y");
      x.param("BaseFontField", "Arial");
      x.param("StyleField", "italic");
      x.param("WeightField", "normal");
      x.param("TargetFontTypeField", "type1");
      x.param("Type1Field", "Helvetica-Oblique");
      page.doPost(request, response);
      // A save answers with a redirect to the font home page that carries the session token as
      // _sTkn.
      assertTrue(x.redirect, x.redirect.startsWith("/xmlpserver/servlet/adm/config/fonthome?_sTkn="));

      String saved = new String(Files.readAllBytes(repository.resolve("Admin/Configuration/xdo.cfg")),
                                StandardCharsets.UTF_8);
      assertTrue(saved, saved.contains("family=\"Arial\""));
      // The mapping is looked up by type FOPDF plus base font, style and weight, the same key the
      // update form below sends as baseFont, style and weight.
      FontMapping mapping = XDOCfgHelper.getFontMapping(null, "FOPDF", "Arial", "italic", "normal");
      assertEquals("type1", mapping.getTargetFontType());
      assertEquals("Helvetica-Oblique", mapping.getTargetFont());

      // Clears the create fields, and the body is reset below so the update page's text is read on
      // its own rather than after the earlier output.
      x.params.clear();
      x.param("mode", "UPDATE");
      x.param("type", "FOPDF");
      x.param("baseFont", "Arial");
      x.param("style", "italic");
      x.param("weight", "normal");
      x.body.reset();
      page.doGet(request, response);
      String html = x.text("UTF-8");
      assertTrue(html, html.contains("Update Font Mapping"));
      // (?s) lets .* cross line breaks, so the stored Type 1 font is found as the selected option
      // anywhere in the page.
      assertTrue(html, html.matches("(?s).*<option value=\"Helvetica-Oblique\" selected.*"));
    }
    finally
    {
      GlobalUser.set(null);
    }
  }

  @Test
  public void type1ChoiceShowsItsFontsAndTheMappingIsKeptForTheServer() throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    UpdateFontPage page = new UpdateFontPage();
    page.init(ServerHarness.start(repository).getServletConfig());
    ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/servlet/adm/config/updatefont",
                                                          "mode", "CREATE", "type", "FOPDF");
    GlobalUser.set(new AdminUser());
    try
    {
      page.doGet(x.request, x.response);
      String html = x.text("UTF-8");
      // Chooses type1 in the target type field; the returned page must hold the layout's partial
      // div with the Type 1 font options and no TrueType field.
      String type1 = AdminConfigPagesTest.use(page, x, html, "TargetFontTypeField", "TargetFontTypeField", "type1");
      assertTrue(type1, type1.contains("<div id=\"TargetLayout__partial\">") && !type1.contains("id=\"TruetypeField\""));
      assertTrue(type1, type1.contains("<option value=\"Helvetica-Oblique\">"));

      // Apply with the form's hidden path, empty as a browser posts it
      AdminConfigPagesTest.use(page, x, html, "ApplyButton", "BaseFontField", "Arial", "StyleField", "italic",
                               "TargetFontTypeField", "type1", "Type1Field", "Helvetica-Oblique");
      String saved = new String(Files.readAllBytes(repository.resolve("Admin/Configuration/xdo.cfg")),
                                StandardCharsets.UTF_8);
      // The saved file holds the chosen font as a type1 element, which shows that the apply kept
      // the selection.
      assertTrue(saved, saved.contains("<type1 name=\"Helvetica-Oblique\"/>"));
    }
    finally
    {
      GlobalUser.set(null);
    }
  }
}
