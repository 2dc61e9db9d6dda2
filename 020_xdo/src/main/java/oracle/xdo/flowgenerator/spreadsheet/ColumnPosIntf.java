package oracle.xdo.flowgenerator.spreadsheet;

/**
 * The column positions of a sheet: collected from the x position and
 * width of its content, then used to find the columns an area covers.
 */
public interface ColumnPosIntf
{
  public void setDefaultColumnWidth(float defaultColumnWidth);

  public void setMinColWidth(float minColWidth);

  public void reset();

  public ColumnPosIntf duplicate();

  public int addColumn(float x, float w);

  public int addColumn(float x, float w, int spanCol, int dtype, int cpIndex);

  public void setContentWidth(int idx, float width);

  /**
   * The sorted column edges; must be called before calcColInfo.
   */
  public Number[] getNumbers();

  public ColumnPos.ColInfo calcColInfo(float x, float width);

  public ColumnPos.ColInfo calcColInfo(float x, float width, int spanCell, int dtype, int cpIndex);

  /**
   * 2 when only x and width count, 5 when span, data type and enclosing
   * index count too.
   */
  public int getParamCount();
}
