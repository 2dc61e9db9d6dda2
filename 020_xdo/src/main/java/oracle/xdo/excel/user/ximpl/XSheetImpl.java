package oracle.xdo.excel.user.ximpl;

import java.util.Properties;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.ooxml.Part;
import oracle.xdo.common.ooxml.StAXUtil;
import oracle.xdo.excel.user.Sheet;
import oracle.xdo.excel.xlsx.CellRef;
import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.excel.xlsx.objects.Cell;
import oracle.xdo.excel.xlsx.objects.Row;
import oracle.xdo.excel.xlsx.parts.SheetXml;

public class XSheetImpl implements Sheet {
  private SheetXml mSheetXml = null;
  private static final float MAX_DIGIT_WIDTH = (float)7.0;

  public XSheetImpl(SheetXml sheetXml) {
    mSheetXml = sheetXml;
  }
  
  public SheetXml getSheetXml() {
    return mSheetXml;
  }
  
  public static void parse(Part sheet, SheetXml sheetXml, Styles styles) {
    try {
      XMLStreamReader reader = sheet.getXMLStreamReader();
      String qname = null;
      while (reader.hasNext()) {
        int eventType = reader.next();
        switch (eventType) {
          case (XMLStreamConstants.START_ELEMENT):
            qname = reader.getName().getLocalPart();
            if (qname.equals("dimension")) { //@TODO: Parse the dimension
            }
            if (qname.equals("cols")) {
              parseCols(reader, sheetXml);
              continue;
            }
            if (qname.equals("sheetData")) {
              parseSheetData(reader, sheetXml, styles);
              continue;
            }
            if (qname.equals("mergeCells")) {
              parseMergeCells(reader, sheetXml);
            }
            continue;
        }
      }
    } catch (Exception e) {
      Logger.log(e);
    } finally {
      sheet.close();
    }
  }
  // Parses the cols in a worksheet, storing the column size
  private static void parseCols(XMLStreamReader reader, SheetXml sheetXml)
                         throws XMLStreamException {
    String qname = null;
    while (reader.hasNext()) {
      int eventType = reader.next();
      switch (eventType) {
        case (XMLStreamConstants.START_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("col")) {
            Properties props = StAXUtil.getAttributes(reader);
            String min = props.getProperty("min");            
            String max = props.getProperty("max");            
            String width = props.getProperty("width");            
            String customWidth = props.getProperty("customWidth");                        
            if ("1".equals(customWidth) && width != null) { // A custom width
              int maxCol = Integer.parseInt(max)-1; // minus 1 because 0 based
              int minCol = Integer.parseInt(min)-1;
              float w = (float)Double.parseDouble(width);
              for (int i=minCol; i <= maxCol; i++) {
                sheetXml.setColumnWidth(i, charsToPoint(w));
              }
            }
          }
          continue;
        case (XMLStreamConstants.END_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("cols"))
            return;          
          continue;
      }
    }

  }
  /*
   * Returns point, given a character count.
   * Note that we assume 7 pixels per character.
  */
  private static float charsToPoint(float chars) {
    float px = chars * MAX_DIGIT_WIDTH;
    float point = px * 72/96;
    return point;
  }
  /*
   * Returns the number of characters, given a number of points.
   * Note that we assume 7 pixels per character. So this is a count
   * of estimates
  */
  private static float pointToChars(float point) {
    float px = point * 96/72;
    float chars = px / MAX_DIGIT_WIDTH;
    return chars;
  }

  private static void parseSheetData(XMLStreamReader reader, SheetXml sheetXml, Styles styles)
                              throws XMLStreamException {
    String qname = null;
    while (reader.hasNext()) {
      int eventType = reader.next();
      switch (eventType) {
        case (XMLStreamConstants.START_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("row"))
            parseRow(reader, sheetXml, styles);
          continue;
        case (XMLStreamConstants.END_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("sheetData"))
            return;
          continue;
      }
    }
  }

