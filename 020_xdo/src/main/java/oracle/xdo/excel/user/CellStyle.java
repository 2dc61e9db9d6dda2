package oracle.xdo.excel.user;

/**
 * The formatting of a Cell.
 */
public interface CellStyle
{
  public Font getFont();

  public void setFont(Font font);
}
