package oracle.xdo.excel.user.ximpl;

import oracle.xdo.excel.user.CellStyle;
import oracle.xdo.excel.user.Font;
import oracle.xdo.excel.user.NumberFormat;
import oracle.xdo.excel.xlsx.Color;

/**
 * This class implements the CellStyle interface using xlsx streaming library (oracle.xdo.excel.xlsx.*).
 */
public class XCellStyleImpl implements CellStyle 
{
  /**
   * Every accessor reads or writes this wrapped xlsx style directly, and the wrapper keeps no copy
   * of its own. Two wrappers over the same style therefore see each other's changes. Alignment,
   * border and fill codes pass through unchanged, with no range check here.
   */
  private oracle.xdo.excel.xlsx.CellStyle mCS = null;
  
  /** Public constructor */
  public XCellStyleImpl( oracle.xdo.excel.xlsx.CellStyle s )
  {
    mCS = s;
  }

  /**
   * Gives package-level access to the wrapped style, which the public CellStyle interface does not
   * expose.
   */
  protected oracle.xdo.excel.xlsx.CellStyle getXCellStyle()
  {
    return mCS;
  }

  /**
   * Returns whether the cell is locked
   *
   * @return locked (note this currently always returns false).
   */
  public boolean getLocked()
  {
    return false;
  }
  
  /**
   * Locks or unlocks the cell.
   *
   * @param value locked or not (note, this has no effect for now)
   */
  public void setLocked(boolean value)
  {
  }
  

  /**
   * Returns whether the cell is hidden
   *
   * @return hidden (note this currently always returns false).
   */
  public boolean getHidden()
  {
    return false;
  }
  
  /**
   * Sets the value of the hidden property, whether the cell is hidden or not.
   * (note, this has no effect for now)
   * @param value true when the cell is hidden
   */
  public void setHidden(boolean value)
  {
  }

  /**
   * Returns the number format for the style.
   * 
   * @return Number format object. 
   */
  public NumberFormat getNumberFormat()
  {
    // A new wrapper is built from the current format string on each call. Editing the returned
    // object does not change this style until it is passed to setNumberFormat.
    XNumberFormatImpl nf = new XNumberFormatImpl(mCS.getNumberFormat());
    return nf;
  }
  
  /**
   * Sets the number format for the style.
   * @param nf number format object
   */
  public void setNumberFormat( NumberFormat nf )
  {
    // Only the format string is taken from nf and nf itself is not kept; a null nf throws
    // NullPointerException.
    mCS.setNumberFormat(nf.getFormatString());
  }

  /**
   * Returns the font for the style
   *
   * @return font object
   */
  public Font getFont()
  {
    // The font is a snapshot. Style bits, family and size are copied in, while the Color is kept
    // as getFontColorCT returns it. Changes to the returned font reach this style only when it is
    // passed back through setFont.
    XFontImpl font = new XFontImpl(mCS.getFontStyle(),mCS.getFontColorCT(),mCS.getFontFamily(),mCS.getFontSize());
    return font;
  }
  
  /**
   * Sets the font for the style.
   *
   * @param f font object
   */
  public void setFont( Font f )
  {
    // f must be an XFontImpl, the type getFont returns; any other Font implementation throws
    // ClassCastException here.
    XFontImpl font = (XFontImpl)f;

    // Bold, italic, strike and underline travel together as one bit set, so all of them are
    // replaced at once.
    mCS.setFontStyle(font.getFontStyle());
    // getColorCT hands over a fresh copy, so the style never shares the font's own Color object.
    mCS.setFontColorCT(font.getColorCT());
    mCS.setFontFamily(font.getFontName());
    // The size was stored as a float in XFontImpl, so widening it to double and narrowing it back
    // here loses nothing.
    mCS.setFontSize((float)font.getSize());
  }
  

  /**
   * Returns the alignment of the text in a cell according to the horizontal direction.
   *
   * @return alignment type
   * @see oracle.xdo.excel.user.XConst
   */
  public int getHorizontalAlignment()
  {
    return mCS.getHorizontalAlignment();
  }
  
