package oracle.apps.fnd.oafndlookups.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host, posting whole forms: the create page refuses an empty lookup type with its own
 * message, then creates the type; its codes page adds two codes to it, enabled from a start date typed
 * and shown in the user's date format, refuses an end date without a start date and a date not typed in
 * that format (shown again as typed); the type is found and updated.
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
        String page = pages.request("GET", CREATE);
        assertTrue(pages.submit(page, "Save", "FndMeaning", "Colours", "AkAttributeApplId", "0")
                   .contains("Enter the lookup type"));
        assertTrue(pages.submit(page, "Save", "FndLookupType", "xx_colour", "FndMeaning", "Colours", "AkAttributeApplId", "0",
                                "FndEntryLevelCode", "U").contains("XX_COLOUR"));
        ResultSet rs = pages.conn.createStatement().executeQuery(
          "SELECT meaning FROM fnd_lookup_types WHERE lookup_type = 'XX_COLOUR'");
        rs.next();
        assertEquals("Colours", rs.getString(1));

        // a code with a start date is stored enabled, one without dates disabled; an end date needs a start date
        page = pages.request("GET", "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsCodesPG&InfoLookupType=XX_COLOUR&InfoAppId=0");
        page = pages.submit(page, "Add Another Row");
        page = pages.submit(page, "Add Another Row", "LookupCode:0", "red", "Meaning:0", "Red", "StartDateActive:0", "15-MAR-2024");
        page = pages.submit(page, "Save", "LookupCode:1", "blue", "Meaning:1", "Blue");
        assertTrue(page, page.contains("Lookup codes saved") && page.contains("name=\"StartDateActive:0\" value=\"15-Mar-2024\""));
        page = pages.submit(page, "Add Another Row");
        assertTrue(pages.submit(page, "Save", "LookupCode:2", "green", "Meaning:2", "Green", "EndDateActive:2", "01-Jan-2030")
                   .contains("Enter a start date for a code with an end date"));
        // a date not typed in the user's format (DD-MON-RRRR) is refused with the page's message
        String wrong = pages.submit(page, "Save", "LookupCode:2", "green", "Meaning:2", "Green", "StartDateActive:2", "2030-01-01");
        assertTrue(wrong, wrong.contains("Enter the date in your date format") && wrong.contains("name=\"Meaning:0\"")
                   && wrong.contains("name=\"StartDateActive:2\" value=\"2030-01-01\""));
        // shown as typed, it is refused again by a following Save
        assertTrue(pages.submit(wrong, "Save").contains("Enter the date in your date format"));
        rs = pages.conn.createStatement().executeQuery("SELECT string_agg(lookup_code || ' ' || meaning || ' ' || enabled_flag"
          + " || ' ' || coalesce(to_char(start_date_active, 'YYYY-MM-DD'), '-'), ', ' ORDER BY lookup_code) FROM fnd_lookup_values"
          + " WHERE lookup_type = 'XX_COLOUR'");
        rs.next();
        assertEquals("BLUE Blue N -, RED Red Y 2024-03-15", rs.getString(1));

        // found again by the beginning of its type, and its meaning changed; an empty meaning is refused
        String search = "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsPG";
        page = pages.submit(pages.request("GET", search), "Go", "FndLookupType", "xx_col");
        assertTrue(page, page.contains("OAFndLookupsEditPG&amp;InfoLookupType=XX_COLOUR&amp;InfoAppId=0"));
        page = pages.request("GET", "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsEditPG&InfoLookupType=XX_COLOUR&InfoAppId=0");
        assertTrue(page.contains("value=\"Colours\""));
        assertTrue(pages.submit(page, "Save", "FndMeaning", "").contains("Enter the meaning"));
        assertTrue(pages.submit(page, "Save", "FndMeaning", "Colors", "FndDescription", "Paints")
                   .contains("Lookup type XX_COLOUR updated"));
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

  @Test
  public void deletesACodeThenItsType() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.submit(pages.request("GET", CREATE), "Save", "FndLookupType", "xx_shape", "FndMeaning", "Shapes",
                     "AkAttributeApplId", "0", "FndEntryLevelCode", "U");
        String page = pages.request("GET", "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsCodesPG&InfoLookupType=XX_SHAPE&InfoAppId=0");
        page = pages.submit(pages.submit(page, "Add Another Row"), "Add Another Row", "LookupCode:0", "round", "Meaning:0", "Round");
        page = pages.submit(page, "Save", "LookupCode:1", "square", "Meaning:1", "Square");
        // the code's Delete takes it off the table, and Save removes it
        page = pages.request("GET", page.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*DeleteLookupCode=ROUND[^\"]*)\".*", "$1")
                             .replace("&amp;", "&"));
        assertTrue(page, !page.contains("value=\"ROUND\"") && page.contains("value=\"SQUARE\""));
        pages.submit(page, "Save");
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(lookup_code, ', ') FROM fnd_lookup_values"
          + " WHERE lookup_type = 'XX_SHAPE'");
        rs.next();
        assertEquals("SQUARE", rs.getString(1));
        page = pages.request("GET", page.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*DeleteLookupCode=SQUARE[^\"]*)\".*", "$1")
                             .replace("&amp;", "&"));
        pages.submit(page, "Save");
        // the type without codes is deleted
        page = pages.request("GET", "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsPG&Delete=Y&InfoLookupType=XX_SHAPE&InfoAppId=0");
        assertTrue(page, page.contains("XX_SHAPE deleted"));
        rs = pages.conn.createStatement().executeQuery("SELECT count(*) FROM fnd_lookup_types WHERE lookup_type = 'XX_SHAPE'");
        rs.next();
        assertEquals(0, rs.getInt(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_values WHERE lookup_type = 'XX_SHAPE'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_types WHERE lookup_type = 'XX_SHAPE'");
      }
    }
  }

  /** A blank row added to a type's codes is taken off again by its Delete; a code typed again in lower case is refused. */
  @Test
  public void deletesABlankRowAndRefusesACodeAgainInLowerCase() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.submit(pages.request("GET", CREATE), "Save", "FndLookupType", "xx_size", "FndMeaning", "Sizes",
                     "AkAttributeApplId", "0", "FndEntryLevelCode", "U");
        String page = pages.request("GET", "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsCodesPG&InfoLookupType=XX_SIZE&InfoAppId=0");
        page = pages.submit(pages.submit(page, "Add Another Row"), "Add Another Row", "LookupCode:0", "small", "Meaning:0", "Small");
        page = pages.request("GET", page.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*DeleteLookupCode=&[^\"]*)\".*", "$1")
                             .replace("&amp;", "&"));
        assertTrue(page, page.contains("value=\"SMALL\"") && !page.contains("name=\"LookupCode:1\""));
        page = pages.submit(page, "Add Another Row");
        page = pages.submit(page, "Save", "LookupCode:1", "small", "Meaning:1", "Little");
        assertTrue(page, page.contains("The code small exists"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_values WHERE lookup_type = 'XX_SIZE'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_types WHERE lookup_type = 'XX_SIZE'");
      }
    }
  }
}
