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

  private static String hidden(String page, String name)
  {
    return page.replaceAll("(?s).*name=\"" + name + "\" value=\"([^\"]*)\".*", "$1");
  }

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
        // each post carries the form's hidden fields as a browser does
        String page = pages.request("GET", codes);
        String custLevel = hidden(page, "CustLevel"), createdBy = hidden(page, "CreatedBy");
        pages.request("POST", codes, "CustLevel", custLevel, "CreatedBy", createdBy, "addRows", "FndLookupCodesTable");
        pages.request("POST", codes, "CustLevel", custLevel, "CreatedBy", createdBy, "LookupCode:0", "red",
                      "Meaning:0", "Red", "addRows", "FndLookupCodesTable");
        assertTrue(pages.request("POST", codes, "CustLevel", custLevel, "CreatedBy", createdBy, "LookupCode:1", "blue",
                                 "Meaning:1", "Blue", "FndSave", "FndSave").contains("Lookup codes saved"));
        rs = pages.conn.createStatement().executeQuery("SELECT lookup_code, meaning FROM fnd_lookup_values"
                                                       + " WHERE lookup_type = 'XX_COLOUR' ORDER BY lookup_code");
        rs.next();
        assertEquals("BLUE Blue", rs.getString(1) + " " + rs.getString(2));
        rs.next();
        assertEquals("RED Red", rs.getString(1) + " " + rs.getString(2));

        // found again by the beginning of its type, and its meaning changed; an empty meaning is refused
        String search = "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsPG";
        pages.request("GET", search);
        page = pages.request("POST", search, "FndLookupType", "xx_col", "FndMeaning", "", "AkAttributeApplId", "",
                             "FndDescription", "", "FndSearch", "FndSearch");
        assertTrue(page.contains("OAFndLookupsEditPG&amp;InfoLookupType=XX_COLOUR&amp;InfoAppId=0"));
        String edit = "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsEditPG&InfoLookupType=XX_COLOUR&InfoAppId=0";
        assertTrue(pages.request("GET", edit).contains("value=\"Colours\""));
        assertTrue(pages.request("POST", edit, "FndMeaning", "", "AkAttributeApplId", "0", "FndSave", "FndSave")
                   .contains("Enter the meaning"));
        assertTrue(pages.request("POST", edit, "FndMeaning", "Colors", "AkAttributeApplId", "0", "FndDescription", "Paints",
                                 "FndSave", "FndSave").contains("Lookup type XX_COLOUR updated"));
        rs = pages.conn.createStatement().executeQuery(
          "SELECT meaning || ' ' || description FROM fnd_lookup_types WHERE lookup_type = 'XX_COLOUR'");
        rs.next();
        assertEquals("Colors Paints", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_values WHERE lookup_type = 'XX_COLOUR'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_types WHERE lookup_type = 'XX_COLOUR'");
      }
    }
  }
}
