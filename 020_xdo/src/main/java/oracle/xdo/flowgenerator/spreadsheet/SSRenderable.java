package oracle.xdo.flowgenerator.spreadsheet;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.excel.xlsx.XLSXWriter;

/**
 * A node of the spreadsheet tree that writes itself to the sheet: render1
 * before its children, render2 after them. A true result of render1 means
 * it has written its children itself.
 */
public interface SSRenderable
{
  public boolean render1(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer);

  public boolean render2(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer);
}
