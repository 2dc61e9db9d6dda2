package oracle.xdo.excel.user.biff;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.LE;
import oracle.xdo.excel.biff.BIFFWriter;
import oracle.xdo.excel.biff.BOUNDSHEET;
import oracle.xdo.excel.biff.RefBlock;
import oracle.xdo.excel.biff.SST;
import oracle.xdo.excel.user.bimpl.BFont;
import oracle.xdo.excel.user.bimpl.BName;
import oracle.xdo.excel.user.bimpl.BNumberFormat;
import oracle.xdo.excel.user.bimpl.BSheet;
import oracle.xdo.excel.user.bimpl.BStyle;
import oracle.xdo.excel.xlsx.parts.StylesXml;

/**
 * The workbook globals of a BIFF8 workbook stream: the records from the
 * first BOF to its EOF. Fonts, number formats, cell formats (XF), sheets,
 * the sheet references, names and shared strings are read into objects; the
 * other records are kept as read. On writing, each of those lists takes the
 * place of its first record, the shared strings are rebuilt from the cells
 * of the sheets, and the other records are written as they were.
 */
public class GlobalBlock
{
  private static final int[] DEFAULT_PALETTE = { 0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF,
    0xFFFF00, 0xFF00FF, 0x00FFFF, 0x800000, 0x008000, 0x000080, 0x808000, 0x800080, 0x008080,
    0xC0C0C0, 0x808080, 0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066, 0xFF8080, 0x0066CC,
    0xCCCCFF, 0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080, 0x800000, 0x008080, 0x0000FF,
    0x00CCFF, 0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF, 0xFF99CC, 0xCC99FF, 0xFFCC99, 0x3366FF,
    0x33CCCC, 0x99CC00, 0xFFCC00, 0xFF9900, 0xFF6600, 0x666699, 0x969696, 0x003366, 0x339966,
    0x003300, 0x333300, 0x993300, 0x993366, 0x333399, 0x333333 };

  private static final String FONTS = "FONT";
  private static final String FORMATS = "FORMAT";
  private static final String XFS = "XF";
  private static final String SHEETS = "BOUNDSHEET";
  private static final String REFS = "EXTERNSHEET";
  private static final String NAMES = "NAME";
  private static final String STRINGS = "SST";

  private byte[] mData;
  // records as read (int[] {start, length}) and the places of the lists (String)
  private Vector mItems = new Vector();
  private Vector mFonts = new Vector();
  private Vector mFormats = new Vector();
  private Vector mStyles = new Vector();
  private BOUNDSHEETBlock mBoundSheets = new BOUNDSHEETBlock();
  private Vector mSheets = new Vector();
  private RefBlock mRefBlock;
  private Vector mNames = new Vector();
  private SST mSST = new SST();
  private int[] mPalette = DEFAULT_PALETTE.clone();

  public GlobalBlock(byte[] data)
  {
    mData = data;
  }

  public byte[] getData()
  {
    return mData;
  }

  public void parse()
  {
    int pos = 0;
    int prevId = -1;
    while (pos + 4 <= mData.length)
    {
      int id = LE.readUInt16(mData, pos);
      int size = LE.readUInt16(mData, pos + 2);
      int body = pos + 4;
      int end = body + size - 1;
      switch (id)
      {
        case 0x0031:
          place(FONTS);
          mFonts.addElement(new BFont(mData, body, end, this));
          break;
        case 0x041E:
          place(FORMATS);
          mFormats.addElement(new BNumberFormat(mData, body, end, this));
          break;
        case 0x00E0:
          place(XFS);
          mStyles.addElement(new BStyle(mStyles.size(), mData, body, end, this));
          break;
        case 0x0085:
          place(SHEETS);
          BOUNDSHEET bs = new BOUNDSHEET(mData, pos, end);
          mBoundSheets.addBOUNDSHEET(bs);
          mSheets.addElement(new BSheet(bs, this));
          break;
        case 0x0017:
          place(REFS);
          mRefBlock = new RefBlock(mData, pos, end);
          break;
        case 0x0018:
          place(NAMES);
          BName name = new BName(mData, pos, end, this);
          name.setNameIndex(mNames.size() + 1);
          mNames.addElement(name);
          break;
        case 0x00FC:
          place(STRINGS);
          mSST = new SST(mData, pos, end);
          break;
        case 0x003C:
          if (prevId == 0x00FC)
          {
            mSST.addCONTINUE(mData, pos, end);
            id = prevId;
          }
          else
            mItems.addElement(new int[] { pos, size + 4 });
          break;
        case 0x00FF:
          // EXTSST is rebuilt with the SST
          break;
        case 0x0092:
          for (int i = 0; i < 56 && i < LE.readUInt16(mData, body); i++)
            mPalette[i] = ((mData[body + 2 + 4 * i] & 0xFF) << 16) | ((mData[body + 3 + 4 * i] & 0xFF) << 8)
              | (mData[body + 4 + 4 * i] & 0xFF);
          mItems.addElement(new int[] { pos, size + 4 });
          break;
        default:
          mItems.addElement(new int[] { pos, size + 4 });
      }
      prevId = id;
      pos = body + size;
      if (id == 0x000A)
        break;
    }
  }

