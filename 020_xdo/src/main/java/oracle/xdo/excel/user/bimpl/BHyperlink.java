package oracle.xdo.excel.user.bimpl;

import java.io.IOException;

import oracle.xdo.common.io.LE;
import oracle.xdo.excel.user.CellRange;
import oracle.xdo.excel.user.CellRef;
import oracle.xdo.excel.user.Hyperlink;
import oracle.xdo.excel.biff.BIFFWriter;

/**
 * Holds one hyperlink and writes it as binary records. Only the URL and cell types are written.
 */
public class BHyperlink implements Hyperlink
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/user/bimpl/BHyperlink.java,v 1.5 2007/12/28 23:25:07 rroe Exp $";

  // Link type
  public static final int HTYPE_URL  = 0;
  public static final int HTYPE_CELL = 1;
  public static final int HTYPE_FILE = 2;
  public static final int HTYPE_UNC  = 3;
  public static final int HTYPE_UNKNOWN  = 999;

  ////////////////////////////////////////////////////////////////////////////
  // Member variables
  ////////////////////////////////////////////////////////////////////////////

  // Hyperlink type
  protected int mType;

  // Hyperlink attributes
  protected CellRange mLinkSrc=null;
  protected String mDesc=null;
  protected String mURL=null;
  protected String mCellRefStr=null;
  protected String mScreenTip=null;

  /////////////////////////////////////////////////////////////////////////////
  // Public Function
  /////////////////////////////////////////////////////////////////////////////

  public Object clone() {
    
    // mType is copied so the clone keeps the same link type.
    BHyperlink link = new BHyperlink();
    link.mType = mType;
    if ( mLinkSrc != null )       link.mLinkSrc = new CellRange(mLinkSrc);
    if ( mDesc != null )          link.mDesc = new String(mDesc);
    if ( mURL != null )           link.mURL = new String(mURL);
    if ( mCellRefStr != null )    link.mCellRefStr = new String(mCellRefStr);
    if ( mScreenTip != null )     link.mScreenTip = new String(mScreenTip);
    
    return (Object)link;
      
  }
  
  /**
   *  Set hyperlink's url value.
   *
   *  @param url URL string
   */
  public void setURL ( String url ) {
    
    mType = HTYPE_URL;
    mURL = url;
  }

  /**
   *  Set hyperlink's screen tip.
   *
   *  @param tip Screen tip string
   */
  public void setScreenTip ( String tip ) {
    mScreenTip = tip;
  }

  /**
   *  Set hyperlink's cell reference.
   *
   *  @param sheetName Target sheet name
   *  @param firstCol First column number in a 0 offset
   *  @param firstRow First row number in a 0 offset
   */
  public void setCellReference ( String sheetName, int firstCol, int firstRow) {

    mType = HTYPE_CELL;
    // The row is stored 1-based, so firstRow 2 appears as "3" after the column letters.
    mCellRefStr = sheetName + "!" +
      CellRef.convertColNoToString(firstCol) + (firstRow + 1);

  }

  /**
   * Sets the range of cells that send out the hyperlink.
   *
   * @param range source cell range
   */
  public void setLinkSrc(CellRange range)
  {
    mLinkSrc = range;
  }

  /**
   * Sets a string that appears in the status bar when the mouse pointer
   * pauses over the hyperlink.
   *
   * @param str String to be displayed.
   */
  public void setDescription(String str)
  {
    mDesc=str;
  }

  /**
   * mLinkSrc must be set before writing, because every writer reads it without a null check.
   */
  public void writeTo(BIFFWriter out) throws IOException
  {

    switch ( mType ) {
    case HTYPE_URL:
      writeURL(out);
      break;
    case HTYPE_CELL:
      writeCellRef(out);
      break;
    default:
      break;
    }
    
  }

  private static byte[] GUID_STDLINK = new byte[]
    { (byte)0xd0, (byte)0xc9, (byte)0xea, (byte)0x79, (byte)0xf9, (byte)0xba, (byte)0xce, (byte)0x11,
      (byte)0x8c, (byte)0x82, (byte)0x00, (byte)0xaa, (byte)0x00, (byte)0x4b, (byte)0xa9, (byte)0x0b };

  private static byte[] GUID_URL = new byte[]
    { (byte)0xe0, (byte)0xc9, (byte)0xea, (byte)0x79, (byte)0xf9, (byte)0xba, (byte)0xce, (byte)0x11,
      (byte)0x8c, (byte)0x82, (byte)0x00, (byte)0xaa, (byte)0x00, (byte)0x4b, (byte)0xa9, (byte)0x0b };


  /**
   * Also needs a non-null mCellRefStr.
   */
  public void writeCellRef(BIFFWriter out) throws IOException {

    // Write HLINK record
    // One hyperlink

    // Calculate size
    int descSize;
    if ( mDesc == null ) {

      descSize = 0;
    }
    else {

      // Counts one extra UTF-16 unit for the terminator. This matches LE.StringToUTF16LE(...,
      // true) giving len+1 units.
      descSize = 4 + ( mDesc.length() + 1 ) * 2;
    }
    int textMarkSize = 4 + ( mCellRefStr.length() + 1 ) * 2;
    // 32 = 8 range + 16 GUID + 4 + 4 flag words. Example: "Sheet1!B3" (9) gives a mark of 4 + 20 =
    // 24, and desc "Go" gives 4 + 6 = 10, so recSize = 66.
    int recSize = 32 + descSize + textMarkSize;

    byte[] header = new byte[]
      { (byte)0xb8, (byte)0x01, 0, 0 };
    LE.writeUInt16 ( recSize, header, 2 );
    out.write ( header );

    // Write source range
    byte[] range = new byte[8];
    // Rows and columns are written as 16-bit values, so they must fit in 16 bits.
    LE.writeUInt16 ( mLinkSrc.getFirstRowNo(), range, 0 );
    LE.writeUInt16 ( mLinkSrc.getLastRowNo(), range, 2 );
    LE.writeUInt16 ( mLinkSrc.getFirstColNo(), range, 4 );
    LE.writeUInt16 ( mLinkSrc.getLastColNo(), range, 6 );
    out.write ( range );

    // Write standard link guid
    out.write(GUID_STDLINK);

    // Write hyperlink data
    byte[] data4 = new byte[4];

    // Standard URL link
    LE.writeUInt32 ( 0x00000002, data4, 0 );
    out.write(data4);

    // Text mark, has description flag
    long flag = 0x00000008;
    if ( mDesc != null ) {

      // The description bits are added to the flag only when mDesc exists. The flag must agree
      // with the optional block written below.
      flag += 0x00000014;
    }
    LE.writeUInt32 ( flag, data4, 0 );
    out.write(data4);

    // if has desc
    if ( mDesc != null ) {

      // desc length
      LE.writeUInt32 ( mDesc.length() + 1, data4, 0 );
      out.write(data4);
      // desc in utf-16 le
      out.write(LE.StringToUTF16LE(mDesc,true));
    }

    // Text mark length
    LE.writeUInt32 ( mCellRefStr.length() + 1, data4, 0 );
    out.write(data4);
    // Text mark string in utf-16le
    out.write(LE.StringToUTF16LE(mCellRefStr,true));


    // screen tip
    if ( mScreenTip != null ) {
      writeScreenTip(out);
    }
  }

  /**
   * Also needs a non-null mURL.
   */
  public void writeURL(BIFFWriter out) throws IOException {
    // Write HLINK record
    // One hyperlink

    // Calculate size
    int descSize;
    if ( mDesc == null ) {

      descSize = 0;
    }
    else {

      descSize = 4 + ( mDesc.length() + 1 ) * 2;
    }
    // 20 = 16 moniker GUID + 4 length word. "a.com" (5) gives 20 + 12 = 32, so recSize = 64 with
    // no description.
    int urlDataSize = 20 + ( mURL.length() + 1 ) * 2;
    int recSize = 32 + descSize + urlDataSize;

    byte[] header = new byte[]
      { (byte)0xb8, (byte)0x01, 0, 0 };
    LE.writeUInt16 ( recSize, header, 2 );
    out.write ( header );

    // Write source range
    byte[] range = new byte[8];
    LE.writeUInt16 ( mLinkSrc.getFirstRowNo(), range, 0 );
    LE.writeUInt16 ( mLinkSrc.getLastRowNo(), range, 2 );
    LE.writeUInt16 ( mLinkSrc.getFirstColNo(), range, 4 );
    LE.writeUInt16 ( mLinkSrc.getLastColNo(), range, 6 );
    out.write ( range );

    // Write standard link guid
    out.write(GUID_STDLINK);

    // Write hyperlink data
    byte[] data4 = new byte[4];

    // Standard URL link
    LE.writeUInt32 ( 0x00000002, data4, 0 );
    out.write(data4);

    // URL, has description flag
    long flag = 0x00000003;
    if ( mDesc != null ) {

      flag += 0x00000014;
    }
    LE.writeUInt32 ( flag, data4, 0 );
    out.write(data4);

    // desc length
    if ( mDesc != null ) {
      LE.writeUInt32 ( mDesc.length() + 1, data4, 0 );
      out.write(data4);

      // desc in utf-16 le
      out.write(LE.StringToUTF16LE(mDesc,true));
    }

    // URL moniker guid
    out.write(GUID_URL);

    // URL length
    LE.writeUInt32 ( (mURL.length() + 1 ) * 2, data4, 0 );
    out.write(data4);

    // URL string in utf-16le
    out.write(LE.StringToUTF16LE(mURL,true));

    // screen tip
    if ( mScreenTip != null ) {
      writeScreenTip(out);
    }
  }

  private void writeScreenTip(BIFFWriter out) throws IOException {

    byte[] header = new byte[] { 0x00, 0x08, 0, 0 };

    byte[] recid = new byte[] { 0x00, 0x08 };

    // Calculate size
    int recSize = 10 + (mScreenTip.length() + 1) * 2;

    // Write header
    LE.writeUInt16 ( recSize, header, 2 );
    out.write ( header );

    // Record id repeated in the record body
    out.write ( recid );

    // Write source range
    byte[] range = new byte[8];
    LE.writeUInt16 ( mLinkSrc.getFirstRowNo(), range, 0 );
    LE.writeUInt16 ( mLinkSrc.getLastRowNo(), range, 2 );
    LE.writeUInt16 ( mLinkSrc.getFirstColNo(), range, 4 );
    LE.writeUInt16 ( mLinkSrc.getLastColNo(), range, 6 );
    out.write ( range );

    // Write screentip string in utf-16 le
    out.write(LE.StringToUTF16LE(mScreenTip,true));

  }
}
