package oracle.xdo.excel.user;

/**
 * The font of a CellStyle.
 */
public interface Font
{
  /** Sets the color as RGB. */
  public void setColor(int rgb);

  public void setUnderlineStyle(int underlineStyle);
}