  /**
   * Sets the alignment for the text to be placed in a cell.
   * The alignment should be set referring oracle.xdo.excel.user.XConst
   * @param value alignment type
   */
  public void setHorizontalAlignment(int value)
  {
    mCS.setHorizontalAlignment(value);
  }
  
  /**
   * Returns the value of the wrap text property.
   *
   * When text wrapping is set for a cell, as many characters as fits in the column width are
   * displayed on one line, and the remainder continues on subsequent lines, increasing the height
   * of the row to fit the text.
   *
   * @return true if the text should be wrapped inside this cell.
   */
  public boolean getWrapText()
  {
    return mCS.getWrapText();
  }
  
  /**
   * Sets the value of the wrap text property.
   *
   * The text will be wrapped inside this cell when this property is set.
   *
   * @param value true when the text should be wrapped inside this cell
   */
  public void setWrapText(boolean value)
  {
    mCS.setWrapText(value);
  }
  
  /**
   * Returns the alignment of the text in a cell according to the vertical direction.
   *
   * @return alignment type defined in oracle.xdo.excel.user.XConst
   * @see oracle.xdo.excel.user.XConst
   */
  public int getVerticalAlignment()
  {
    return mCS.getVerticalAlignment();
  }
  
  /**
   * Sets the vertical alignment for the text.
   * The text will be displayed according to this setting.
   * @param value alignment type defined in oracle.xdo.excel.user.XConst
   * @see oracle.xdo.excel.user.XConst
   */
  public void setVerticalAlignment(int value)
  {
    mCS.setVerticalAlignment(value);
  }
  
  /**
   * Returns the degree of the text rotation
   * @return rotation
   */
  public int getRotation()
  {
    return mCS.getTextRotation();
  }
  
  /**
   * Sets the text rotation.
   * @param rotation text rotation
   */
  public void setRotation( int rotation )
  {
    mCS.setTextRotation( rotation );
  }
  
  /**
   * Returns the cell indentation level.
   *
   * @return indent level
   */
  public int getIndentLevel()
  {
    return mCS.getIndent();
  }
  
  /**
   * Sets the cell indent level.
   * @param level the cell indentation level
   */
  public void setIndentLevel( int level )
  {
    mCS.setIndent( level );
  }
  
  /**
   * Returns true when shrink to fit is set for the cell style; otherwise returns false.
   */
  public boolean getShrinkToFit()
  {
    return mCS.getShrinkToFit();
  }
  
  /**
   * Set "shrink to fit"
   *
   * @param value true when the text of the cell should shrink to fit the size of the cell.
   */
  public void setShrinkToFit( boolean value )
  {
    mCS.setShrinkToFit( value );
  }
  
  /**
   * Returns the text direction for this cell style.
   */
  public int getTextDirection()
  {
    return mCS.getTextDirection();
  }
  
  /**
   * Sets the text direction of the text in a cell.
   * @param direction text flow
   */
  public void setTextDirection( int direction )
  {
    mCS.setTextDirection( direction );
  }

  
  /**
   * Returns the border style of the left side of the cell
   *
   * @return border style defined in oracle.xdo.excel.user.XConst 
   * @see oracle.xdo.excel.user.XConst 
   */
  public int getLeftBorderStyle()
  {
    return mCS.getLeftBorderStyle();
  }
  
  /**
   * Sets the border style for the left side of the cell.
   *
   * @param value border style defined in oracle.xdo.excel.user.XConst 
   * @see oracle.xdo.excel.user.XConst 
   */
  public void setLeftBorderStyle(int value)
  {
    mCS.setLeftBorderStyle(value);
  }
  
  /**
   * Returns the color of the left border of the cell, represented as an int.
   */
  public int getLeftBorderColor()
  {
    return mCS.getLeftBorderColor();
  }
  
  /**
   * Sets the color of the left border of the cell.
   */
  public void setLeftBorderColor( int color )
  {
    mCS.setLeftBorderColor(color);
  }
  
  /**
   * Returns the color of the left border of the cell as a Color object.
   */
  public Color getLeftBorderColorCT()
  {
    return mCS.getLeftBorderColorCT();
  }
  
  /**
   * Sets the color (as a Color)of the left border of the cell.
   */
  public void setLeftBorderColorCT( Color c )
  {
    mCS.setLeftBorderColorCT(c);
  }
  
