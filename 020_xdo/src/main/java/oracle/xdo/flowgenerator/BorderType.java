/*
 * Shared integer codes for border styles. Classes that store border types implement this interface
 * so they can use the names unqualified. The codes skip 4, and BORDER_NONE is 0, so a border field
 * left at its default means no border.
 */
package oracle.xdo.flowgenerator;

/**
 * Border type codes of paragraphs, cells and images.
 */
public interface BorderType
{
  public static final int BORDER_NONE         = 0;
  public static final int BORDER_HIDDEN       = 1;
  public static final int BORDER_DOTTED       = 2;
  public static final int BORDER_DASHED       = 3;
  public static final int BORDER_DOT_DASH     = 5;
  public static final int BORDER_DOT_DOT_DASH = 6;
  public static final int BORDER_SOLID        = 7;
  public static final int BORDER_DOUBLE       = 8;
  public static final int BORDER_GROOVE       = 9;
  public static final int BORDER_RIDGE        = 10;
  public static final int BORDER_INSET        = 11;
  public static final int BORDER_OUTSET       = 12;
}
