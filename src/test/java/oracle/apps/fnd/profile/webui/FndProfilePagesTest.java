/*
 * Runs the profile controllers directly, without the page host: each step builds an OAPageContext
 * holding form parameters, calls a controller's processRequest, processFormData or
 * processFormRequest, and reads the view objects of a root application module on a JDBC connection
 * with autocommit off. The tests define an option and save its site and user values, check that a
 * server hierarchy turns the application level off, refuse a second value for one user, and show
 * no levels for an option past its end date. Every test works on the option XX_PAGE_SIZE, which
 * removeOption deletes with its values before and after each test.
 */
package oracle.apps.fnd.profile.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ApplicationModuleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Defines a profile option on its create page, then sets its value at site and at user level on
 * the define page and reads both back, on the PostgreSQL stand-in of the suite's database.
 */
public class FndProfilePagesTest
{
  /**
   * One connection per test, shared by every application module that module builds.
   */
  private Connection conn;

  @Before
  public void connect() throws Exception
  {
    // Loads the named driver class so that DriverManager can serve the URL.
    Class.forName("oracle.jdbc.OracleDriver");
    conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    // With autocommit off, the rollback in removeOption discards whatever a failed test left
    // uncommitted before the cleanup deletes run.
    conn.setAutoCommit(false);
    // Called here too, so a row left by an earlier run is gone before the test starts.
    removeOption();
  }

