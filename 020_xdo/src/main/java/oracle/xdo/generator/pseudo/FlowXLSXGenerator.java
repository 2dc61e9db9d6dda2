package oracle.xdo.generator.pseudo;

import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.spreadsheet.SpreadsheetGenerator;

/**
 * Writes the FO document as an Excel 2007 (xlsx) workbook through the
 * SpreadsheetGenerator.
 */
public class FlowXLSXGenerator extends FlowLayoutGenerator
{
  public FlowXLSXGenerator()
  {
    super(new SpreadsheetGenerator());
  }

  public void setPageInfo(PageInfo info)
  {
    ((SpreadsheetGenerator)mFlow).setPageInfo(info);
  }
}
