package oracle.xdo.excel.user.bimpl;

import oracle.xdo.common.io.LE;
import oracle.xdo.common.util.Bit;
import oracle.xdo.excel.user.CellStyle;
import oracle.xdo.excel.user.Font;
import oracle.xdo.excel.user.NumberFormat;
import oracle.xdo.excel.user.biff.GlobalBlock;
import oracle.xdo.excel.xlsx.Color;

/**
 * Binary implementation of (insta = read/write) {@link CellStyle}.
 *
 */
public class BStyle implements CellStyle
{
  /**
   * The Global block where this style is registered.
   */
  private GlobalBlock mGlobal;
  /** XF No */
  private int         mXFNo = -1;

  /** XF data */
  private byte[]      mXFData;

  /*
   * Bit patterns for "rgbUsedAttribs" in "XF"
   */
  final static int UA_NUMBER_FORMAT = 0x00000001;
  final static int UA_FONT          = 0x00000002;
  final static int UA_ALIGN_DIR     = 0x00000004;
  final static int UA_BORDER_LINES  = 0x00000008;
  final static int UA_BACKGROUND    = 0x00000010;
  final static int UA_PROTECTION    = 0x00000020;

  /**
   * Constructor that takes raw XF data in Excel file.
   */
  public BStyle(int xfNo, byte[] data, int start, int end,
                GlobalBlock global)
  {
    mGlobal = global;
    mXFNo   = xfNo;
    mXFData = new byte[end - start + 1];
    // end is inclusive, so the copy is end - start + 1 bytes; start 10 and end 29 give 20 bytes.
    // Copying means later setters change only this style, not the caller's buffer.
    System.arraycopy(data, start, mXFData, 0, end - start + 1);
  }

  /**
   * Constructor with new XF number.
   * The XF data of the given style is copied.
   */
  public BStyle(int newXFNo, BStyle s)
  {
    mGlobal = s.getGlobal();
    mXFNo   = newXFNo;
    byte[] xfData = s.getXFData();
    mXFData = new byte[xfData.length];
    // The data array is duplicated so setters on the new style leave the source style's bytes
    // unchanged. Both styles still share the same global block and the same parent index.
    System.arraycopy(xfData, 0, mXFData, 0, xfData.length);
  }

  /**
   * Returns the Global block where this style is registered.
   */
  protected GlobalBlock getGlobal()
  {
    return mGlobal;
  }

  /**
   * Returns XF data.
   * 
   */
  public byte[] getXFData()
  {
    // This is the live array, so writes to it change this style directly.
    return mXFData;
  }

  /**
   * Returns XFNo.
   */
  public int getXFNo()
  {
    return mXFNo;
  }

  /** 
   * Changes XFNo.
   */
  public void setXFNo(int xfNo) 
  {
    // Only the number changes; the XF bytes, including the parent index, stay as they are.
    mXFNo = xfNo;
  }
  
  /**
   * Whether this style is cell xf or not.
   * 
   * @return true iff this style is cell xf. All of the getXXX() methods will
   *          recurse to their master if this style is cell xf and
   *          corresponding "Used Attribute" is not set.
   */
  public boolean isCellStyle()
  {
    int flag = LE.readUInt16(mXFData, 4);
    // Bit 2 of the word at offset 4 is set for a style XF, and this method returns true only when
    // that bit is clear. Getters recurse through getParent() only while this is true and the
    // attribute's used flag is clear, so the chain stops at the first XF that has either bit set.
    if ((flag & 0x04) == 4)
      return false;                         // Cell Style XF
    else
      return true;                          // Cell XF
  }

  /**
   * Returns the parent style (master) of this style.
   * The BStyle instance to be returned is registered in 
   * {@link GlobalBlock} block. NOT cloned one. 
   * 
   * @return parent style.
   */
  public BStyle getParent()
  {
    // The parent XF index is the top 12 bits of the 16-bit word at offset 4, so it runs from 0 to
    // 4095. For example, 0x0035 gives (0x0030 >>> 4) = 3. The style returned is the instance
    // registered in the global block, so changing it changes what every cell XF deferring to it
    // reads.
    int parentNo =  (LE.readUInt16(mXFData, 4) & 0xFFF0) >>> 4;
    BStyle parent = mGlobal.getStyle(parentNo);
    return parent;
  }

