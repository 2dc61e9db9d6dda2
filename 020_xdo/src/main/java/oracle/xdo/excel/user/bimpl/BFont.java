/*
 * Wraps one font record's bytes and edits its fields in place at fixed little-endian offsets:
 * height 0, attribute bits 2, color index 4, weight 6, underline 10, family 11, charset 12, name
 * from 14. The global block converts palette indexes to RGB and back. Setting a name swaps in a
 * new byte array, so an array from getFONTData goes stale after that call.
 */
package oracle.xdo.excel.user.bimpl;

import oracle.xdo.common.io.LE;
import oracle.xdo.common.util.Bit;
import oracle.xdo.excel.biff.BIFFString;
import oracle.xdo.excel.user.Font;
import oracle.xdo.excel.user.biff.GlobalBlock;
import oracle.xdo.excel.xlsx.Color;

public class BFont implements Font
{
  private GlobalBlock mGlobal;
  private byte[] mData;

  /**
   * Copies start through end inclusive; start 4 and end 23 give 20 bytes.
   */
  public BFont ( byte[] data, int start, int end, GlobalBlock global ) {

    mGlobal = global;
    mData = new byte[end-start+1];
    System.arraycopy(data,start,mData,0,end-start+1);
  }

  /**
   * Copies the bytes so edits to the new font leave the original untouched; both share one global
   * block.
   */
  public BFont ( BFont org ) {

    mGlobal = org.getGlobal();
    byte[] orgData = org.getFONTData();
    mData = new byte[orgData.length];
    System.arraycopy(orgData,0,mData,0,orgData.length);
  }

  public GlobalBlock getGlobal() {

    return mGlobal;
  }

  /**
   * Returns the internal array itself, so writing to it changes this font.
   */
  public byte[] getFONTData() {

    return mData;
  }
  /**
   * Height is in twips, twentieths of a point; 240 reads as 12.0.
   */
  public double getSize() {

    // in twips (1 twip = 1/20 pt)
    float size = (float)LE.readUInt16 ( mData, 0 ) / 20;
    return (double)size;
  }

  public void setSize(double size) {
    // Fractions of a twip are cut off: 10.5 pt gives 210, 10.03 pt gives 200.
    int twips = (int)(size*20.0);
    LE.writeUInt16 ( twips, mData, 0);
  }

  public int getColor() {

    // Get color index
    int color = LE.readUInt16 ( mData, 4 );

    // Get rgb value
    return mGlobal.getColorRGB ( color );
  }

  /**
   * A negative value stores index 0x7fff; any other value becomes the nearest palette entry, so
   * getColor can return a different RGB than was set.
   */
  public void setColor(int rgb) {

    // Get color index
    int colorNo;
    if ( rgb < 0 ) {
      colorNo = 0x7fff;
    }
    else {
      colorNo = mGlobal.getClosestColor(rgb);
    }

    // Set color index value
    LE.writeUInt16 ( colorNo, mData, 4 );
  }

  public Color getColorCT() {
    return new Color(getColor());
  }

  public void setColorCT(Color color) {
    setColor(color.getRGB());
  }

  public String getFontName() {

    BIFFString s = new BIFFString ( mData, 14, 8 );
    String fontName = s.toString();

    return fontName;
  }

  public int getFamily() {
    int family = LE.readUInt8(mData,11);
    return family;
  }

  public int getCharset() {
    int charset = LE.readUInt8(mData,12);
    return charset;
  }

  /**
   * Keeps the first 14 bytes and replaces everything after them with the new name, so trailing
   * bytes of the old record are dropped.
   */
  public void setFontNameAndFamily ( String fontName, int family, int charset ) {

    // set family
    // set charset
    LE.writeUInt8 ( family, mData, 11 );
    LE.writeUInt8 ( charset, mData, 12 );

    // set font name
    //  - Append byte string of font name in the end.
    byte[] bstr = encodeFontName ( fontName );
    byte[] record = new byte[14+bstr.length];
    System.arraycopy(mData,0,record,0,14);
    System.arraycopy(bstr,0,record,14,bstr.length);
    mData = record;
  }

