package oracle.xdo.excel.user;

/**
 * The font of a CellStyle.
 */
public interface Font
{
}