  /** The pages commit: the option and its values are removed before and after. */
  @After
  public void removeOption() throws Exception
  {
    conn.rollback();
    // Values are deleted first, found through the option's name, since the subquery needs the
    // option row still present.
    conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id IN"
                                         + " (SELECT profile_option_id FROM fnd_profile_options"
                                         + " WHERE profile_option_name = 'XX_PAGE_SIZE')");
    conn.createStatement().executeUpdate("DELETE FROM fnd_profile_options WHERE profile_option_name = 'XX_PAGE_SIZE'");
    conn.commit();
  }

  /**
   * Creates a new root module of the named class in oracle.apps.fnd.profile.server on a new
   * transaction over the shared connection; each call starts without rows that an earlier module
   * held in memory.
   */
  private OAApplicationModule module(String name)
  {
    return (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(
      "oracle.apps.fnd.profile.server." + name, new OADBTransactionImpl(new AppsContext(conn)));
  }

  /**
   * Params come as name and value pairs, and an odd count throws ArrayIndexOutOfBoundsException at
   * the last name. Any parameter makes the context a form submission; none makes it a first
   * render.
   */
  private static OAPageContext post(OAApplicationModule am, String... params)
  {
    OAPageContext pc = new OAPageContext(am);
    pc.setFormSubmission(params.length > 0);
    for (int i = 0; i < params.length; i += 2)
      pc.putParameter(params[i], params[i + 1]);
    return pc;
  }

  /** Runs a controller's step whose forward ends the request, as the host takes it. */
  private static void forward(Runnable step)
  {
    try
    {
      // A controller ends a request by throwing Forward; swallowing it lets the test go on and
      // read what the context recorded, such as getForwardURL.
      step.run();
    }
    catch (OAPageContext.Forward e)
    {
    }
  }

  private static OAPageContext openDefinePage(OAApplicationModule define)
  {
    // Parameters the define controller reads to pick the option and its hierarchy and to allow
    // edits; the sub tab bean named FndProfileValueSubTabRN is placed in the region the controller
    // is given.
    OAPageContext page = post(define);
    page.putParameter("FndProfileOptionName", "XX_PAGE_SIZE");
    page.putParameter("FndProfileHierarchyType", "Security");
    page.putParameter("ReadOnly", "False");
    page.setPageLayoutBean(new OAPageLayoutBean());
    OAWebBean region = new OAWebBean();
    OASubTabLayoutBean tabs = new OASubTabLayoutBean();
    tabs.setUINodeName("FndProfileValueSubTabRN");
    region.addIndexedChild(tabs);
    // Runs only the page controller; callers run the region controllers on the returned context.
    new FndProfileValueDefineCO().processRequest(page, region);
    return page;
  }

  @Test
  public void definesAnOptionAndSetsItsSiteAndUserValues()
  {
    OAApplicationModule create = module("FndProfileCreateAM");
    // The first render gives the create view object the current row that the lines below fill in.
    new FndProfileCreateCO().processRequest(post(create), new OAWebBean());
    Row option = create.findViewObject("FndProfileCreateVO1").getCurrentRow();
    option.setAttribute("ProfileOptionName", "XX_PAGE_SIZE");
    option.setAttribute("UserProfileOptionName", "XX Page size");
    option.setAttribute("ApplicationId", new Number(0));
    option.setAttribute("HierarchyType", "SECURITY");
    option.setAttribute("SiteEnabledFlag", "Y");
    option.setAttribute("SiteUpdateAllowedFlag", "Y");
    option.setAttribute("UserEnabledFlag", "Y");
    option.setAttribute("UserUpdateAllowedFlag", "Y");
    // Apply is posted on a new context over the same module, so the row set above is what is
    // saved; the controller forwards and leaves its message name as the messageName parameter.
    OAPageContext applied = post(create, "Apply", "Apply");
    forward(() -> new FndProfileCreateCO().processFormRequest(applied, new OAWebBean()));
    assertEquals("FND_PROFILE_OPTION_CREATED", applied.getParameter("messageName"));

    OAApplicationModule define = module("FndProfileValueDefineAM");
    OAPageContext page = openDefinePage(define);
    // The define controller stores the option's enabled state in the transaction; it is Y here,
    // and N in the last test for an option past its end date.
    assertEquals("Y", define.getOADBTransaction().getValue("Enabled"));

    // site level: the value typed into the site field is saved on Update
    new FndProfileValueSiteRNCO().processRequest(page, new OAWebBean());
    // The site region controller has run first, so getCurrentRow has a row to take the value.
    define.findViewObject("FndProfileValueSiteVO1").getCurrentRow().setAttribute("ProfileOptionValue", "25");
    OAPageContext site = post(define, "Update", "Update");
    // processFormData runs before processFormRequest, the order the host uses on a post.
    new FndProfileValueSiteRNCO().processFormData(site, new OAWebBean());
    forward(() -> new FndProfileValueSiteRNCO().processFormRequest(site, new OAWebBean()));
    // A successful Update forwards back to the define page.
    assertEquals("FA_PROFILE_VALUE_DEFINE_PAGE", site.getForwardURL());

    // user level: a row is added to the user table, filled in and saved
    OAAdvancedTableBean users = new OAAdvancedTableBean();
    users.setName("FndProfileValueUserRN");
    new FndProfileValueUserRNCO().processRequest(page, users);
    // An addRows event from the user table's source adds a blank row, which becomes the current
    // row filled in next.
    forward(() -> new FndProfileValueUserRNCO().processFormRequest(post(define, "source", "FndProfileValueUserRN",
                                                                        "event", "addRows"), users));
    Row user = define.findViewObject("FndProfileValueUserVO1").getCurrentRow();
    // 1001 is the user id the value is stored for; LevelValue takes a jbo Number.
    user.setAttribute("LevelValue", new Number(1001));
    user.setAttribute("ProfileOptionValue", "50");
    forward(() -> new FndProfileValueUserRNCO().processFormRequest(post(define, "Update", "Update"), users));

    // read back on a fresh define page
    OAApplicationModule again = module("FndProfileValueDefineAM");
    OAPageContext reopened = openDefinePage(again);
    new FndProfileValueSiteRNCO().processRequest(reopened, new OAWebBean());
    new FndProfileValueUserRNCO().processRequest(reopened, users);
    assertEquals("25", again.findViewObject("FndProfileValueSiteVO1").getCurrentRow().getAttribute("ProfileOptionValue"));
    OAViewObject userValues = (OAViewObject)again.findViewObject("FndProfileValueUserVO1");
    Row saved = userValues.first();
    assertEquals("50", saved.getAttribute("ProfileOptionValue"));
    assertEquals(1001, ((Number)saved.getAttribute("LevelValue")).intValue());
  }

  /** Choosing the server hierarchy turns the application level off and makes its updatable box read-only. */
  @Test
  public void aServerHierarchyMakesTheApplicationLevelReadOnly()
  {
    OAApplicationModule create = module("FndProfileCreateAM");
    new FndProfileCreateCO().processRequest(post(create), new OAWebBean());
    Row option = create.findViewObject("FndProfileCreateVO1").getCurrentRow();
    option.setAttribute("AppEnabledFlag", "Y");
    option.setAttribute("HierarchyType", "SERVER");
    // The hierarchyTypeChange event runs without Apply; with SERVER it sets AppEnabledFlag to N
    // and the ApplLevelPVO row's ApplUpdatableReadOnly to TRUE.
    new FndProfileCreateCO().processFormRequest(post(create, "event", "hierarchyTypeChange"), new OAWebBean());
    assertEquals("N", option.getAttribute("AppEnabledFlag"));
    assertEquals(Boolean.TRUE, create.findViewObject("ApplLevelPVO1").first().getAttribute("ApplUpdatableReadOnly"));
  }

  /** Adds a value for user 1001 on the define page's user table and saves it. */
  private void saveUserValue(OAApplicationModule define, String value)
  {
    // Each call opens its own define page on the module it is given, so two calls with new modules
    // act as two separate visits.
    OAAdvancedTableBean users = new OAAdvancedTableBean();
    users.setName("FndProfileValueUserRN");
    OAPageContext page = openDefinePage(define);
    new FndProfileValueUserRNCO().processRequest(page, users);
    forward(() -> new FndProfileValueUserRNCO().processFormRequest(post(define, "source", "FndProfileValueUserRN",
                                                                        "event", "addRows"), users));
    Row user = define.findViewObject("FndProfileValueUserVO1").getCurrentRow();
    user.setAttribute("LevelValue", new Number(1001));
    user.setAttribute("ProfileOptionValue", value);
    forward(() -> new FndProfileValueUserRNCO().processFormRequest(post(define, "Update", "Update"), users));
  }

  @Test
  public void aSecondValueForTheSameUserIsRefused() throws Exception
  {
    // The option is inserted directly with only the user level enabled and updatable, and
    // committed before the pages run.
    conn.createStatement().executeUpdate("INSERT INTO fnd_profile_options (profile_option_id, profile_option_name,"
                                         + " user_profile_option_name, application_id, user_enabled_flag,"
                                         + " user_update_allowed_flag) VALUES (nextval('fnd_profile_options_s'),"
                                         + " 'XX_PAGE_SIZE', 'XX Page size', 0, 'Y', 'Y')");
    conn.commit();
    saveUserValue(module("FndProfileValueDefineAM"), "50");
    try
    {
      // The second save must throw OAException with the DUPLICATE_ROW message; reaching fail means
      // a second value was saved.
      saveUserValue(module("FndProfileValueDefineAM"), "60");
      fail("saved a second value for the user");
    }
    catch (OAException e)
    {
      assertEquals("DUPLICATE_ROW", e.getMessageName());
    }
  }

  @Test
  public void anOptionPastItsEndDateShowsNoLevels() throws Exception
  {
    // A start ten days ago and an end one day ago put the option past its end date now.
    conn.createStatement().executeUpdate("INSERT INTO fnd_profile_options (profile_option_id, profile_option_name,"
                                         + " user_profile_option_name, application_id, site_enabled_flag,"
                                         + " site_update_allowed_flag, start_date_active, end_date_active) VALUES"
                                         + " (nextval('fnd_profile_options_s'), 'XX_PAGE_SIZE', 'XX Page size', 0,"
                                         + " 'Y', 'Y', LOCALTIMESTAMP - interval '10 days', LOCALTIMESTAMP - interval '1 day')");
    conn.commit();
    OAApplicationModule define = module("FndProfileValueDefineAM");
    OAPageContext page = openDefinePage(define);
    assertEquals("N", define.getOADBTransaction().getValue("Enabled"));
    OAWebBean site = new OAWebBean();
    // The site region gets one child; a count of 0 afterwards shows the controller removed it, and
    // the dialog message says the option is not enabled.
    site.addIndexedChild(new OAWebBean());
    new FndProfileValueSiteRNCO().processRequest(page, site);
    assertEquals(0, site.getIndexedChildCount());
    assertEquals("FA_PROFILE_NOT_ENABLED", page.getDialogMessages().get(0).getMessageName());
  }
}