  /**
   * Whether given attribute is used or not.
   */
  private boolean isUsed(int att)
  {
    // The six used-attribute flags sit in bits 2 to 7 of byte 9. Masking with 0xFC and shifting by
    // 2 lines them up with the UA_ constants. For example, a byte of 0x24 gives 0x09, meaning
    // number format and border lines are used.
    int flag = (LE.readUInt8(mXFData, 9) & 0xFC) >>> 2;
    if ((flag & att) != 0)
      return true;
    else
      return false;
  }

  /**
   * Sets given attribute bit to "used".
   */
  private void setUsedAtt(int att)
  {
    int flag      = LE.readUInt8(mXFData, 9);
              // Shifting by 2 moves the UA_ constant into bits 2 to 7, so bits 0 and 1 of byte 9
              // are kept. For example, UA_PROTECTION 0x20 becomes 0x80. A flag is only ever set
              // here, never cleared.
              flag = flag | (att << 2);
    LE.writeUInt8(flag, mXFData, 9);
  }

  //
  // Cell Protection
  //

  /**
   * Whether this cell is locked or not.
   * 
   * @return locked or not (read-only)
   */
  public boolean getLocked()
  {
    // A cell XF whose protection flag is clear takes the value from its parent XF instead of its
    // own bytes.
    if (isCellStyle() && !isUsed(UA_PROTECTION))
      return getParent().getLocked();
    
    boolean b = (((LE.readUInt16(mXFData, 4) & 0x0001) == 0x01) ? true : false);
    return b;
  }

  /**
   * Sets whether this cell is locked or not.
   * 
   * @param bLock locked.
   */
  public void setLocked(boolean bLock)
  {
    // Flags cover a whole group, not a single field. Marking protection as used makes getHidden()
    // read this XF's own bit too, which may differ from what the parent supplied before. The same
    // holds for the alignment, border and background groups below.
    setUsedAtt(UA_PROTECTION);
    int val = LE.readUInt16(mXFData, 4);
        val = Bit.setBit(val, 0, bLock);
    LE.writeUInt16(val, mXFData, 4);
  }

  /**
   * Whether formula contained in this cell are hidden or not.
   * 
   * @return formula hidden or not (read-only)
   */
  public boolean getHidden()
  {
    if (isCellStyle() && !isUsed(UA_PROTECTION))
      return getParent().getHidden();

    boolean b = (((LE.readUInt16(mXFData, 4) & 0x0002) == 0x02) ? true : false);
    return b;
  }

  /**
   * Sets whether formula contained in this cell are hidden or not.
   * 
   * @param bHidden formula hidden.
   */
  public void setHidden(boolean bHidden)
  {
    setUsedAtt(UA_PROTECTION);
    int val = LE.readUInt16(mXFData, 4);
        val = Bit.setBit(val, 1, bHidden);
    LE.writeUInt16(val, mXFData, 4);
  }

  //
  // Number format
  //

  /**
   * Gets number format number of this cell style.
   * 
   * @return number format number
   */
  public int getNumberFormatNo()
  {
    if (isCellStyle() && !isUsed(UA_NUMBER_FORMAT))
      return getParent().getNumberFormatNo();

    // The number format index is the 16-bit word at offset 2; the font index is at offset 0.
    return LE.readUInt16(mXFData, 2);
  }

