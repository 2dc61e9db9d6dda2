package oracle.xdo.excel.user;

/**
 * The formatting of a Cell.
 */
public interface CellStyle
{
}
