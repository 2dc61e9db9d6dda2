package oracle.apps.fnd.oafndlookups.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the create page refuses an empty lookup type with its own message, then
 * creates the type, and its codes page adds two codes to it.
 */
public class LookupPagesTest
{
  private static final String CREATE = "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsCreatePG";

  @Test
  public void createsALookupTypeWithTwoCodes() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        assertTrue(pages.request("GET", CREATE).contains("name=\"FndLookupType\""));
        assertTrue(pages.request("POST", CREATE, "FndLookupType", "", "AkAttributeApplId", "0", "FndMeaning", "Colours",
                                 "FndSave", "FndSave").contains("Enter the lookup type"));
        assertTrue(pages.request("POST", CREATE, "FndLookupType", "xx_colour", "AkAttributeApplId", "0",
                                 "FndMeaning", "Colours", "FndEntryLevelCode", "U", "FndSave", "FndSave")
                   .contains("XX_COLOUR"));
        ResultSet rs = pages.conn.createStatement().executeQuery(
          "SELECT meaning FROM fnd_lookup_types WHERE lookup_type = 'XX_COLOUR'");
        rs.next();
        assertEquals("Colours", rs.getString(1));

        String codes = "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsCodesPG&InfoLookupType=XX_COLOUR&InfoAppId=0";
        pages.request("GET", codes);
        pages.request("POST", codes, "addRows", "FndLookupCodesTable");
        pages.request("POST", codes, "LookupCode:0", "red", "Meaning:0", "Red", "addRows", "FndLookupCodesTable");
        assertTrue(pages.request("POST", codes, "LookupCode:1", "blue", "Meaning:1", "Blue", "FndSave", "FndSave")
                   .contains("Lookup codes saved"));
        rs = pages.conn.createStatement().executeQuery("SELECT lookup_code, meaning FROM fnd_lookup_values"
                                                       + " WHERE lookup_type = 'XX_COLOUR' ORDER BY lookup_code");
        rs.next();
        assertEquals("BLUE Blue", rs.getString(1) + " " + rs.getString(2));
        rs.next();
        assertEquals("RED Red", rs.getString(1) + " " + rs.getString(2));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_values WHERE lookup_type = 'XX_COLOUR'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_types WHERE lookup_type = 'XX_COLOUR'");
      }
    }
  }
}