  /**
   * Gets the {@link NumberFormat} object of this cell.
   * 
   * @return number format object
   */
  public NumberFormat getNumberFormat()
  {
    if (isCellStyle() && !isUsed(UA_NUMBER_FORMAT))
    {
      NumberFormat nf = getParent().getNumberFormat();
      return nf;
    }

    int no = LE.readUInt16(mXFData, 2);
    BNumberFormat nf = mGlobal.getFormat(no);

    // Returns null when the global block has no format under this number. Otherwise it returns a
    // new BNumberFormat built from the registered one, not the registered instance.
    if (nf == null)
      return null;
    else
      return new BNumberFormat(nf);
  }

  /**
   * Sets a number format for this cell.
   * 
   * @param nf number format.
   */
  public void setNumberFormat(NumberFormat nf)
  {
    setUsedAtt(UA_NUMBER_FORMAT);

    int formatNo = ((BNumberFormat) nf).getFormatNo();
    String formatStr = ((BNumberFormat) nf).getFormatString();

    // A negative format number means the format has no number yet, so the global block is asked
    // for one by its format string. Both casts throw ClassCastException for any other NumberFormat
    // implementation.
    if (formatNo < 0)
    {
      formatNo = mGlobal.getFormatNoFor(formatStr);
    }

    LE.writeUInt16(formatNo, mXFData, 2);
  }

  //
  // Font
  //
  /**
   * Gets a font object of this cell.
   * 
   * @return Font object
   */
  public Font getFont()
  {
    if (isCellStyle() && !isUsed(UA_FONT))
    {
      return getParent().getFont();
    }

    int fontNo = LE.readUInt16(mXFData, 0);
    BFont font = mGlobal.getFont(fontNo);
    
    // As with number formats, this returns a new BFont built from the registered font rather than
    // the registered instance.
    return new BFont(font);
  }

  /**
   * Sets a font object for this cell.
   * 
   * @param font font object.
   */
  public void setFont(Font font)
  {
    setUsedAtt(UA_FONT);

    // The word at offset 0 stores whatever index the global block returns for this font.
    int fontNo = mGlobal.getFontNoFor((BFont) font);

    LE.writeUInt16(fontNo, mXFData, 0);
  }

  //
  // Alignment
  //
  /**
   * Gets horizontal alignment of this cell.
   * 
   * @return horizontal alignment
   * @see oracle.xdo.excel.user.Constants#HALIGN
   */
  public int getHorizontalAlignment()
  {
    if (isCellStyle() && !isUsed(UA_ALIGN_DIR))
      return getParent().getHorizontalAlignment();

    // Byte 6 packs horizontal alignment in bits 0 to 2, wrap in bit 3 and vertical alignment in
    // bits 4 to 6. Each setter rewrites only its own bits.
    int hAlign = LE.readUInt8(mXFData, 6) & 0x07;
    return hAlign;
  }

  /**
   * Sets horizontal alignment for this cell.
   * 
   * @param halign horizontal alignment
   */
  public void setHorizontalAlignment(int halign)
  {
    setUsedAtt(UA_ALIGN_DIR);
    int val = LE.readUInt8(mXFData, 6);
    val     = Bit.setBits(val, 0, 2, halign);
    LE.writeUInt8(val, mXFData, 6);
  }

  /**
   * Gets whether text wrapping is switched on or not for this cell.
   * 
   * @return true iff text wrapping is switched on.
   */
  public boolean getWrapText()
  {
    if (isCellStyle() && !isUsed(UA_ALIGN_DIR))
      return getParent().getWrapText();

    int wrap = LE.readUInt8(mXFData, 6) & 0x08;
    if (wrap != 0)
      return true;
    else
      return false;
  }

  /**
   * Sets text wrapping on or off.
   * 
   * @param bWrapText text wrapping switched on.
   */
  public void setWrapText(boolean bWrapText)
  {
    setUsedAtt(UA_ALIGN_DIR);
    int val = LE.readUInt8(mXFData, 6);
    val     = Bit.setBit(val, 3, bWrapText);
    LE.writeUInt8(val, mXFData, 6);
  }

