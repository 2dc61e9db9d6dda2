package oracle.xdo.excel.user;

/**
 * A defined name of a Workbook: a name given to a range of cells.
 */
public interface Name
{
  public String getName();

  public Sheet getSheet();

  public CellRange getRange();
}
