/*
 * Drives the multi-org preference pages through a PageSession and checks both the returned HTML
 * and the rows saved in the database. Each test creates rows with fixed ids through a statement on
 * the session's connection, and tearDown removes them in a finally block. setUp creates a security
 * profile with two operating units, Alpha and Beta, stores a profile option value for id 990101
 * that points at it, and returns the first page. Each later POST goes to the form action taken
 * from the page just returned, so the requests must follow in order.
 */
package oracle.apps.fnd.multiorg.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: the operating units of the user's security profile, one set as preferred. */
public class MultiOrgPageTest
{
  /**
   * The first GET and the re-read after saving use this same page path.
   */
  private static final String PAGE = "page=/oracle/apps/fnd/multiorg/webui/MoSpPrefPG";

  @Test
  public void setsAndRemovesPreferredOperatingUnit() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      Statement st = pages.conn.createStatement();
      try
      {
        String page = setUp(pages, st, PAGE);
        // Beta is the second row: selected, Set Preference, then Apply saves it
        page = pages.request("POST", PageSession.action(page), "SelectFlag:1", "Y", "SetPref", "SetPref");
        page = pages.request("POST", PageSession.action(page), "Apply", "Apply");
        // Beta's id 990812 is what Apply must have saved under this id.
        ResultSet rs = st.executeQuery("SELECT organization_id FROM fnd_mo_sp_preferences WHERE user_id = 990101");
        assertTrue(rs.next());
        assertEquals(990812, rs.getInt(1));
        page = pages.request("GET", PAGE);
        // The reluctant group keeps only the text from XX Beta to the end of its row, and (?s)
        // lets it span lines, so ">Y<" must be a cell of Beta's row and not text elsewhere on the
        // page.
        assertTrue(page, page.replaceAll("(?s).*XX Beta(.*?)</tr>.*", "$1").contains(">Y<"));
        page = pages.request("POST", PageSession.action(page), "SelectFlag:1", "Y", "UnsetPref", "UnsetPref");
        pages.request("POST", PageSession.action(page), "Apply", "Apply");
        // Unset followed by Apply removes the preference row entirely.
        assertTrue(!st.executeQuery("SELECT 1 FROM fnd_mo_sp_preferences WHERE user_id = 990101").next());
      }
      finally
      {
        // Runs even when an assertion fails, so the fixed ids are free for the next test.
        tearDown(st);
      }
    }
  }

  /** The self-service page shows the preference at once, and says when the selection changes nothing. */
  @Test
  public void selfServicePageShowsPreferenceSet() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      Statement st = pages.conn.createStatement();
      try
      {
        String page = setUp(pages, st, "page=/oracle/apps/fnd/ssa/moac/webui/MO_SP_PreferencePG");
        // SelectFlag:0 is the first row, Alpha.
        page = pages.request("POST", PageSession.action(page), "SelectFlag:0", "Y", "SetPref", "SetPref");
        // No Apply has been sent yet, so the Y here comes from the page's own state.
        assertTrue(page, page.replaceAll("(?s).*XX Alpha(.*?)</tr>.*", "$1").contains(">Y<"));
        // Setting the same preference a second time is answered with a message and changes
        // nothing.
        page = pages.request("POST", PageSession.action(page), "SelectFlag:0", "Y", "SetPref", "SetPref");
        assertTrue(page, page.contains("No change was made"));
        // Apply with a new default operating unit saves it, and the preference with it
        page = pages.request("POST", PageSession.action(page), "DefaultOrgId", "990811", "Apply", "Apply");
        assertTrue(page, page.contains("Your preferences have been saved"));
        // Both values come back in one row; the subquery gives null when no preference row exists,
        // which getInt would read as 0.
        ResultSet rs = st.executeQuery("SELECT fnd_profile.level_value('DEFAULT_ORG_ID', 10004, 990101),"
                                       + " (SELECT organization_id FROM fnd_mo_sp_preferences WHERE user_id = 990101)");
        assertTrue(rs.next());
        assertEquals("990811", rs.getString(1));
        assertEquals(990811, rs.getInt(2));
      }
      finally
      {
        tearDown(st);
      }
    }
  }

  /** The operating unit's page: its ledger, legal context, business group and location. */
  @Test
  public void showsAnOperatingUnit() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      Statement st = pages.conn.createStatement();
      try
      {
        // Alpha gets a location, ledger, legal context and business group, while Beta is inserted
        // without them and must not appear on Alpha's page.
        st.executeUpdate("INSERT INTO hr_locations VALUES (990821, 'XX HQ', '1 Main St', 'Springfield', '12345', 'US')");
        st.executeUpdate("INSERT INTO hr_all_organization_units (organization_id, name, location_id) VALUES (990811, 'XX Alpha', 990821),"
                         + " (990810, 'XX Group', NULL)");
        st.executeUpdate("INSERT INTO xle_entity_profiles VALUES (990831, 'XX Legal')");
        st.executeUpdate("INSERT INTO gl_ledgers VALUES (990841, 'XX Ledger')");
        st.executeUpdate("INSERT INTO hr_operating_units (organization_id, business_group_id, name, set_of_books_id,"
                         + " default_legal_context_id) VALUES (990811, 990810, 'XX Alpha', 990841, 990831), (990812, NULL, 'XX Beta', NULL, NULL)");
        // The org id and name are passed as request parameters, with the space in the name encoded
        // as %20.
        String page = pages.request("GET", "page=/oracle/apps/fnd/multiorg/webui/MoAswViewPG&p_OrgId=990811&p_OrgName=XX%20Alpha");
        assertTrue(page, page.contains("Operating Unit: XX Alpha") && page.contains("XX Ledger") && page.contains("XX Legal")
                   && page.contains("XX Group") && page.contains("1 Main St, Springfield, 12345, US") && !page.contains("XX Beta"));
      }
      finally
      {
        // tearDown removes the operating units first; then the rows they refer to are deleted.
        tearDown(st);
        st.executeUpdate("DELETE FROM hr_all_organization_units WHERE organization_id IN (990810, 990811)");
        st.executeUpdate("DELETE FROM hr_locations WHERE location_id = 990821");
        st.executeUpdate("DELETE FROM xle_entity_profiles WHERE legal_entity_id = 990831");
        st.executeUpdate("DELETE FROM gl_ledgers WHERE ledger_id = 990841");
      }
    }
  }

  /**
   * Returns the first page so the caller can take its form action for the next request.
   */
  private static String setUp(PageSession pages, Statement st, String query) throws Exception
  {
    st.executeUpdate("INSERT INTO per_security_profiles VALUES (990801, 'XX Profile')");
    st.executeUpdate("INSERT INTO hr_operating_units (organization_id, name) VALUES (990811, 'XX Alpha'), (990812, 'XX Beta')");
    st.executeUpdate("INSERT INTO per_organization_list VALUES (990801, 990811), (990801, 990812)");
    // The value '990801' is the security profile's id, stored for level value 990101, the same id
    // the tests read preferences under.
    st.executeUpdate("INSERT INTO fnd_profile_option_values (application_id, profile_option_id, level_id, level_value,"
                     + " profile_option_value) VALUES (0, 931, 10004, 990101, '990801')");
    String page = pages.request("GET", query);
    // All three names must be on the first page before any action is tried.
    assertTrue(page, page.contains("XX Profile") && page.contains("XX Alpha") && page.contains("XX Beta"));
    return page;
  }

  private static void tearDown(Statement st) throws Exception
  {
    // Rows that refer to others are deleted first, ending with the security profile itself.
    st.executeUpdate("DELETE FROM fnd_mo_sp_preferences WHERE user_id = 990101");
    st.executeUpdate("DELETE FROM fnd_profile_option_values WHERE level_value = 990101");
    st.executeUpdate("DELETE FROM per_organization_list WHERE security_profile_id = 990801");
    st.executeUpdate("DELETE FROM hr_operating_units WHERE organization_id IN (990811, 990812)");
    st.executeUpdate("DELETE FROM per_security_profiles WHERE security_profile_id = 990801");
  }
}