  /**
   * Returns the border style of the right side of the cell
   *
   * @return border style defined in oracle.xdo.excel.user.XConst 
   * @see oracle.xdo.excel.user.XConst 
   */
  public int getRightBorderStyle()
  {
    return mCS.getRightBorderStyle();
  }
  
  /**
   * Sets the border style for right side of the cell.
   * @param value border style defined in oracle.xdo.excel.user.XConst 
   * @see oracle.xdo.excel.user.XConst 
   */
  public void setRightBorderStyle(int value)
  {
    mCS.setRightBorderStyle(value);
  }
  
  /**
   * Returns the color of the right border of the cell, represented as an int.
   */
  public int getRightBorderColor()
  {
    return mCS.getRightBorderColor();
  }
  
  /**
   * Sets the color of the right border of the cell.
   */
  public void setRightBorderColor( int color )
  {
    mCS.setRightBorderColor(color);
  }

  /**
   * Returns the color of the right border of the cell as a Color object.
   */
  public Color getRightBorderColorCT()
  {
    return mCS.getRightBorderColorCT();
  }
  
  /**
   * Sets the color (as a Color)of the right border of the cell.
   */
  public void setRightBorderColorCT( Color c )
  {
    mCS.setRightBorderColorCT(c);
  }


  
  /**
   * Returns the border style of the top side of the cell
   *
   * @return border style defined in oracle.xdo.excel.user.XConst 
   * @see oracle.xdo.excel.user.XConst 
   */
  public int getTopBorderStyle()
  {
    return mCS.getTopBorderStyle();
  }
  
  /**
   * Sets the border style for top side of the cell.
   * @param value border type defined in oracle.xdo.excel.user.XConst 
   * @see oracle.xdo.excel.user.XConst 
   */
  public void setTopBorderStyle(int value)
  {
    mCS.setTopBorderStyle(value);
  }
  
  /**
   * Returns the color of the top border of the cell, represented as an int.
   */
  public int getTopBorderColor()
  {
    return mCS.getTopBorderColor();
  }
  
  /**
   * Sets the color of the top border of the cell.
   */
  public void setTopBorderColor( int color )
  {
    mCS.setTopBorderColor(color);
  }

  /**
   * Returns the color of the top border of the cell as a Color object.
   */
  public Color getTopBorderColorCT()
  {
    return mCS.getTopBorderColorCT();
  }
  
  /**
   * Sets the color (as a Color)of the top border of the cell.
   */
  public void setTopBorderColorCT( Color c )
  {
    mCS.setTopBorderColorCT(c);
  }

  
  /**
   * Returns the border style of the bottom side of the cell
   *
   * @return border style defined in oracle.xdo.excel.user.XConst 
   * @see oracle.xdo.excel.user.XConst 
   */
  public int getBottomBorderStyle()
  {
    return mCS.getBottomBorderStyle();
  }
  
  /**
   * Sets the border style for bottom side of the cell.
   * @param value border style defined in oracle.xdo.excel.user.XConst 
   * @see oracle.xdo.excel.user.XConst 
   */
  public void setBottomBorderStyle(int value)
  {
    mCS.setBottomBorderStyle(value);
  }

  /**
   * Returns the color of the bottom border of the cell, represented as an int.
   */
  public int getBottomBorderColor()
  {
    return mCS.getBottomBorderColor();
  }
  
  /**
   * Sets the color of the bottom border of the cell.
   */
  public void setBottomBorderColor( int color )
  {
    mCS.setBottomBorderColor(color);
  }
  
  /**
   * Returns the color of the bottom border of the cell as a Color object.
   */
  public Color getBottomBorderColorCT()
  {
    return mCS.getBottomBorderColorCT();
  }
  
  /**
   * Sets the color (as a Color)of the bottom border of the cell.
   */
  public void setBottomBorderColorCT( Color c )
  {
    mCS.setBottomBorderColorCT(c);
  }
  
  /**
   * Reads the diagonal down line state.
   */
  public boolean getDiagonalDownLine()
  {
    // The down and up flags are set independently, so both can be on at once; they share the
    // single diagonal style and color below.
    return mCS.getDiagonalDown();
  }
  
