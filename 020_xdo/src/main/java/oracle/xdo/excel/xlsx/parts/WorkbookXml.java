/*
 * Keeps the ordered list of sheets and a table of defined names, and writes them into the workbook
 * part and then into its relationships part. New sheets are made here, so each one receives the
 * next file number along with the shared strings and styles objects. Every sheet therefore feeds
 * the same two tables. The file number stays with a sheet wherever it is placed, while list
 * position alone decides sheetId and r:id when the body is written. outputTo writes the body
 * before the relationships, and both walk the sheets in the same list order.
 */
package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.excel.xlsx.ContentTypesXml;
import oracle.xdo.excel.xlsx.XLSXWriterProps;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The workbook part (xl/workbook.xml and its relationships): the sheets in
 * order, the defined names and the links to the styles, shared strings and
 * theme.
 */
public class WorkbookXml extends XmlPart
{
  private SharedStringsXml mStrings;
  private StylesXml mStyles;
  private ContentTypesXml mContentTypes;
  private XLSXWriterProps mProps;
  private Vector mSheets = new Vector();
  private Hashtable mNames = new Hashtable();
  private boolean mFullCalcOnLoad;
  /**
   * Passed to each new sheet and only ever incremented, so numbers are never reused, even when
   * createSheetAfter puts a sheet in the middle of the list.
   */
  private int mNextFileNo = 1;

  public WorkbookXml(SharedStringsXml strings, StylesXml styles, ContentTypesXml contentTypes,
                     XLSXWriterProps props)
  {
    super("xl/workbook.xml");
    mStrings = strings;
    mStyles = styles;
    mContentTypes = contentTypes;
    mProps = props;
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml";
  }

  XLSXWriterProps getProps()
  {
    return mProps;
  }

  ContentTypesXml getContentTypes()
  {
    return mContentTypes;
  }

  public SheetXml createSheet(String sheetName)
  {
    SheetXml sheet = new SheetXml(this, sheetName, mNextFileNo++, mStrings, mStyles);
    mSheets.addElement(sheet);
    return sheet;
  }

  /** Creates a sheet placed after the sheet of that name (last when none has it). */
  public SheetXml createSheetAfter(String sheetName, String newSheetName)
  {
    SheetXml sheet = new SheetXml(this, newSheetName, mNextFileNo++, mStrings, mStyles);
    // With sheets [A, B, C], createSheetAfter("A", "N") gives [A, N, B, C], yet N still receives
    // file number 4. An unknown name appends N at the end.
    SheetXml after = getSheet(sheetName);
    if (after == null)
      mSheets.addElement(sheet);
    else
      mSheets.insertElementAt(sheet, mSheets.indexOf(after) + 1);
    return sheet;
  }

  public Vector getSheets()
  {
    return mSheets;
  }

  public SheetXml getSheet(int sheetNo)
  {
    // An out-of-range index, negative or too large, returns null instead of throwing.
    return (sheetNo >= 0 && sheetNo < mSheets.size()) ? (SheetXml)mSheets.elementAt(sheetNo) : null;
  }

  public SheetXml getSheet(String sheetName)
  {
    for (int i = 0; i < mSheets.size(); i++)
    {
      SheetXml s = (SheetXml)mSheets.elementAt(i);
      // Exact, case-sensitive match. When two sheets share a name, the first in list order wins.
      if (s.getSheetName().equals(sheetName))
        return s;
    }
    return null;
  }

  /** Defines (or redefines) a name for a range such as "Sheet1!$A$1:$C$9". */
  public void defineName(String name, String range)
  {
    // Hashtable semantics: a repeated name replaces the earlier range, and a null name or range
    // throws NullPointerException.
    mNames.put(name, range);
  }

  public String getDefinedNameRange(String name)
  {
    return (String)mNames.get(name);
  }

  /** Returns the ranges of the defined names, by name. */
  public Hashtable getNames()
  {
    // Returns the live table, so a caller's changes appear in the written part.
    return mNames;
  }

  public void deleteNames()
  {
    mNames.clear();
  }

  public void setFullCalcOnLoad(boolean value)
  {
    mFullCalcOnLoad = value;
  }

  public void outputTo(ZIPWriter out) throws IOException
  {
    // The workbook entry is written first, and the relationships entry follows as a separate zip
    // entry.
    super.outputTo(out);
    Rels rels = new Rels("xl/_rels/workbook.xml.rels");
    // Worksheet relationships are added first and in list order, the same order writeBody uses
    // when it numbers r:id from rId1.
    for (int i = 0; i < mSheets.size(); i++)
      rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet",
               ((SheetXml)mSheets.elementAt(i)).getTarget());
    // Targets are relative to the xl folder, so theme/theme1.xml and styles.xml match the default
    // part names of Theme1Xml and StylesXml.
    rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme", "theme/theme1.xml");
    rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles", "styles.xml");
    rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings", "sharedStrings.xml");
    rels.outputTo(out);
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\""
              + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">");
    out.print("<bookViews><workbookView/></bookViews><sheets>");
    for (int i = 0; i < mSheets.size(); i++)
    {
      SheetXml s = (SheetXml)mSheets.elementAt(i);
      // Hidden state 1 maps to hidden and 2 maps to veryHidden. Any other value omits the
      // attribute, which leaves the sheet visible.
      String state = s.getHiddenState() == 1 ? " state=\"hidden\"" : s.getHiddenState() == 2 ? " state=\"veryHidden\"" : "";
      // sheetId and r:id both come from the list position: the third sheet gets sheetId 3 and
      // rId3.
      out.print("<sheet name=\"" + esc(s.getSheetName()) + "\" sheetId=\"" + (i + 1) + "\"" + state
                + " r:id=\"rId" + (i + 1) + "\"/>");
    }
    out.print("</sheets>");
    if (!mNames.isEmpty())
    {
      out.print("<definedNames>");
      // Hashtable enumeration has no set order, so defined names may come out in a different order
      // than they were added.
      java.util.Enumeration e = mNames.keys();
      while (e.hasMoreElements())
      {
        String name = (String)e.nextElement();
        // The range is escaped as well as the name, because ranges may contain quotes or
        // ampersands.
        out.print("<definedName name=\"" + esc(name) + "\">" + esc((String)mNames.get(name)) + "</definedName>");
      }
      out.print("</definedNames>");
    }
    // fullCalcOnLoad is written only when it was set to true; calcId is always the same fixed
    // value.
    out.println("<calcPr calcId=\"124519\"" + (mFullCalcOnLoad ? " fullCalcOnLoad=\"1\"" : "") + "/></workbook>");
  }
}