  /**
   * Gets vertical alignment of this cell.
   * 
   * @return vertical alignment.
   */
  public int getVerticalAlignment()
  {
    if (isCellStyle() && !isUsed(UA_ALIGN_DIR))
      return getParent().getVerticalAlignment();

    int vAlign = (LE.readUInt8(mXFData, 6) & 0x70) >>> 4;
    return vAlign;
  }

  /**
   * Sets vartical alignment for this cell.
   * 
   * @param valign vertical alignment.
   */
  public void setVerticalAlignment(int valign)
  {
    setUsedAtt(UA_ALIGN_DIR);
    int val = LE.readUInt8(mXFData, 6);
    val     = Bit.setBits(val, 4, 6, valign);
    LE.writeUInt8(val, mXFData, 6);
  }

  /**
   * Gets rotation angle of this cell.
   * 
   * @return rotation angle
   */
  public int getRotation()
  {
    if (isCellStyle() && !isUsed(UA_ALIGN_DIR))
      return getParent().getRotation();

    // Rotation uses the whole of byte 7, so the value read is 0 to 255.
    int rotation = LE.readUInt8(mXFData, 7);
    return rotation;
  }

  /**
   * Sets rotation angle for this cell.
   * 
   * @param rotation rotation angle.
   */
  public void setRotation(int rotation)
  {
    setUsedAtt(UA_ALIGN_DIR);
    LE.writeUInt8(rotation, mXFData, 7);
  }

  /**
   * Gets indent level of this cell.
   * 
   * @return indent level.
   */
  public int getIndentLevel()
  {
    if (isCellStyle() && !isUsed(UA_ALIGN_DIR))
      return getParent().getIndentLevel();

    // Byte 8 packs indent level in bits 0 to 3 (0 to 15), shrink-to-fit in bit 4 and text
    // direction in bits 6 and 7. Bit 5 is not touched here.
    int level = LE.readUInt8(mXFData, 8) & 0x0F;
    return level;
  }

  /**
   * Sets indent level for this cell.
   * 
   * @param level ident level.
   * @see LE
   */
  public void setIndentLevel(int level)
  {
    setUsedAtt(UA_ALIGN_DIR);
    int val = LE.readUInt8(mXFData, 8);
    val     = Bit.setBits(val, 0, 3, level);
    LE.writeUInt8(val, mXFData, 8);
  }

  /**
   * Gets whether shrink-to-fit property is on or off.
   * 
   * @return true iff shrink-to-fit is on.
   */
  public boolean getShrinkToFit()
  {
    if (isCellStyle() && !isUsed(UA_ALIGN_DIR))
      return getParent().getShrinkToFit();

    boolean f = (LE.readUInt8(mXFData, 8) & 0x10) == 0x10;
    return f;
  }

  /**
   * Sets shrink-to-fit property on or off.
   * 
   * @param bShrinkToFit shrink-to-fit property
   * @see LE
   */
  public void setShrinkToFit(boolean bShrinkToFit)
  {
    setUsedAtt(UA_ALIGN_DIR);
    int val = LE.readUInt8(mXFData, 8);
    val     = Bit.setBit(val, 4, bShrinkToFit);
    LE.writeUInt8(val, mXFData, 8);
  }

  /**
   * Gets text direction of this cell.
   * 
   * @return text direction.
   */
  public int getTextDirection()
  {
    if (isCellStyle() && !isUsed(UA_ALIGN_DIR))
      return getParent().getTextDirection();

    int dir = (LE.readUInt8(mXFData, 8) & 0xC0) >>> 6;
    return dir;
  }

  /**
   * Sets text direction of this cell.
   * 
   * @param direction text direction.
   */
  public void setTextDirection(int direction)
  {
    setUsedAtt(UA_ALIGN_DIR);
    int val = LE.readUInt8(mXFData, 8);
    val     = Bit.setBits(val, 6, 7, direction);
    LE.writeUInt8(val, mXFData, 8);
  }

  //
  // Border
  //

  /**
   * Gets border style for left hand side of this cell.
   * 
   * @return border style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   * @see LE
   */
  public int getLeftBorderStyle()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getLeftBorderStyle();

