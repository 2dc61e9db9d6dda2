package oracle.xdo.template.fo.datatype;

/**
 * An area whose content may be too wide for the page and is then split
 * across pages by columns (a horizontal-break table).
 */
public interface WrapperElement
{
  /**
   * The index of the first column, from STARTCELL on, that does not fit into WIDTH after the
   * ROWHEADERCOUNT header columns; -1 when all fit.
   */
  int countCellNum(int startCell, int rowHeaderCount, int width);

  /** Keeps the header columns and the columns from STARTCELL to ENDCELL only. */
  void reFormat(int rowHeaderCount, int startCell, int endCell);
}
