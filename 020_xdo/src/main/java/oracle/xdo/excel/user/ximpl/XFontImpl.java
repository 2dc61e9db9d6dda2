package oracle.xdo.excel.user.ximpl;

import oracle.xdo.excel.user.Font;
import oracle.xdo.excel.xlsx.Color;

/**
 * This class is a wrapper class over xlsx streaming library(oracle.xdo.excel.xlsx.* library).
 */
public class XFontImpl implements Font 
{
  /**
   * These are style bits combined with OR into mStyle; for example, bold and italic give 0x1|0x2 =
   * 0x3. The underline bits 0x4, 0x10, 0x20 and 0x40 are kept mutually exclusive by
   * setUnderlineStyle.
   */
  private static final int X_PLAIN = 0x0;
  private static final int X_BOLD = 0x1;
  private static final int X_ITALIC = 0x2;
  private static final int X_UNDERLINE = 0x4;
  private static final int X_STRIKE = 0x8;
  private static final int X_UNDERLINE_DOUBLE = 0x10;
  private static final int X_UNDERLINE_SINGLE_ACCOUNTING = 0x20;
  private static final int X_UNDERLINE_DOUBLE_ACCOUBTING = 0x40;

  
  /**
   * These defaults are replaced by every constructor argument, including a null color or family.
   */
  private int mStyle = X_PLAIN;
  private Color mColor = new Color();
  private String mFamily = "Calibri";
  private float mSize = 11.f;
  
  /** Public constructor */
  public XFontImpl( int style, Color color, String family, float size )
  {
    mStyle = style;

    // The caller's Color is stored without copying, so setColor on this font also changes that
    // caller's object.
    mColor = color;
    mFamily = family;
    mSize = size;
  }

  protected int getFontStyle()
  {
    return mStyle;
  }
  /** Returns the size.
   * @return Size in points.
   */
  public double getSize()
  {
    return mSize;
  }

  /** Sets the size in points. */
  public void setSize( double size )
  {
    // The value is narrowed to float, so a double such as 10.1 is stored as its nearest float.
    mSize = (float)size;
  }

  /**
   * Returns the color as an RGB value.
   * @return RGB color.
   */
  public int getColor()
  {
    return mColor.getRGB();
  }

  /**
   * Returns a copy of the color as a Color
   * @return color as a Color
   */
  public Color getColorCT()
  {
    // A copy is returned, so callers cannot change this font's color through the result.
    return new Color(mColor);
  }
  
  /**
   * Sets the color as an RGB value
   * @param color RGB color
   */
  public void setColor( int color )
  {
    mColor.setRGB( color );
  }

  /**
   * Set Color as a Color Object
   * @param color
   */
  public void setColorCT( Color color )
  {
    // Unlike getColorCT, this keeps the given object itself, so later changes to it show up in
    // this font.
    mColor = color;
  }
  
  /** Returns the font name.
   * @return Font name.
   */
  public String getFontName()
  {
    return mFamily;
  }

  /** Returns the Charset. Not implemented; always returns 0.
   * @return Charset.
   */
  public int getCharset()
  {
    return 0;
  }

  /** Returns the Family. Not implemented; always returns 0.
   * @return Font Family.
   */
  public int getFamily()
  {
    return 0;
  }

  /**
   * Sets the font name. Family and charset are ignored.
   * @param fontName New font name
   * @param family New font family.
   * @param charset New charset. 
   */
  public void setFontNameAndFamily( String fontName, int family, int charset )
  {
    mFamily = fontName;
  }

  /** Determines whether the font is bold.
   * @return true if this font is bold.
   */
  public boolean isBold()
  {
    return ( ( mStyle & X_BOLD ) != 0 );
  }

  /** Makes the font bold or not. */
  public void setBold( boolean isBold )
  {
    if (isBold)
      mStyle |= X_BOLD;
    else
      mStyle &= ~X_BOLD;
  }

  /** Determines whether the font is italic.
   * @return true if this font is italic.
   */
  public boolean isItalic()
  {
    return ( ( mStyle & X_ITALIC ) != 0 );
  }

  /** Makes the font italic or not. */
  public void setItalic( boolean isItalic )
  {
    if (isItalic)
      mStyle |= X_ITALIC;
    else
      mStyle &= ~X_ITALIC;
  }

  /** Determines whether the font has strike through attribute.
   * @return true if this font has strike through attribute.
   */
  public boolean isStrikeThrough()
  {
    return ( ( mStyle & X_STRIKE ) != 0 );
  }

  /** Make the font with strike through attribute or not. */
  public void setStrikeThrough( boolean isStrikeThrough )
  {
    if (isStrikeThrough)
      mStyle |= X_STRIKE;
    else
      mStyle &= ~X_STRIKE;
  }
  
  /**
   * Returns true if the font is outlined
   * <br>
   * <b>Note:</b> Always returns false for now.
   * <br>
   */
  public boolean isOutline()
  {
    return false;
  }

  /**
   * Make the font outlined or not.
   * 
   * @param isOutline
   *      true to make the font outlined
   */
  public void setOutline( boolean isOutline ) 
  {
    // Not implemented yet
  }
  
  /**
   * Returns true if the font has shadow
   * <br>
   * <b>Note:</b> Always returns false for now.
   * <br>
   */
  public  boolean isShadow()
  {
    return false;
  }

  /**
   * Set the font shadow or not
   * @param isShadow
   *      true to set the shadow
   * 
   * <br>
   * <b>Note:</b> Does nothing.  Not implemented yet
   * <br>
   */
  public  void setShadow( boolean isShadow )
  {
    // This feature is not implemented.
  }
  
  /** Determines whether the font is underlined.
   * @return Underline style: 0 none, 1 single, 2 double, 33 single accounting, 34 double accounting
   */
  public int getUnderlineStyle()
  {
    // The bits are checked in this order, so if the constructor set several underline bits, single
    // underline wins.
    if (  ( mStyle & X_UNDERLINE ) != 0 )
      return 1;
    else if (  (( mStyle & X_UNDERLINE_DOUBLE ) != 0 ) )
      return 2;
    else if (  (( mStyle & X_UNDERLINE_SINGLE_ACCOUNTING ) != 0) )
      return 33;
    else if ( (( mStyle & X_UNDERLINE_DOUBLE_ACCOUBTING ) != 0) )
      return 34;


    return 0;
  }

  /** Make the font underlined or not.
   * @param underlineStyle 0 none, 1 single, 2 double, 33 single accounting, 34 double accounting
   */
  public void setUnderlineStyle( int underlineStyle )
  {
    // Reset everything
    mStyle &= ~X_UNDERLINE;
    mStyle &= ~X_UNDERLINE_DOUBLE;
    mStyle &= ~X_UNDERLINE_SINGLE_ACCOUNTING;
    mStyle &= ~X_UNDERLINE_DOUBLE_ACCOUBTING;
    
    // Any other value, including 0, leaves no underline bit set, so the style reads back as 0.
    if (underlineStyle == 1)
      mStyle |= X_UNDERLINE;
    else if ( underlineStyle == 2)
      mStyle |= X_UNDERLINE_DOUBLE;
    else if ( underlineStyle == 33)
      mStyle |= X_UNDERLINE_SINGLE_ACCOUNTING;
    else if ( underlineStyle == 34)
      mStyle |= X_UNDERLINE_DOUBLE_ACCOUBTING;
  }
}