  private void place(String list)
  {
    if (!mItems.contains(list))
      mItems.addElement(list);
  }

  public Vector getSheets()
  {
    return mSheets;
  }

  public BOUNDSHEETBlock getBOUNDSHEETBlock()
  {
    return mBoundSheets;
  }

  public BSheet getSheet(int sheetNo)
  {
    return (sheetNo >= 0 && sheetNo < mSheets.size()) ? (BSheet)mSheets.elementAt(sheetNo) : null;
  }

  public BSheet getSheet(String sheetName)
  {
    int no = getSheetNo(sheetName);
    return no < 0 ? null : getSheet(no);
  }

  public int getSheetNo(String sheetName)
  {
    for (int i = 0; i < mSheets.size(); i++)
      if (((BSheet)mSheets.elementAt(i)).getSheetName().equals(sheetName))
        return i;
    return -1;
  }

  public String getSheetName(int sheetNo)
  {
    BSheet s = getSheet(sheetNo);
    return s == null ? null : s.getSheetName();
  }

  public int xtiNoToSheetNo(int xtiNo)
  {
    return mRefBlock == null ? -1 : mRefBlock.getSheetNo(xtiNo);
  }

  public int sheetNoToXtiNo(int sheetNo)
  {
    if (mRefBlock == null)
      mRefBlock = new RefBlock();
    return mRefBlock.getXTINo(sheetNo);
  }

  public int getNameCount()
  {
    return mNames.size();
  }

  public BName getName(int index)
  {
    return (BName)mNames.elementAt(index);
  }

  public Vector getNames()
  {
    return mNames;
  }

  public void addName(BName name)
  {
    name.setNameIndex(mNames.size() + 1);
    mNames.addElement(name);
  }

  public void deleteName(int index)
  {
    mNames.removeElementAt(index);
    for (int i = 0; i < mNames.size(); i++)
      getName(i).setNameIndex(i + 1);
  }

  public void deleteNames()
  {
    mNames.removeAllElements();
  }

  /** Returns the string of that index in the shared strings. */
  public String getSSTString(int sstNo)
  {
    return mSST.getString(sstNo);
  }

  /** Adds a use of the string to the shared strings being rebuilt. */
  public void addSSTString(String str)
  {
    mSST.addString(str);
  }

  /** Returns the index of the string in the shared strings being rebuilt. */
  public int getSSTNo(String str)
  {
    return mSST.getSSTNo(str);
  }

  public void clearSST()
  {
    mSST = new SST();
    mSST.clear();
  }

  public BStyle getStyle(int xfNo)
  {
    return (BStyle)mStyles.elementAt(xfNo < mStyles.size() ? xfNo : 15);
  }

  /** Returns the number of an XF equal to the style's, adding one when there is none. */
  public int getXFNoFor(BStyle style)
  {
    for (int i = 0; i < mStyles.size(); i++)
      if (java.util.Arrays.equals(((BStyle)mStyles.elementAt(i)).getXFData(), style.getXFData()))
        return i;
    mStyles.addElement(new BStyle(mStyles.size(), style));
    return mStyles.size() - 1;
  }

  // font number 4 is never used: the fifth font is number 5
  public BFont getFont(int fontNo)
  {
    int i = fontNo < 4 ? fontNo : fontNo - 1;
    return (BFont)mFonts.elementAt(i < mFonts.size() ? i : 0);
  }

  /** Returns the number of a font equal to that one, adding one when there is none. */
  public int getFontNoFor(BFont font)
  {
    for (int i = 0; i < mFonts.size(); i++)
      if (java.util.Arrays.equals(((BFont)mFonts.elementAt(i)).getFONTData(), font.getFONTData()))
        return i < 4 ? i : i + 1;
    mFonts.addElement(new BFont(font));
    int i = mFonts.size() - 1;
    return i < 4 ? i : i + 1;
  }

  /** Returns the number format of that number (a FORMAT record or a built-in one). */
  public BNumberFormat getFormat(int formatNo)
  {
    for (int i = 0; i < mFormats.size(); i++)
    {
      BNumberFormat f = (BNumberFormat)mFormats.elementAt(i);
      if (f.getFormatNo() == formatNo)
        return f;
    }
    String builtin = formatNo < StylesXml.BUILTIN_FORMATS.length ? StylesXml.BUILTIN_FORMATS[formatNo] : null;
    return new BNumberFormat(formatNo, builtin == null ? "General" : builtin);
  }

