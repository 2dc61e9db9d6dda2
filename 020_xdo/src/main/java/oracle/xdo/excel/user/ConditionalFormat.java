package oracle.xdo.excel.user;

/**
 * The conditional formatting of a Cell.
 */
public interface ConditionalFormat
{
}
