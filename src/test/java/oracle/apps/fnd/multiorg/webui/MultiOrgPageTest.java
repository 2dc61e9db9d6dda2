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
        ResultSet rs = st.executeQuery("SELECT organization_id FROM fnd_mo_sp_preferences WHERE user_id = 990101");
        assertTrue(rs.next());
        assertEquals(990812, rs.getInt(1));
        page = pages.request("GET", PAGE);
        assertTrue(page, page.replaceAll("(?s).*XX Beta(.*?)</tr>.*", "$1").contains(">Y<"));
        page = pages.request("POST", PageSession.action(page), "SelectFlag:1", "Y", "UnsetPref", "UnsetPref");
        pages.request("POST", PageSession.action(page), "Apply", "Apply");
        assertTrue(!st.executeQuery("SELECT 1 FROM fnd_mo_sp_preferences WHERE user_id = 990101").next());
      }
      finally
      {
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
        page = pages.request("POST", PageSession.action(page), "SelectFlag:0", "Y", "SetPref", "SetPref");
        assertTrue(page, page.replaceAll("(?s).*XX Alpha(.*?)</tr>.*", "$1").contains(">Y<"));
        page = pages.request("POST", PageSession.action(page), "SelectFlag:0", "Y", "SetPref", "SetPref");
        assertTrue(page, page.contains("No change was made"));
      }
      finally
      {
        tearDown(st);
      }
    }
  }

  private static String setUp(PageSession pages, Statement st, String query) throws Exception
  {
    st.executeUpdate("INSERT INTO per_security_profiles VALUES (990801, 'XX Profile')");
    st.executeUpdate("INSERT INTO hr_operating_units (organization_id, name) VALUES (990811, 'XX Alpha'), (990812, 'XX Beta')");
    st.executeUpdate("INSERT INTO per_organization_list VALUES (990801, 990811), (990801, 990812)");
    st.executeUpdate("INSERT INTO fnd_profile_option_values (application_id, profile_option_id, level_id, level_value,"
                     + " profile_option_value) VALUES (0, 931, 10004, 990101, '990801')");
    String page = pages.request("GET", query);
    assertTrue(page, page.contains("XX Profile") && page.contains("XX Alpha") && page.contains("XX Beta"));
    return page;
  }

  private static void tearDown(Statement st) throws Exception
  {
    st.executeUpdate("DELETE FROM fnd_mo_sp_preferences WHERE user_id = 990101");
    st.executeUpdate("DELETE FROM fnd_profile_option_values WHERE level_value = 990101");
    st.executeUpdate("DELETE FROM per_organization_list WHERE security_profile_id = 990801");
    st.executeUpdate("DELETE FROM hr_operating_units WHERE organization_id IN (990811, 990812)");
    st.executeUpdate("DELETE FROM per_security_profiles WHERE security_profile_id = 990801");
  }
}
