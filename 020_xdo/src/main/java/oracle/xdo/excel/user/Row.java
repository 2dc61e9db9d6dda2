package oracle.xdo.excel.user;

/**
 * A row of a Sheet.
 */
public interface Row
{
  /** Returns the cell, or null when the row has none there. */
  public Cell getCell(int columnNo);

  public Cell createCell(int columnNo);

  public int getFirstColumnNo();

  public int getLastColumnNo();
}
