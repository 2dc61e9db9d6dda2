/*
 * Loads a workbook with configurable properties and exposes its sheets and named tables as header
 * and row data. Properties must be set before loadExcel, because they are handed to the Workbook
 * constructor at that point. getTableInfo lists the workbook names starting with "BIP_".
 * getTableHeader and getTableData then resolve each such name to its sheet and cell range and
 * delegate the reading to ExcelUtil. The table list and headers are cached per loaded workbook,
 * and closeExcel clears both caches so a later load starts fresh.
 */
package oracle.xdo.das.excel.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.das.excel.ExcelManager;
import oracle.xdo.das.excel.SheetData;
import oracle.xdo.das.excel.TableData;
import oracle.xdo.das.excel.TableHeader;
import oracle.xdo.excel.user.CellRange;
import oracle.xdo.excel.user.Name;
import oracle.xdo.excel.user.Sheet;
import oracle.xdo.excel.user.Workbook;

public class ExcelManagerImp implements ExcelManager
{
  /**
   * Configuration given to each Workbook at load time; the Properties overload of setConfig
   * replaces this object, while the other overloads add entries to it.
   */
  private Properties mProperties = new Properties();
  private Workbook mWorkbook = null;
  /**
   * Cached result of getTableInfo; null means it has not yet been computed for the current
   * workbook.
   */
  private ArrayList<TableInfo> mTblInfo = null;
  /**
   * Headers keyed by table name, filled lazily by getTableHeader and emptied by closeExcel.
   */
  private HashMap<String, TableHeader> mTblHeaders = new HashMap<String, TableHeader>();


  /*
   *  Public interface methods
   */
  public void setConfig(String propName, String propValue)
  {
    mProperties.put(propName, propValue);
  }


  public void setConfig(Properties prop)
  {
    // Replaces the whole map by reference, so entries set earlier are dropped and later setConfig
    // calls write into the caller's object.
    mProperties = prop;
  }


  /**
   * Closes a possibly null stream; a failure to close is rethrown as a new IOException with no
   * message.
   */
  public static void safeClose(FileInputStream inStream)
    throws IOException
  {
    if (inStream != null)
    {
      try
      {
        inStream.close();
      }
      catch (IOException e)
      {
        throw new IOException();
      }
    }

  }


  public void setConfig(String configFile)
    throws IOException
  {
    FileInputStream inStream = null;
    try
    {
      inStream = new FileInputStream(configFile);
      setConfig(inStream);
    }
    finally
    {
      // Runs even when loading fails, so the file handle is released; if opening failed, inStream
      // is still null and nothing is closed.
      safeClose(inStream);
    }
  }


  public void setConfig(InputStream configInStream)
    throws IOException
  {
    // Adds the stream's key/value pairs to the current map, overwriting matching keys; the stream
    // is left open for the caller.
    mProperties.load(configInStream);
  }


  public void loadExcel(String xlsFile)
  {
    try
    {
      // A missing file only prints a message and leaves any previously loaded workbook in place;
      // an IOException is likewise printed rather than thrown.
      if (new File(xlsFile).exists())
        mWorkbook = new Workbook(xlsFile, mProperties);
      else
        System.out.println("The workbook \"" + xlsFile + "\" doesn't exist!");
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }


  public void loadExcel(InputStream in)
  {
    try
    {
      // On IOException the assignment is skipped, so mWorkbook keeps its previous value.
      mWorkbook = new Workbook(in, mProperties);
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }


  public void closeExcel()
  {
    try
    {
      if (mWorkbook != null)
        mWorkbook.close();
      // The caches are reset only after close returns normally; an exception from close skips
      // these two lines.
      mTblInfo = null;
      mTblHeaders.clear();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }


  public ArrayList<TableInfo> getTableInfo()
  {
    // Returns null rather than an empty list when no workbook has been loaded.
    if (mWorkbook == null)
    {
      return null;
    }

    //  Check if we already have "TableInfo" 
    if (mTblInfo != null)
    {
      return mTblInfo;
    }

    mTblInfo = new ArrayList<TableInfo>();

    //  Get all the name definitions in workbook
    Vector nameVector = mWorkbook.getNames();
    int nameCount = nameVector.size();

    for (int i = 0; i < nameCount; i++)
    {
      Name nameObj = (Name)nameVector.elementAt(i);
      String nameName = nameObj.getName();
      String sheetName = nameObj.getSheet().getSheetName();

      // Only names with this prefix count as tables; e.g. names BIP_Sales and Totals yield one
      // TableInfo, for BIP_Sales, tagged with its sheet's name.
      if (nameName.startsWith("BIP_"))
      {
        TableInfo tbl = new TableInfo();
        tbl.mSheetName = sheetName;
        tbl.mTableName = nameName;
        mTblInfo.add(tbl);
      }
    }

    return mTblInfo;
  }


  public String[] getSheetNames()
  {
    //  Get total number of sheets from workbook
    int sheetCount = mWorkbook.getNumberOfSheets();
    // A workbook with no sheets gives null, not an empty array.
    if (sheetCount == 0)
    {
      return null;
    }

    String[] sheetNames = new String[sheetCount];
    for (int iSheet = 0; iSheet < sheetCount; iSheet++)
    {
      sheetNames[iSheet] = mWorkbook.getSheetName(iSheet);
    }

    return sheetNames;
  }

  public SheetData getSheetData(String sheetName)
  {
    Sheet sheet = mWorkbook.getSheet(sheetName);

    // SheetDataImp reads the header and all rows in its constructor, so each call rescans the
    // whole sheet.
    SheetData sData = new SheetDataImp(sheet);
    return sData;
  }


  public TableHeader getTableHeader(TableInfo table)
  {
    // A second call for the same table name returns the cached object without rereading the sheet.
    TableHeader tblHeader = mTblHeaders.get(table.mTableName);
    if (tblHeader != null)
    {
      return tblHeader;
    }

    //  Get sheet
    Sheet sheet = mWorkbook.getSheet(table.mSheetName);

    //  Get name
    Name nameObj = mWorkbook.getName(table.mTableName);
    CellRange range = nameObj.getRange();

    // Takes titles from the range's first row and infers types from the row below it; the result
    // is null if either row is absent.
    tblHeader = ExcelUtil.getTableHeader(sheet, range);

    mTblHeaders.put(table.mTableName, tblHeader);

    return tblHeader;
  }


  public TableData getTableData(TableInfo table)
  {
    Sheet sheet = mWorkbook.getSheet(table.mSheetName);
    Name nameObj = mWorkbook.getName(table.mTableName);
    CellRange range = nameObj.getRange();
    // The range's first row is the header; ExcelUtil.getTableData reads rows firstRow+1 through
    // lastRow, so a one-row range gives null.
    int firstRow = range.getFirstRowNo();
    int lastRow = range.getLastRowNo();

    //  Let's get the table header
    TableHeader tHeader = getTableHeader(table);

    TableData tblData = ExcelUtil.getTableData(sheet, tHeader, firstRow, lastRow);

    return tblData;
  }

}