  private static void parseRow(XMLStreamReader reader, SheetXml sheetXml, Styles styles)
                       throws XMLStreamException {
    Properties props = StAXUtil.getAttributes(reader);
    String r = props.getProperty("r");
    String customHeight = props.getProperty("customHeight");
    String ht = props.getProperty("ht");
    String hidden = props.getProperty("hidden");
    String outlineLevel = props.getProperty("outlineLevel");    
    
    if (hidden != null && hidden.equals("1") && r != null) { // Row is hidden
        int rowNo = Integer.parseInt(r)-1;
        Row row = sheetXml.getRow(rowNo);
        row.setHide(true);
    }    
    if (customHeight != null && customHeight.equals("1") && ht != null && r != null) { // A custom height
      int rowNo = Integer.parseInt(r) - 1;
      Double height = Double.parseDouble(ht);
      sheetXml.setRowHeight(rowNo, height.floatValue());
    }
    String qname = null;
    while (reader.hasNext()) {
      int eventType = reader.next();
      switch (eventType) {
        case (XMLStreamConstants.START_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("c")) {
            parseCell(reader, sheetXml, styles);
          }
          continue;
        case (XMLStreamConstants.END_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("row"))
            return;
          continue;
      }
    }
  }

  private static void parseCell(XMLStreamReader reader, SheetXml sheetXml, Styles styles)
                        throws XMLStreamException {
    Properties props = StAXUtil.getAttributes(reader);
    String r = props.getProperty("r");
    String t = props.getProperty("t");
    String s = props.getProperty("s");

    String f = null;
    String v = null;
    String qname = null;
    boolean exitLoop = false;
    while (reader.hasNext()) {
      int eventType = reader.next();
      switch (eventType) {
        case (XMLStreamConstants.START_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("f")) {
            f = reader.getElementText();
          }
          if (qname.equals("v")) {
            v = reader.getElementText();
          }
          break;
        case (XMLStreamConstants.END_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("c")) {
            exitLoop = true;
          }
          break;
        default:
          break;
      }
      if (exitLoop)
        break; // from the while loop
    }
    int colNo = CellRef.colNo(r);
    int rowNo = CellRef.rowNo(r);
    Cell cell = sheetXml.getCell(colNo, rowNo);

    if (s != null) {
      CellStyle cs = styles.getCellStyle(Integer.parseInt(s));
      cell.setStyle(cs);
    }
    if (v == null)
      return;
    if (f != null) {
      cell.setFormula(f);
    }
    if (t != null && (t == null || !t.equals("n"))) {
      if (t.equals("b")) {
        cell.setBooleanValue(v.equals("1"));
      } else if (t.equals("s")) {
        int stringId = Integer.parseInt(v);
        cell.setStringId(stringId);
      } else if (t.equals("str")) {
        cell.setStringValue(v, false);
      } else if (t.equals("inlineStr")) {
        // Not yet!
      } else if (t.equals("e")) {
        cell.setErrorValue(v);
      }
    } else {
      double val = Double.parseDouble(v);
      cell.setNumericValue(val);
    }
  }

  private static void parseMergeCells(XMLStreamReader reader, SheetXml sheetXml)
                               throws XMLStreamException {
    String qname = null;
    while (reader.hasNext()) {
      int eventType = reader.next();
      switch (eventType) {
        case (XMLStreamConstants.START_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("mergeCell")) {
            Properties props = StAXUtil.getAttributes(reader);
            String ref = props.getProperty("ref");
            int sep = ref.indexOf(':');
            String refStr1 = ref.substring(0,sep);
            int c1 = CellRef.colNo(refStr1);
            int r1 = CellRef.rowNo(refStr1);
            String refStr2 = ref.substring(sep+1);
            int c2 = CellRef.colNo(refStr2);
            int r2 = CellRef.rowNo(refStr2);
                        
            Cell firstCell = sheetXml.getCell(c1, r1);
              Cell lastCell = sheetXml.getCell(c2, r2);
            firstCell.setSpans(c2-c1+1, r2-r1+1);
              CellStyle s1 = firstCell.getStyle();
              CellStyle s2 = lastCell.getStyle();
              s1.setRightBorderColorCT(s2.getRightBorderColorCT());
              s1.setRightBorderStyle(s2.getRightBorderStyle());
              s1.setBottomBorderColorCT(s2.getBottomBorderColorCT());
              s1.setBottomBorderStyle(s2.getBottomBorderStyle());
              firstCell.setStyle(s1);
              for (int row=r1; row <= r2; row++) {
                  for (int col=c1; col <= c2; col++) {
                      Cell c = sheetXml.getCell(col, row);
                      if (col == c1 && row == r1) 
                          continue;
                      c.setBlank();
                      c.setStyle(new CellStyle());  //@TODO: Prefer to have a common instance.
                  }
              }
          }
          continue;
        case (XMLStreamConstants.END_ELEMENT):
          qname = reader.getName().getLocalPart();
          if (qname.equals("mergeCells"))
            return;
          continue;
      }
    }
  }

