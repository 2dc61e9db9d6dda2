package oracle.xdo.das.excel;

import oracle.xdo.das.excel.impl.ExcelManagerImp;

/**
 * Creates the reader of Excel workbooks.
 */
public class ExcelHelper
{
  public static ExcelManager createExcelManager()
  {
    return new ExcelManagerImp();
  }
}