    // The 32-bit word at offset 10 holds the left, right, top and bottom line styles in four-bit
    // fields from bit 0 upwards. It also holds the left and right colour indexes in bits 16-22 and
    // 23-29, and the two diagonal flags in bits 30 and 31. Masking the long before the cast keeps
    // the result non-negative.
    int style = (int) (LE.readUInt32(mXFData, 10) & 0x0FL);
    return style;
  }

  /**
   * Sets border style for left hand side of this cell.
   * 
   * @param style border style
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public void setLeftBorderStyle(int style)
  {
    setUsedAtt(UA_BORDER_LINES);
    long val = LE.readUInt32(mXFData, 10);
    val      = Bit.setBits(val, 0, 3, style);
    LE.writeUInt32(val, mXFData, 10);
  }

  /**
   * Gets border color for left hand side of this cell.
   * 
   * @return border color as RGB.
   * @see LE
   */
  public int getLeftBorderColor()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getLeftBorderColor();

    // Colour fields are 7-bit palette indexes (0 to 127) that the global block turns into RGB. For
    // example, a word of 0x00450000 yields index 0x45, which is 69.
    int colorNo = (int) ((LE.readUInt32(mXFData, 10) & 0x7F0000L) >>> 16);
    return mGlobal.getColorRGB(colorNo);
  }

  /**
   * Sets border color for left hand side of this cell.
   * 
   * @param color border color.
   * @see LE
   */
  public void setLeftBorderColor(int color)
  {
    setUsedAtt(UA_BORDER_LINES);
    // The RGB value is replaced by the nearest palette index, so reading the colour back may
    // return a different RGB value than the one set.
    int colorNo = mGlobal.getClosestColor(color);

    long val = LE.readUInt32(mXFData, 10);
    val      = Bit.setBits(val, 16, 22, colorNo);
    LE.writeUInt32(val, mXFData, 10);
  }

  /**
   * Gets border color for left hand side of this cell as {@link Color}.
   * 
   * @return left border color.
   */
  public Color getLeftBorderColorCT()
  {
    // The Color getters wrap the RGB from the int getter, so they get the same parent lookup and
    // palette rounding.
    return new Color(getLeftBorderColor());
  }
  
  /**
   * Sets border color for left hand side of this cell as {@link Color}.
   * 
   * @param color left border color.
   */
  public void setLeftBorderColorCT(Color color)
  {
    setLeftBorderColor(color.getRGB());
  }
  
  /**
   * Gets border style for right hand side of this cell.
   * 
   * @return border style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public int getRightBorderStyle()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getRightBorderStyle();

    int style = (int) ((LE.readUInt32(mXFData, 10) & 0xF0L) >>> 4);
    return style;
  }

  /**
   * Sets border style for right hand side of this cell.
   * 
   * @param style border style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public void setRightBorderStyle(int style)
  {
    setUsedAtt(UA_BORDER_LINES);
    long val = LE.readUInt32(mXFData, 10);
    val      = Bit.setBits(val, 4, 7, style);
    LE.writeUInt32(val, mXFData, 10);
  }

  /**
   * Gets border color for right hand side of this cell.
   * 
   * @return border color.
   * @see LE
   */
  public int getRightBorderColor()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getRightBorderColor();

    int colorNo = (int) ((LE.readUInt32(mXFData, 10) & 0x3F800000L) >>> 23);
    return mGlobal.getColorRGB(colorNo);
  }

  /**
   * Sets border color for right hand side of this cell.
   * 
   * @param color border color.
   * @see LE
   */
  public void setRightBorderColor(int color)
  {
    setUsedAtt(UA_BORDER_LINES);
    int colorNo = mGlobal.getClosestColor(color);

    long val = LE.readUInt32(mXFData, 10);
    val      = Bit.setBits(val, 23, 29, colorNo);
    LE.writeUInt32(val, mXFData, 10);
  }

  /**
   * Gets right border color for this cell as {@link Color}.
   * 
   * @return right border color.
   */
  public Color getRightBorderColorCT()
  {
    return new Color(getRightBorderColor());
  }
  
  /**
   * Sets right border color for this cell as {@link Color}.
   * 
   * @param color right border color.
   */
  public void setRightBorderColorCT(Color color)
  {
    setRightBorderColor(color.getRGB());
  }
  
  /**
   * Gets border style for top side of this cell.
   * 
   * @return border style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public int getTopBorderStyle()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getTopBorderStyle();

    int style = (int) ((LE.readUInt32(mXFData, 10) & 0xF00L) >>> 8);
    return style;
  }

  /**
   * Sets border style for top side of this cell.
   * 
   * @param style border style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public void setTopBorderStyle(int style)
  {
    setUsedAtt(UA_BORDER_LINES);
    long val = LE.readUInt32(mXFData, 10);
    val      = Bit.setBits(val, 8, 11, style);
    LE.writeUInt32(val, mXFData, 10);
  }

  /**
   * Gets border color for top side of this cell.
   * 
   * @return border color.
   * @see LE
   */
  public int getTopBorderColor()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getTopBorderColor();

    // The 32-bit word at offset 14 holds top colour in bits 0-6, bottom colour in bits 7-13,
    // diagonal colour in bits 14-20, diagonal style in bits 21-24 and fill pattern in bits 26-31.
    // Bit 25 is left alone.
    int colorNo = (int) (LE.readUInt32(mXFData, 14) & 0x07FL);

    return mGlobal.getColorRGB(colorNo);
  }

  /**
   * Sets border color for top side of this cell.
   * 
   * @param color border color.
   * @see LE
   */
  public void setTopBorderColor(int color)
  {
    setUsedAtt(UA_BORDER_LINES);

    int colorNo = mGlobal.getClosestColor(color);

    long val = LE.readUInt32(mXFData, 14);
    val      = Bit.setBits(val, 0, 6, colorNo);
    LE.writeUInt32(val, mXFData, 14);
  }

  /**
   * Gets top border color for this cell as {@link Color}.
   * 
   * @return top border color.
   */
  public Color getTopBorderColorCT()
  {
    return new Color(getTopBorderColor());
  }
  
  /**
   * Sets top border color for this cell as {@link Color}.
   * 
   * @param color top border color.
   */
  public void setTopBorderColorCT(Color color)
  {
    setTopBorderColor(color.getRGB());
  }
  
  /**
   * Gets border style for bottom side of this cell.
   * 
   * @return border style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public int getBottomBorderStyle()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getBottomBorderStyle();

    int style = (int) ((LE.readUInt32(mXFData, 10) & 0xF000L) >>> 12);
    return style;
  }

  /**
   * Sets border style for bottom side of this cell.
   * 
   * @param style border style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public void setBottomBorderStyle(int style)
  {
    setUsedAtt(UA_BORDER_LINES);
    long val = LE.readUInt32(mXFData, 10);
    val      = Bit.setBits(val, 12, 15, style);
    LE.writeUInt32(val, mXFData, 10);
  }

  /**
   * Gets border color for bottom side of this cell.
   * 
   * @return border color as RGB.
   * @see LE
   */
  public int getBottomBorderColor()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getBottomBorderColor();
    int colorNo = (int) ((LE.readUInt32(mXFData, 14) & 0x3F80L) >>> 7);
    return mGlobal.getColorRGB(colorNo);
  }

  /**
   * Sets border color for bottom side of this cell.
   * 
   * @param color border color.
   * @see LE
   */
  public void setBottomBorderColor(int color)
  {
    setUsedAtt(UA_BORDER_LINES);

    int colorNo = mGlobal.getClosestColor(color);

    long val = LE.readUInt32(mXFData, 14);
    val      = Bit.setBits(val, 7, 13, colorNo);
    LE.writeUInt32(val, mXFData, 14);
  }

  /**
   * Gets border color of bottom side for this cell as {@link Color}.
   * 
   * @return bottom border color.
   */
  public Color getBottomBorderColorCT()
  {
    return new Color(getBottomBorderColor());
  }
  
  /**
   * Sets border color of bottom side for this cell as {@link Color}.
   * 
   * @param color bottom border color.
   */
  public void setBottomBorderColorCT(Color color)
  {
    setBottomBorderColor(color.getRGB());
  }
  
  /**
   * Gets down left to upper right diagonal line on/off.
   * 
   * @return whether the line is on.
   */
  public boolean getDiagonalDownLine()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getDiagonalDownLine();

    int diagDown = (int) ((LE.readUInt32(mXFData, 10) & 0x40000000L) >>> 30);
    boolean b = (diagDown == 1) ? true : false;
    return b;
  }

  /**
   * Sets down left to upper right diagonal line on/off.
   * 
   * @param bDiagDown line on/off.
   */
  public void setDiagonalDownLine(boolean bDiagDown)
  {
    setUsedAtt(UA_BORDER_LINES);

    long val = LE.readUInt32(mXFData, 10);
    val      = Bit.setBit(val, 30, bDiagDown);
    LE.writeUInt32(val, mXFData, 10);
  }

  /**
   * Gets upper left to down right diagonal line on/off.
   * 
   * @return whether the diagonal line is on or off.
   */
  public boolean getDiagonalUpLine()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getDiagonalUpLine();

    // Bit 31 is tested on the long value, so the result is 0 or 1; in an int that bit would be the
    // sign.
    int diagUp = (int) ((LE.readUInt32(mXFData, 10) & 0x80000000L) >>> 31);
    boolean b = (diagUp == 1) ? true : false;
    return b;
  }

  /**
   * Sets upper left to down right diagonal line on/off.
   * 
   * @param bDiagUp line on/off.
   */
  public void setDiagonalUpLine(boolean bDiagUp)
  {
    setUsedAtt(UA_BORDER_LINES);

    long val = LE.readUInt32(mXFData, 10);
    val      = Bit.setBit(val, 31, bDiagUp);
    LE.writeUInt32(val, mXFData, 10);
  }

  /**
   * Diagonal line style.
   * 
   * @return diagonal line style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public int getDiagonalLineStyle()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getDiagonalLineStyle();

    int style = (int) ((LE.readUInt32(mXFData, 14) & 0x1E00000L) >>> 21);
    return style;
  }

  /**
   * Sets diagonal line style of this cell.
   * 
   * @param style diagonal line style.
   * @see oracle.xdo.excel.user.Constants#BORDER
   */
  public void setDiagonalLineStyle(int style)
  {
    setUsedAtt(UA_BORDER_LINES);

    long val = LE.readUInt32(mXFData, 14);
    val      = Bit.setBits(val, 21, 24, style);
    LE.writeUInt32(val, mXFData, 14);
  }

  /**
   * Gets diagonal line color for this cell.
   * 
   * @return diagonal line color.
   * @see LE
   */
  public int getDiagonalLineColor()
  {
    if (isCellStyle() && !isUsed(UA_BORDER_LINES))
      return getParent().getDiagonalLineColor();

    int colorNo = (int) ((LE.readUInt32(mXFData, 14) & 0x1FC000L) >>> 14);

    return mGlobal.getColorRGB(colorNo);
  }

  /**
   * Sets diagonal line color for this cell.
   * 
   * @param color diagonal line color.
   * @see LE
   */
  public void setDiagonalLineColor(int color)
  {
    setUsedAtt(UA_BORDER_LINES);

    int colorNo = mGlobal.getClosestColor(color);

    long val = LE.readUInt32(mXFData, 14);
    val      = Bit.setBits(val, 14, 20, colorNo);
    LE.writeUInt32(val, mXFData, 14);
  }

  /**
   * Gets diagonal line color for this cell.
   * 
   * @return diagonal line color.
   */
  public Color getDiagonalLineColorCT()
  {
    return new Color(getDiagonalLineColor());
  }
  
  /**
   * Sets diagonal line color for this cell.
   * 
   * @param color diagonal line color.
   */
  public void setDiagonalLineColorCT(Color color)
  {
    setDiagonalLineColor(color.getRGB());
  }
  
  //
  // Background
  //

  /**
   * Gets fill pattern for this cell.
   * 
   * @return fill pattern.
   * @see oracle.xdo.excel.user.Constants#FILL_PATTERN
   * @see LE
   */
  public int getFillPattern()
  {
    if (isCellStyle() && !isUsed(UA_BACKGROUND))
      return getParent().getFillPattern();

    // The pattern field is six bits, so it ranges from 0 to 63. For example, a word of 0x04000000
    // gives 1.
    int pattern = (int) ((LE.readUInt32(mXFData, 14) & 0xFC000000L) >>> 26);
    return pattern;
  }

  /**
   * Sets fill pattern for this cell.
   * 
   * @param fillPattern fill pattern.
   * @see LE
   */
  public void setFillPattern(int fillPattern)
  {
    setUsedAtt(UA_BACKGROUND);

    long val = LE.readUInt32(mXFData, 14);
    val      = Bit.setBits(val, 26, 31, fillPattern);
    LE.writeUInt32(val, mXFData, 14);
  }

  /**
   * Gets foreground fill color.
   * 
   * @return foreground fill color.
   * @see LE
   */
  public int getForegroundFillColor()
  {
    if (isCellStyle() && !isUsed(UA_BACKGROUND))
      return getParent().getForegroundFillColor();

    // The 16-bit word at offset 18 holds the foreground colour in bits 0-6 and the background
    // colour in bits 7-13.
    int colorNo = LE.readUInt16(mXFData, 18) & 0x07F;
    return mGlobal.getColorRGB(colorNo);
  }

  /**
   * Sets foreground fill color.
   * 
   * @param color foreground fill color.
   * @see LE
   */
  public void setForegroundFillColor(int color)
  {
    setUsedAtt(UA_BACKGROUND);
    int colorNo = mGlobal.getClosestColor(color);

    int val = LE.readUInt16(mXFData, 18);
    val     = Bit.setBits(val, 0, 6, colorNo);
    LE.writeUInt16(val, mXFData, 18);
  }

  /**
   * Gets foreground fill color for this cell.
   * 
   * @return foreground fill color.
   */
  public Color getForegroundFillColorCT()
  {
    return new Color(getForegroundFillColor());
  }
  
  /**
   * Sets foreground fill color for this cell.
   * 
   * @param color foreground fill color.
   */
  public void setForegroundFillColorCT(Color color)
  {
    setForegroundFillColor(color.getRGB());
  }
  
  /**
   * Gets background fill color.
   * 
   * @return background fill color.
   * @see LE
   */
  public int getBackgroundFillColor()
  {
    if (isCellStyle() && !isUsed(UA_BACKGROUND))
      return getParent().getBackgroundFillColor();

    int colorNo = (LE.readUInt16(mXFData, 18) & 0x3F80) >>> 7;
    return mGlobal.getColorRGB(colorNo);
  }

  /**
   * Sets background fill color.
   * 
   * @param color background fill color.
   * @see LE
   */
  public void setBackgroundFillColor(int color)
  {
    setUsedAtt(UA_BACKGROUND);

    int colorNo = mGlobal.getClosestColor(color);

    int val = LE.readUInt16(mXFData, 18);
    val     = Bit.setBits(val, 7, 13, colorNo);
    LE.writeUInt16(val, mXFData, 18);
  }

  /**
   * Gets background fill color.
   * 
   * @return background fill color.
   */
  public Color getBackgroundFillColorCT()
  {
    return new Color(getBackgroundFillColor());
  }

  /**
   * Stores the nearest palette index to the given colour's RGB and marks the background group as
   * used.
   */
  public void setBackgroundFillColorCT(Color color)
  {
    setBackgroundFillColor(color.getRGB());
  }
}
