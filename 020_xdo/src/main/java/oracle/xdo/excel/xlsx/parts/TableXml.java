/*
 * Writes one table part that turns a rectangular worksheet range into a table: the range
 * reference, an auto filter over the same range, one named column for each column of the range,
 * and a style entry with row stripes on. The part name and the value of getTarget both come from
 * the id given at construction, so the two always name the same file.
 */
package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;

import oracle.xdo.excel.xlsx.CellRef;
import oracle.xdo.excel.xlsx.TableAttribute;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * A table part (xl/tables/tableN.xml): a range of a worksheet with a header
 * row of column names and a table style.
 */
public class TableXml extends XmlPart
{
  private TableAttribute mAttr;
  private int mId;

  TableXml(TableAttribute attr, int id)
  {
    super("xl/tables/table" + id + ".xml");
    mAttr = attr;
    mId = id;
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml";
  }

  /**
   * A relative path that climbs one folder before entering tables; for id 2 it is
   * ../tables/table2.xml.
   */
  String getTarget()
  {
    return "../tables/table" + mId + ".xml";
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    // The same corner-to-corner reference is used for the table and for its autoFilter, so the
    // filter always covers the whole table.
    String ref = CellRef.toString(mAttr.mStartCol, mAttr.mStartRow) + ":" + CellRef.toString(mAttr.mEndCol, mAttr.mEndRow);
    // Inclusive count: start column 2 and end column 4 give 3 columns.
    int cols = mAttr.mEndCol - mAttr.mStartCol + 1;
    out.print("<table xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" id=\"" + mId
              + "\" name=\"Table" + mId + "\" displayName=\"Table" + mId + "\" ref=\"" + ref + "\">");
    out.print("<autoFilter ref=\"" + ref + "\"/><tableColumns count=\"" + cols + "\">");
    for (int i = 0; i < cols; i++)
    {
      // A null name array, or one shorter than the range, falls back to "Column" plus a 1-based
      // number; two names over 4 columns give Column3 and Column4.
      String name = (mAttr.mColumnNames != null && i < mAttr.mColumnNames.length) ? mAttr.mColumnNames[i] : "Column" + (i + 1);
      out.print("<tableColumn id=\"" + (i + 1) + "\" name=\"" + esc(name) + "\"/>");
    }
    out.println("</tableColumns><tableStyleInfo name=\"" + esc(mAttr.mStyleName)
                + "\" showFirstColumn=\"0\" showLastColumn=\"0\" showRowStripes=\"1\" showColumnStripes=\"0\"/></table>");
  }
}