  /**
   * Builds one length byte, a 0x01 flag byte marking two-byte characters, then UTF-16LE text;
   * "Arial" gives 2 + 10 = 12 bytes.
   */
  private byte[] encodeFontName ( String fontName ) {

    int len = fontName.length();
    byte[] bstr = new byte[2+len*2];
    bstr[0] = (byte)len;              // 1 byte length
    bstr[1] = 0x01;                   // 2 byte encoding
    byte[] utf16lestr = LE.StringToUTF16LE ( fontName, false );
    System.arraycopy(utf16lestr,0,bstr,2,utf16lestr.length);
    return bstr;
  }
  
  public boolean isBold() {
    int boldWeight = LE.readUInt16(mData,6);
    if ( boldWeight > 400 ) {

      return true;
    }
    else {

      return false;
    }
  }

  /**
   * Bit 0 of the attribute word and the weight field are written together so isBold and the flag
   * agree.
   */
  public void setBold(boolean isBold) {

    int val;

    // Only normal (400) and bold (700) weights are written.
    val = LE.readUInt16 ( mData, 2 );
    val = Bit.setBit ( val, 0, isBold );
    LE.writeUInt16 ( val, mData, 2);

    if ( isBold ) {
      LE.writeUInt16 ( 700, mData, 6 );
    }
    else {
      LE.writeUInt16 ( 400, mData, 6 );
    }
  }
  
  /**
   * Attribute bits are 0x02 italic, 0x08 strike-through, 0x10 outline and 0x20 shadow; each setter
   * below changes only its own bit via Bit.setBit.
   */
  public boolean isItalic() {

    // Font attribute
    int attr = LE.readUInt16(mData,2);
    if ( ( attr & 0x02) == 0x02 ) {

      return true;
    }
    else {

      return false;
    }
  }

  public void setItalic(boolean isItalic) {

    int attr;
    attr = LE.readUInt16(mData,2);
    attr = Bit.setBit(attr,1,isItalic);
    LE.writeUInt16(attr,mData,2);
  }

  public boolean isStrikeThrough() {

    // Font attribute
    int attr = LE.readUInt16(mData,2);
    if ( ( attr & 0x08) == 0x08 ) {

      return true;
    }
    else {

      return false;
    }
  }

  public void setStrikeThrough(boolean isStrikeThrough) {

    int attr;
    attr = LE.readUInt16(mData,2);
    attr = Bit.setBit(attr,3,isStrikeThrough);
    LE.writeUInt16(attr,mData,2);
  }

  public boolean isOutline() {

    // Font attribute
    int attr = LE.readUInt16(mData,2);
    if ( ( attr & 0x10) == 0x10 ) {

      return true;
    }
    else {

      return false;
    }
  }

  public void setOutline(boolean isOutline) {

    int attr;
    attr = LE.readUInt16(mData,2);
    attr = Bit.setBit(attr,4,isOutline);
    LE.writeUInt16(attr,mData,2);
  }

  public boolean isShadow() {

    // Font attribute
    int attr = LE.readUInt16(mData,2);
    if ( ( attr & 0x20) == 0x20 ) {

      return true;
    }
    else {

      return false;
    }
  }

  public void setShadow(boolean isShadow) {

    int attr;
    attr = LE.readUInt16(mData,2);
    attr = Bit.setBit(attr,5,isShadow);
    LE.writeUInt16(attr,mData,2);
  }

  public int getUnderlineStyle() {

    int underlineStyle;
    // Underline style
    underlineStyle = LE.readUInt8(mData,10);

    return underlineStyle;
  }

  public void setUnderlineStyle(int underlineStyle) {

    int  val;  // bit data container
    boolean bUnderline;

    if ( underlineStyle != 0 ) {

      bUnderline = false;
    }
    else {

      bUnderline = true;
    }
    // Sets underline
    val = LE.readUInt16 ( mData, 2 );
    val = Bit.setBit ( val, 2, bUnderline );
    LE.writeUInt16 ( val, mData, 2);

    // This byte is the value getUnderlineStyle reads back.
    LE.writeUInt8 ( underlineStyle, mData, 10);

  }
}
