package oracle.xdo.excel.user;

/**
 * The number format of a CellStyle, e.g. "0.00" or "yyyy-mm-dd".
 */
public interface NumberFormat
{
  public String getFormatString();
}