  /**
   * Sets the diagonal down line state.
   */
  public void setDiagonalDownLine(boolean value)
  {
    mCS.setDiagonalDown(value);
  }
  
  /**
   * Reads the diagonal up line state.
   */
  public boolean getDiagonalUpLine()
  {
    return mCS.getDiagonalUp();
  }
  
  /**
   * Sets the diagonal up line state.
   */
  public void setDiagonalUpLine(boolean value)
  {
    mCS.setDiagonalUp(value);
  }

  /**
   * Returns the border line style for diagonal lines
   */
  public int getDiagonalLineStyle()
  {
    return mCS.getDiagonalBorderStyle();
  }
  
  /**
   * Sets the border line style of diagonal lines.
   */
  public void setDiagonalLineStyle(int value)
  {
    mCS.setDiagonalBorderStyle(value);
  }
  
  /**
   * Returns the color of the diagonal border of the cell, represented as an int 
   */
  public int getDiagonalLineColor()
  {
    // Unlike the other borders, the diagonal color is read through its Color object, which must
    // not be null.
    return mCS.getDiagonalBorderColorCT().getRGB();
  }
  
  /**
   * Sets the color of the diagonal border of the cell.
   */
  public void setDiagonalLineColor( int color )
  {
    // The Color held by the style is changed in place and set back, so only its RGB value is
    // altered rather than a new object being built.
    Color c = mCS.getDiagonalBorderColorCT();
    c.setRGB( color );
    mCS.setDiagonalBorderColorCT( c );
  }
  
  /**
   * Returns the color of the diagonal border of the cell as a Color object.
   */
  public Color getDiagonalLineColorCT()
  {
    return mCS.getDiagonalBorderColorCT();
  }
  
  /**
   * Sets the color (as a Color)of the diagonal border of the cell.
   */
  public void setDiagonalLineColorCT( Color c )
  {
    mCS.setDiagonalBorderColorCT(c);
  }

  /**
   * Gets the background fill pattern of the cell style.
   *
   * @return Fill pattern as int.
   * @see oracle.xdo.excel.user.XConst
   */ 
  public int getFillPattern()
  {
    return mCS.getFillPattern();
  }
  
  /**
   * Sets the background fill pattern for the cell style.
   *
   * @param value background fill pattern defined in oracle.xdo.excel.user.XConst
   * @see oracle.xdo.excel.user.XConst
   */
  public void setFillPattern(int value)
  {
    mCS.setFillPattern(value);
  }
  

  /**
   * Gets the foreground fill color of the cell style.
   *
   * @return Fill color as int
   *
   * @see oracle.xdo.excel.user.XConst
   */ 
  public int getForegroundFillColor()
  {
    return mCS.getForegroundFillColor();
  }
  
  /**
   * Sets the foreground fill color for the cell style.
   *
   * @param color fill color
   */
  public void setForegroundFillColor(int color)
  {
    mCS.setForegroundFillColor(color);
  }
  

  /**
   * Returns the color of the foreground fill pattern for the cell as a Color object.
   */
  public Color getForegroundFillColorCT()
  {
    return mCS.getForegroundFillColorCT();
  }
  
  /**
   * Sets the color (as a Color Object)of the foreground fill pattern for the cell.
   */
  public void setForegroundFillColorCT( Color c )
  {
    mCS.setForegroundFillColorCT( c );
  }
  
  /**
   * Gets the background fill color of the cell style.
   *
   * @return Fill color as int
   *
   * @see oracle.xdo.excel.user.XConst
   */ 
  public int getBackgroundFillColor()
  {
    return mCS.getBackgroundFillColor();
  }
  
  /**
   * Sets the background fill color for the cell style.
   *
   * @param color fill color
   */
  public void setBackgroundFillColor(int color)
  {
    mCS.setBackgroundFillColor(color);
  }
  
  /**
   * Returns the color of the background fill pattern for the cell as a Color object.
   */
  public Color getBackgroundFillColorCT()
  {
    return mCS.getBackgroundFillColorCT();
  }
  
  /**
   * Sets the color (as a Color Object)of the background fill pattern for the cell.
   */
  public void setBackgroundFillColorCT( Color c )
  {
    mCS.setBackgroundFillColorCT( c );
  }
  
}
