/*
 * Converts a rectangular block of sheet cells into a typed header plus string-valued rows. Both
 * header builders take titles from one row and infer each column's type from the row directly
 * beneath it, then hand off to getTableHeaderDetail. getTableData uses the header's column range
 * and titles to read every row after the header. Cell values are normalised to strings here, so
 * sorting and filtering later parse them back according to the header types.
 */
package oracle.xdo.das.excel.impl;

import java.util.Date;

import oracle.xdo.das.common.DASDateFormat;
import oracle.xdo.das.excel.FieldInfo;
import oracle.xdo.das.excel.RowData;
import oracle.xdo.das.excel.TableData;
import oracle.xdo.das.excel.TableHeader;
import oracle.xdo.excel.user.Cell;
import oracle.xdo.excel.user.CellRange;
import oracle.xdo.excel.user.Row;
import oracle.xdo.excel.user.Sheet;

public class ExcelUtil
{
  /**
   * Builds one FieldInfo per column from firstCol to lastCol inclusive, stored at 0-based offsets;
   * e.g. columns 3..5 give fields at positions 0, 1 and 2.
   */
  public static TableHeader getTableHeaderDetail(Row hRow,
                                                 Row dRow,
                                                 int  firstCol,
                                                 int  lastCol)
  {
    //  Now let's get the table header
    TableHeader header = new TableHeaderImp(firstCol, lastCol);

    for (int iCol = firstCol; iCol <= lastCol; iCol++)
    {
      //  Get header name
      Cell hCell = hRow.getCell(iCol);
      String title = null;
      if (hCell == null)
      {
        // A missing header cell gets the literal title NULL, so row cells under that column still
        // get a name.
        title = "NULL";
      }
      else
      {
        title = hCell.getStringValue();
      }

      //  Deterime and set data type from the first data row
      //  (0 = numeric, 6 = date)
      Cell dCell = dRow.getCell(iCol);
      FieldInfo.FieldType type;
      // An empty first data cell makes the column Text, even if later rows hold numbers or dates.
      if (dCell == null)
      {
        type = FieldInfo.FieldType.Text;
      }
      else
      {
        int cType = dCell.getType();
        if (cType == 0)
        {
          type = FieldInfo.FieldType.Number;
        }
        else if (cType == 6)
        {
          type = FieldInfo.FieldType.DateTime;
        }
        else
        {
          type = FieldInfo.FieldType.Text;
        }
      }

      //  Inset into table header, 0-based
      header.insertFieldHeader(title, type, iCol - firstCol);
    }

    return header;
  }


  /**
   * A headerRow of -1 means an empty sheet; here the columns span whatever is present in the
   * header row rather than a named range.
   */
  public static TableHeader getSheetTableHeader(Sheet sheet, int headerRow)
  {
    if (headerRow == -1)
    {
      return null;
    }

    Row hRow = sheet.getRow(headerRow);
    Row dRow = sheet.getRow(headerRow + 1);

    // A header with no data row beneath it yields no header, since column types cannot be
    // inferred.
    if ((hRow == null) || (dRow == null))
    {
      return null;
    }

    int firstCol = hRow.getFirstColumnNo();
    int lastCol = hRow.getLastColumnNo();

    if ((firstCol == -1) || (lastCol == -1))
    {
      return null;
    }

    return getTableHeaderDetail(hRow, dRow, firstCol, lastCol);
  }


  /**
   * Same as getSheetTableHeader, but the columns come from the range and the header is the range's
   * first row; a null range gives null.
   */
  public static TableHeader getTableHeader(Sheet sheet, CellRange range)
  {
    if (range == null)
    {
      return null;
    }

    //  Get header rows
    int firstRow = range.getFirstRowNo();

    Row hRow = sheet.getRow(firstRow);
    Row dRow = sheet.getRow(firstRow + 1);

    if ((hRow == null) || (dRow == null))
    {
      return null;
    }

    int firstCol = range.getFirstColNo();
    int lastCol = range.getLastColNo();

    if ((firstCol == -1) || (lastCol == -1))
    {
      return null;
    }

    return getTableHeaderDetail(hRow, dRow, firstCol, lastCol);
  }


  /**
   * firstRow is the header row and is skipped, so rows firstRow+1 through lastRow are read. Equal
   * bounds mean a header only, so null is returned instead of an empty table.
   */
  public static TableData getTableData(Sheet sheet,
                                       TableHeader tHeader,
                                       int firstRow,
                                       int lastRow)
  {
    //  If no data rows at all
    if ((firstRow == -1) || (lastRow == -1) ||
        (firstRow == lastRow))
    {
      return null;
    }

    TableData tData = new TableDataImp();

    //  Let's figure out the table column range
    TableHeader.ColumnRange colRange = tHeader.getColumnRange();
    int tblFirstCol = colRange.mFirstCol;
    int tblLastCol = colRange.mLastCol;
    // e.g. columns 2..4 give three cells per row.
    int colSize = tblLastCol - tblFirstCol + 1;

    DASDateFormat dFormat = new DASDateFormat();

    //  We cannot care about data type at this stage!
    //  Just get all data into "string"
    for (int iRow = firstRow + 1; iRow <= lastRow; iRow++)
    {
      Row row = sheet.getRow(iRow);
      // Each row gets exactly colSize slots, filled in column order to match the header positions.
      RowData rData = new RowDataImp(colSize, tData);
      for (int iCol = tblFirstCol; iCol <= tblLastCol; iCol++)
      {
        //  Get cell name
        String name = tHeader.getHeader(iCol - tblFirstCol).mTitle;

        // A missing row still produces a row of empty strings, so every row has colSize cells.
        Cell cell = (row == null) ? null : row.getCell(iCol);
        String value = "";
        if (cell == null)
        {
          value = "";
        }
        else
        {
          int cellType = cell.getType();
          switch (cellType)
          {
            //  Make "sure" we don't have integer
            //  values appeared as floating point numbers.
            case 0:
              double dbValue = cell.getNumericValue();
              // Whole numbers drop the fraction: 42.0 becomes "42", while 42.5 stays "42.5". A
              // value beyond int range fails this test, e.g. 3e10 becomes "3.0E10".
              if ((int)dbValue == dbValue)
              {
                value = Integer.toString((int)dbValue);
              }
              else
              {
                value = Double.toString(dbValue);
              }
              break;

            case 6:
              Date dValue = cell.getDateValue();
              // Dates are written with DASDateFormat, the class RowDataImp also uses to parse them
              // back when sorting.
              value = dFormat.getFormat().format(dValue);
              break;

            case 1:
              value = cell.getStringValue();
              break;

            default:
              // Cells of any other type become empty strings.
              value = "";
              break;
          }
        }

        //  Inset into table data
        rData.insertCellData(name, value);
      }

      //  Insert this row into table.
      tData.insertRowData(rData);
    }

    return tData;
  }

}
