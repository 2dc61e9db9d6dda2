package oracle.xdo.excel.user.ximpl;

import java.util.StringTokenizer;

import oracle.xdo.excel.user.CellRange;
import oracle.xdo.excel.user.Name;
import oracle.xdo.excel.user.Sheet;
import oracle.xdo.excel.user.common.WorkbookImpl;
import oracle.xdo.excel.xlsx.parts.WorkbookXml;

/**
 * This class implements the Name interface using xlsx streaming library (oracle.xdo.excel.xlsx.*).
 * String name interfaces are added to support name without sheet name.
 * <br>
 * <b>Note:</b> String name interface may fail to obtain a name when there are defined names
 * at sheet and workbook level with the same name.
 * <br>
 *@see oracle.xdo.excel.user.Name
 */
public class XNameImpl implements Name 
{
  /**
   * Only the name string is held here. The range lives in the workbook XML and is looked up again
   * on every call.
   */
  private String mNameStr;
  private WorkbookImpl mWorkbook;
  private WorkbookXml mWorkbookXml;
  
  /** Public constructor */
  public XNameImpl(String name, WorkbookImpl wb, WorkbookXml wbXml)
  {
    mNameStr = name;
    mWorkbook = wb;
    mWorkbookXml = wbXml;
  }

  /** Returns the name. */
  public String getName()
  {
    return mNameStr; 
  }

  /** Sets the name held by this object.
   * <br>
   * <b>Note:</b> The defined name in the workbook is not renamed.
   * <br>
   * @param name new name
   */
  public void setName( String name )
  {
    // This changes only this object. Later lookups and definitions use the new name, while the
    // range defined under the old name stays in the workbook.
    mNameStr = name;
    return;
  }

  /** Returns the referring range. 
   * <br>
   * <b>Note:</b> The CellRange object returned will have a sheet object associated
   * if the sheet object is found in the workbook.
   * <br>
   * @return CellRange 
   */
  public CellRange getRange()
  {
    String rangeStr = mWorkbookXml.getDefinedNameRange( mNameStr );
    
    if (rangeStr!=null)
    {
      // split "sheet!range"
      StringTokenizer st = new StringTokenizer(rangeStr,"!");
      String sheetName = st.nextToken();
      String range = sheetName;
      if (st.hasMoreTokens())
      {
        range = st.nextToken();
      }
      else
      {
        sheetName = null;
      }
      CellRange r = new CellRange(range,null);
      // The sheet is looked up by the text before '!', without its surrounding quotes.
      if (sheetName != null)
      {
        if (sheetName.length() > 1 && sheetName.startsWith("'") && sheetName.endsWith("'"))
        {
          sheetName = sheetName.substring(1, sheetName.length() - 1).replace("''", "'");
        }
        r.setSheet(mWorkbook.getSheet(sheetName));
      }
      
      return r;
    }
    
    return null;
    
  }
  
  /** Defines a name and associate it to the range. 
   * <br>
   * <b>Limitations:</b> The scope of the defined name will always be at the global workbook
   * level.
   * <br>
   * @param range CellRange
   */
  public void setRange( CellRange range )
  {
    // The range's string form is stored as it is, so relative addresses stay relative. The
    // overloads that take column and row numbers make the range absolute instead.
    mWorkbookXml.defineName(mNameStr, range.toString());
  }
  
  /**
   * Defines a name and associate it to the cell range based on its string form.
   * <br>
   * <b>Limitations:</b> The scope of the defined name will always be at the global workbook
   * level.
   * 
   * <br>
   * @param range Range string
   */
  public void setRangeString( String range )
  {
    mWorkbookXml.defineName(mNameStr, range);
  }

  /**
   * Defines a range and associate it to the Name object. When this way is used, the address in
   * the range is fixed.
   * 
   * <br>
   * <b>Limitations:</b> The scope of the defined name will always be at the global workbook
   * level.
   * 
   * <br>
   * @param s Sheet object to which the name will be associated.
   * @param firstCol first column no
   * @param firstRow first row no
   * @param lastCol last column no
   * @param lastRow last row no
   * 
   */
  public void setRange( Sheet s, int firstCol, int firstRow, int lastCol, int lastRow )
  {
    // Construct an absolute range and define the name with its string form.
    oracle.xdo.excel.user.CellRange range = new oracle.xdo.excel.user.CellRange( s, firstCol, firstRow, lastCol,  lastRow );
    // All four $ markers are set, so the stored address is fully absolute, as in $A$1:$B$2.
    range.setAbsolute(true, true, true, true);
    
    mWorkbookXml.defineName( mNameStr, range.toString() );
  }
  
