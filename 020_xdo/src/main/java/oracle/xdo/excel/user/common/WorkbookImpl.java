package oracle.xdo.excel.user.common;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import oracle.xdo.excel.user.Name;
import oracle.xdo.excel.user.Sheet;

/**
 * What a Workbook hands on to: the workbook of one file format, read from
 * its file and saved again.
 */
public interface WorkbookImpl
{
  public int getNumberOfSheets();

  public String getSheetName(int sheetNo);

  public Sheet getSheet(int sheetNo);

  public Sheet getSheet(String sheetName);

  /** Returns the Name objects of the workbook. */
  public Vector getNames();

  public Name getName(String name);

  public void saveAs(String path) throws IOException;

  public void saveAs(OutputStream out) throws IOException;

  public void close() throws IOException;
}
