package oracle.xdo.excel.xlsx.data;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.xdo.common.ooxml.Part;
import oracle.xdo.common.ooxml.StAXUtil;
import oracle.xdo.excel.user.ximpl.Styles;
import oracle.xdo.excel.xlsx.CellRef;

/**
 * Reads the rows of a worksheet part one by one, as text: shared and inline strings, numbers
 * as written, booleans as TRUE or FALSE, and numbers in a date or time format as XML schema
 * dates ("2024-03-01" or "2024-03-01T10:30:00").
 */
public class XLSXSheetReader
{
  /** Days from 1899-12-30, the start of the workbook's dates, to 1970-01-01. */
  private static final int EPOCH_OFFSET = 25569;

  private Part mSheet;
  private Styles mStyles;
  private XLSXDataReader mReader;
  private XMLStreamReader mXml = null;
  private int mRowNo = -1;

  XLSXSheetReader(Part sheet, Styles styles, XLSXDataReader reader)
  {
    mSheet = sheet;
    mStyles = styles;
    mReader = reader;
  }

  /** The 0-based number of the row the last readRow returned. */
  public int getRowNo()
  {
    return mRowNo;
  }

  /**
   * The cells of the next row that holds any, by 0-based column (null for an empty cell), or null
   * after the last row.
   */
  public Vector readRow() throws IOException, XMLStreamException
  {
    if (mXml == null)
    {
      mXml = mSheet.getXMLStreamReader();
    }
    Vector cells = null;
    int col = -1;
    String type = null;
    int style = 0;
    StringBuffer value = null;
    while (mXml.hasNext())
    {
      int event = mXml.next();
      if (event == XMLStreamConstants.START_ELEMENT)
      {
        String name = mXml.getLocalName();
        if (name.equals("row"))
        {
          cells = new Vector();
          String r = mXml.getAttributeValue(null, "r");
          mRowNo = r == null ? mRowNo + 1 : Integer.parseInt(r) - 1;
          col = -1;
        }
        else if (name.equals("c") && cells != null)
        {
          String ref = mXml.getAttributeValue(null, "r");
          col = ref == null ? col + 1 : CellRef.colNo(ref);
          type = mXml.getAttributeValue(null, "t");
          String s = mXml.getAttributeValue(null, "s");
          style = s == null ? 0 : Integer.parseInt(s);
          value = null;
        }
        else if ((name.equals("v") || name.equals("t")) && cells != null)
        {
          value = value == null ? new StringBuffer() : value;
        }
      }
      else if (event == XMLStreamConstants.CHARACTERS && value != null)
      {
        value.append(mXml.getText());
      }
      else if (event == XMLStreamConstants.END_ELEMENT)
      {
        String name = mXml.getLocalName();
        if (name.equals("c") && cells != null)
        {
          while (cells.size() <= col)
          {
            cells.add(null);
          }
          cells.set(col, value == null ? null : toText(value.toString(), type, style));
          value = null;
        }
        else if (name.equals("row") && cells != null && !cells.isEmpty())
        {
          return cells;
        }
      }
    }
    close();
    return null;
  }

  private String toText(String v, String type, int style)
  {
    if ("s".equals(type))
    {
      return mReader.getString(Integer.parseInt(v.trim()));
    }
    if ("b".equals(type))
    {
      return "1".equals(v.trim()) ? "TRUE" : "FALSE";
    }
    if (type == null || "n".equals(type))
    {
      if (mStyles != null && mStyles.getCellStyle(style).isDateTimeNumberFormat())
      {
        double days = Double.parseDouble(v);
        SimpleDateFormat f = new SimpleDateFormat(days == Math.floor(days) ? "yyyy-MM-dd" : "yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(Math.round((days - EPOCH_OFFSET) * 86400000d)));
      }
    }
    return v;
  }

  /** Stops reading the sheet. */
  public void close() throws IOException
  {
    if (mXml != null)
    {
      StAXUtil.safeClose(mXml, null);
      mXml = null;
    }
  }
}