  /**
   * Defines a range and associate it to the Name object. When this way is used, the address in
   * the range is fixed.
   * <br>
   * <b>Limitations:</b> The scope of the defined name will always be at the global workbook
   * level.
   * <br>
   * @param sheetName Sheet name to which the name will be associated.
   * @param firstCol first column no
   * @param firstRow first row no
   * @param lastCol last column no
   * @param lastRow last row no
   * 
   */
  public void setRange( String sheetName, int firstCol, int firstRow, int lastCol, int lastRow )
  {
    // Get the sheet object associated to the name
    Sheet s = mWorkbook.getSheet(sheetName);
    // The sheet name and sheet index overloads only resolve the sheet, then share this Sheet-based
    // path.
    setRange(s,firstCol,firstRow, lastCol, lastRow);
  }
  
  /**
   * Defines a  range and associate it to the Name object. When this way is used, the address in
   * the range is fixed.
   * <br>
   * <b>Limitations:</b> The scope of the defined name will always be at the global workbook
   * level.
   * <br>
   * @param sheetNo sheet index.
   * @param firstCol first column no
   * @param firstRow first row no
   * @param lastCol last column no
   * @param lastRow last row no
   * 
   */
  public void setRange( int sheetNo, int firstCol, int firstRow, int lastCol, int lastRow )
  {
    // Get the sheet object associated to the name
    Sheet s = mWorkbook.getSheet(sheetNo);
    setRange(s,firstCol,firstRow, lastCol, lastRow);
  }

  /** Returns the referring range as a string.
   * A string such as 'Sheet1'!$A$1:$B$2 is returned.
   * @return range string, or null if the name is not defined
   */
  public String getRangeString()
  {
    return mWorkbookXml.getDefinedNameRange( mNameStr );
  }
  

  /**
   * Returns the sheet referred by this name if it is a cell range, null otherwise.
   * <br>
   * <b>Note:</b> This only works if getRangeString can get optional sheet name define in front
   * of the cell range address string.
   * 
   */
  public Sheet getSheet()
  {
    // Each getter below parses the defined range again. A name that is not defined gives null here
    // and -1 from the number getters.
    CellRange range = getRange();
    if (range!=null)
    {
      return range.getSheet();
    }
    return null;
  }

  /**
   * Returns the sheet number of the range to which this name refers. -1 for special error.
   * <br>
   * <b>Note:</b> This only works if getRangeString can get optional sheet name define in front
   * of the cell range address string.
   * 
   */
  public int getSheetNo()
  {
    CellRange range = getRange();
    if (range!=null && range.getSheet()!=null)
    {
      return range.getSheet().getSheetNo();
    }
    return -1;
    
  }
  
  /**
   * Returns the first row number of the range to which this name refers. -1 for special error.
   */
  public int getFirstRowNo()
  {
    CellRange range = getRange();
    if (range!=null)
    {
      return range.getFirstRowNo();
    }
    return -1;
    
  }
  
  /**
   * Returns the first column number of the range to which this name refers. -1 for special error.
   */
  public int getFirstColNo()
  {
    CellRange range = getRange();
    if (range!=null)
    {
      return range.getFirstColNo();
    }
    return -1;
    
  }
  /**
   * Returns the last row number of the range to which this name refers. -1 for special error.
   */
  public int getLastRowNo()
  {
    CellRange range = getRange();
    if (range!=null)
    {
      return range.getLastRowNo();
    }
    return -1;
    
  }
  
  /**
   * Returns the last column number of the range to which this name refers. -1 for special error.
   */
  public int getLastColNo()
  {
    CellRange range = getRange();
    if (range!=null)
    {
      return range.getLastColNo();
    }
    return -1;
  }
}
