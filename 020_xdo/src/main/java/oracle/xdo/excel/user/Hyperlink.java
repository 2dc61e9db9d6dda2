package oracle.xdo.excel.user;

/**
 * A hyperlink of a Cell.
 */
public interface Hyperlink
{
}