  /**
   * Deletes a row.
   * @param rowNo Row number. Warning: this is a 0-based number.
   */   

  public void deleteRow(int rowNo) {
    mSheetXml.deleteRows(rowNo, rowNo);
  }

  /**
  * Deletes the rows from startRowNo to endRowNo, inclusive. The row numbers
  * are 0-based.
  */
  public void deleteRows(int startRowNo, int endRowNo) {
    mSheetXml.deleteRows(startRowNo, endRowNo);
  }

  /**
 * Creates a new row at given row number. The number is 0-based. 
 * @param rowNo Row number. Warning: 0-based.
 */

  public oracle.xdo.excel.user.Row createRow(int rowNo) {
    return new XRowImpl(mSheetXml, rowNo);
  }

  /**
   * Returns the lowest  row number that contains data. The number is 0-based.
   */

  public int getFirstRowNo() {
    return mSheetXml.getFirstRowNo();
  }

  /**
   * Returns the highest  row number that contains data. The number is 0-based.
   */

  public int getLastRowNo() {
    return mSheetXml.getLastRowNo();
  }

  /**
   * Returns row at given position. The row number is 0-based.
   */

  public oracle.xdo.excel.user.Row getRow(int rowNo) {
    Row row = mSheetXml.getRowEx(rowNo);
    if (row == null)
      return null;
    return new XRowImpl(mSheetXml,rowNo);
  }

  /**
   * Returns the sheet name.
   */

  public String getSheetName() {
    return mSheetXml.getSheetName();
  }

  /**
   * Returns the sheet number, with sheetNo starting with 0.
   */

  public int getSheetNo() {
    return mSheetXml.getSheetNo() - 1; // Note that sheetNo is 1-based.
  }

  /**
   * Sets the name of this sheet.
   */

  public void setSheetName(String sheetName) {
    mSheetXml.setSheetName(sheetName);
  }

  /**
   * Sets the hidden state for this sheet.
   */

  public void setHiddenState(int state) {
    mSheetXml.setHiddenState(state);
  }

  /**
   * Gets the hidden state for this sheet.
   */

  public int getHiddenState() {
    return mSheetXml.getHiddenState();
  }

  /**
   * True, if the sheet is protected. Protection is not yet implemented
   * for XLSX.
   */

  public boolean isProtected() {
    return false;
  }

  /**
   * Returns the width of a column. The col number is 0-based. The width 
   * is measured as units of 1/256 of the width of a character.
   * Note that it is computed as an estimate assuming 7 pixels per
   * character at 96 pixels per inch.
   * @param colNo Column number. Warning: 0-based.
  */

  public int getColumnWidth(int colNo) {
    float point = mSheetXml.getColumnWidth(colNo);
    return(int)(pointToChars(point) * 256);
  }

    /**
     * Sets the  width  of a column. The column number is 0-based. The width is measured
     * as units of 1/256 of the width of a character.
     * Note that it is computed as an estimate assuming 7 pixels per
     * character at 96 pixels per inch. This is used to convert the width to
     * Excel point units.
     * @param colNo Column number. Warning: 0-based.
     */

  public void setColumnWidth(int colNo, int width) {
    float point = charsToPoint((float)width/(float)256.0);
    mSheetXml.setColumnWidth(colNo, point);
  }


}
