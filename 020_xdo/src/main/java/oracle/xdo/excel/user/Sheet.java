package oracle.xdo.excel.user;

/**
 * A worksheet of a Workbook. Rows and columns are numbered from 0.
 */
public interface Sheet
{
  public String getSheetName();

  public void setSheetName(String sheetName);

  /** Returns the 0-based position of the sheet in its workbook. */
  public int getSheetNo();

  public int getFirstRowNo();

  public int getLastRowNo();

  /** Returns the row, or null when the sheet has none there. */
  public Row getRow(int rowNo);

  public Row createRow(int rowNo);
}