  /** Returns the number of the format, adding a FORMAT record when there is none. */
  public int getFormatNoFor(String formatStr)
  {
    int max = 163;
    for (int i = 0; i < mFormats.size(); i++)
    {
      BNumberFormat f = (BNumberFormat)mFormats.elementAt(i);
      if (f.getFormatString().equals(formatStr))
        return f.getFormatNo();
      max = Math.max(max, f.getFormatNo());
    }
    for (int i = 0; i < StylesXml.BUILTIN_FORMATS.length; i++)
      if (formatStr.equals(StylesXml.BUILTIN_FORMATS[i]))
        return i;
    mFormats.addElement(new BNumberFormat(max + 1, formatStr));
    return max + 1;
  }

  /** Returns the RGB value of a color index, or -1 for the automatic color. */
  public int getColorRGB(int colorNo)
  {
    if (colorNo < 8)
      return DEFAULT_PALETTE[colorNo];
    if (colorNo < 64)
      return mPalette[colorNo - 8];
    if (colorNo == 0x40)
      return 0x000000;
    if (colorNo == 0x41)
      return 0xFFFFFF;
    return -1;
  }

  /** Returns the index of the palette color nearest to the RGB value. */
  public int getClosestColor(int rgb)
  {
    int best = 8;
    long bestDist = Long.MAX_VALUE;
    for (int i = 0; i < mPalette.length; i++)
    {
      int c = mPalette[i];
      long dr = ((c >> 16) & 0xFF) - ((rgb >> 16) & 0xFF);
      long dg = ((c >> 8) & 0xFF) - ((rgb >> 8) & 0xFF);
      long db = (c & 0xFF) - (rgb & 0xFF);
      long dist = dr * dr + dg * dg + db * db;
      if (dist < bestDist)
      {
        bestDist = dist;
        best = i + 8;
      }
    }
    return best;
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    for (int i = 0; i < mSheets.size(); i++)
      ((BSheet)mSheets.elementAt(i)).addStrings(this);
    // the sheet references of the names must be there before the references are written
    for (int i = 0; i < mNames.size(); i++)
    {
      oracle.xdo.excel.user.CellRange range = getName(i).getRange();
      if (range != null && range.getSheet() != null)
        sheetNoToXtiNo(Math.max(0, range.getSheet().getSheetNo()));
    }
    boolean refsWritten = false;
    boolean namesWritten = false;
    for (int i = 0; i < mItems.size(); i++)
    {
      Object item = mItems.elementAt(i);
      if (item instanceof int[])
      {
        int[] r = (int[])item;
        if (LE.readUInt16(mData, r[0]) == 0x000A && !namesWritten)
          writeNames(out, refsWritten);
        out.write(mData, r[0], r[1]);
      }
      else if (item == FONTS)
        for (int j = 0; j < mFonts.size(); j++)
          writeRecord(out, 0x0031, ((BFont)mFonts.elementAt(j)).getFONTData());
      else if (item == FORMATS)
        for (int j = 0; j < mFormats.size(); j++)
          writeRecord(out, 0x041E, ((BNumberFormat)mFormats.elementAt(j)).getFORMATData());
      else if (item == XFS)
        for (int j = 0; j < mStyles.size(); j++)
          writeRecord(out, 0x00E0, ((BStyle)mStyles.elementAt(j)).getXFData());
      else if (item == SHEETS)
        mBoundSheets.writeTo(out);
      else if (item == REFS)
      {
        mRefBlock.writeTo(out);
        refsWritten = true;
      }
      else if (item == NAMES || (item == STRINGS && !namesWritten))
      {
        writeNames(out, refsWritten);
        namesWritten = true;
        refsWritten = true;
      }
      if (item == STRINGS)
        mSST.writeTo(out);
    }
  }

  // writes the names, after a sheet reference table when none was written
  private void writeNames(BIFFWriter out, boolean refsWritten) throws IOException
  {
    if (mNames.isEmpty())
      return;
    if (!refsWritten)
    {
      byte[] supbook = new byte[4];
      LE.writeUInt16(mSheets.size(), supbook, 0);
      LE.writeUInt16(0x0401, supbook, 2);
      writeRecord(out, 0x01AE, supbook);
      mRefBlock.writeTo(out);
    }
    for (int i = 0; i < mNames.size(); i++)
      getName(i).writeTo(out);
  }

  private static void writeRecord(BIFFWriter out, int id, byte[] body) throws IOException
  {
    byte[] header = new byte[4];
    LE.writeUInt16(id, header, 0);
    LE.writeUInt16(body.length, header, 2);
    out.write(header);
    out.write(body);
  }
}
