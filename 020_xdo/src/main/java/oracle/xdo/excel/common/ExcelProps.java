package oracle.xdo.excel.common;

/**
 * Settings of a workbook opened for reading and saving.
 */
public class ExcelProps
{
  /** Folder of the temporary files written when a workbook is saved. */
  public String mSystemTempDir;
}
