/*
 * Reads a whole sheet as one table when constructed, treating its first row as the header and the
 * rest as data. The header is read before the data because getTableData needs the header's column
 * range.
 */
package oracle.xdo.das.excel.impl;

import oracle.xdo.das.excel.SheetData;
import oracle.xdo.das.excel.TableData;
import oracle.xdo.das.excel.TableHeader;
import oracle.xdo.excel.user.Sheet;

public class SheetDataImp implements SheetData
{
  private Sheet mSheet;
  private TableHeader mHeader;
  private TableData mData;


  public SheetDataImp(Sheet sheet)
  {
    mSheet = sheet;
    retrieveTableHeader();
    retrieveTableData();
  }


  private void retrieveTableHeader()
  {
    int headerRow = mSheet.getFirstRowNo();
    mHeader = ExcelUtil.getSheetTableHeader(mSheet, headerRow);
  }


  private void retrieveTableData()
  {
    int firstRow = mSheet.getFirstRowNo();
    // The first row is passed in so that getTableData skips it as the header.
    int lastRow = mSheet.getLastRowNo();

    mData = ExcelUtil.getTableData(mSheet, mHeader, firstRow, lastRow);
  }


  public TableHeader getTableHeader()
  {
    return mHeader;
  }


  public TableData getTableData()
  {
    return mData;
  }

}
