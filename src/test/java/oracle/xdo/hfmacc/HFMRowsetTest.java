/*
 * Feeds lines to an HFMRowset with processLine, once as a List of cells and once as one
 * tab-separated String, and reads the row built so far with getRow.
 */
package oracle.xdo.hfmacc;

import static org.junit.Assert.assertEquals;

import com.garsaza.access.Row;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * The financial-management rowset with headings on: the first line names the columns and the
 * lines after it carry the cells.
 */
public class HFMRowsetTest
{
  @Test
  public void listLinesAfterTheHeadingKeepTheirCells() throws Exception
  {
    HFMRowset rowset = new HFMRowset(null, true);
    // This first line is taken as the heading, so the row read after the next line holds that
    // line's cells.
    rowset.processLine(new ArrayList(Arrays.asList(new Object[] { "Entity", "Amount" })));
    rowset.processLine(new ArrayList(Arrays.asList(new Object[] { "East", Integer.valueOf(150) })));
    Row row = rowset.getRow();
    assertEquals(2, row.getFieldCount());
    assertEquals("East", row.getField(0).getValue());
    // The Integer 150 comes back as the string "150".
    assertEquals("150", row.getField(1).getValue());
  }

  @Test
  public void tabHeadingKeepsEachColumnName() throws Exception
  {
    HFMRowset rowset = new HFMRowset(null, true);
    // With only the heading fed in, getRow gives its three names, split at the tabs, as fields.
    rowset.processLine("Entity\tAccount\tAmount");
    Row row = rowset.getRow();
    assertEquals(3, row.getFieldCount());
    assertEquals("Entity", row.getField(0).getValue());
    assertEquals("Account", row.getField(1).getValue());
    assertEquals("Amount", row.getField(2).getValue());
  }
}
