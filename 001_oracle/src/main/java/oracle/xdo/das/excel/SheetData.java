package oracle.xdo.das.excel;

/**
 * The one table of a sheet: its header and its rows.
 */
public interface SheetData
{
  public TableHeader getTableHeader();

  public TableData getTableData();
}
