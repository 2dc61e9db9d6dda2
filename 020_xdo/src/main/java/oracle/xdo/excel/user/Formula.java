package oracle.xdo.excel.user;

/**
 * The formula of a Cell.
 */
public interface Formula
{
  public Object clone();
}
