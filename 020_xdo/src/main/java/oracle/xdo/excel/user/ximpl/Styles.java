/*
 * Reads a workbook's styles part as a stream of XML events and builds indexed tables from it:
 * custom number format codes by id, lists of fonts, fills and borders kept as partial CellStyle
 * objects in document order, and one complete CellStyle per xf of cellXfs. Each xf is resolved at
 * once against the tables already filled, so the numFmts, fonts, fills and borders sections must
 * come before cellXfs in the part, as the styles part's schema orders them. Callers then read
 * styles by xf index through getCellStyle, which hands out copies so the stored table is not
 * changed.
 */
package oracle.xdo.excel.user.ximpl;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.ooxml.Part;
import oracle.xdo.common.ooxml.StAXUtil;
import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.excel.xlsx.Color;
import oracle.xdo.excel.xlsx.parts.StylesXml;

/**
 * The cell styles of a workbook read from its styles part: the cell formats
 * (cellXfs) with their number formats, fonts, fills and borders, by index.
 */
public class Styles
{
  /**
   * Custom number format codes keyed by the numFmtId attribute string; newCellStyle looks here
   * before the built-in table.
   */
  private Hashtable mNumFmts = new Hashtable();
  /**
   * Fonts, fills and borders each hold one CellStyle per element in the order read, so an xf's
   * fontId, fillId or borderId is a position in these lists; each entry fills in only the fields
   * of its own kind.
   */
  private Vector mFonts = new Vector();
  private Vector mFills = new Vector();
  private Vector mBorders = new Vector();
  /**
   * One fully resolved style per xf of cellXfs; the list position is the style index that cells
   * refer to.
   */
  private Vector mCellStyles = new Vector();

  public Styles()
  {
  }

  /** The styles read from the styles part. */
  public Styles(Part styles)
  {
    parse(styles);
  }

  /** Returns a copy of the style of that index, or a default style. */
  public CellStyle getCellStyle(int index)
  {
    // A negative or unknown index gives a default style (General, Calibri 11, bottom aligned)
    // instead of failing.
    if (index < 0 || index >= mCellStyles.size())
      return new CellStyle();
    // A copy, so a caller that changes the returned style cannot alter the shared entry.
    return new CellStyle((CellStyle)mCellStyles.elementAt(index));
  }

  public void parse(Part styles)
  {
    try
    {
      XMLStreamReader r = styles.getXMLStreamReader();
      // the font, fill or border being read; styles of the same kind collect into one CellStyle
      CellStyle cur = null;
      // Name of the collection being read; while it is null, elements other than the collections
      // themselves are skipped.
      String section = null;
      // The side element (left, right, ...) open inside a border, so that a nested color element
      // knows which side it belongs to; it is cleared when that side ends.
      String border = null;
      while (r.hasNext())
      {
        int event = r.next();
        if (event == XMLStreamConstants.END_ELEMENT)
        {
          String name = r.getLocalName();
          if (name.equals("left") || name.equals("right") || name.equals("top") || name.equals("bottom")
              || name.equals("diagonal"))
            border = null;
          else if (name.equals("numFmts") || name.equals("fonts") || name.equals("fills")
                   || name.equals("borders") || name.equals("cellXfs"))
            section = null;
          continue;
        }
        if (event != XMLStreamConstants.START_ELEMENT)
          continue;
        String name = r.getLocalName();
        Properties a = StAXUtil.getAttributes(r);
        // Starting a collection element switches the section. In cellStyleXfs and dxfs no branch
        // below matches except numFmt, so their children are otherwise ignored.
        if (name.equals("numFmts") || name.equals("fonts") || name.equals("fills") || name.equals("borders")
            || name.equals("cellXfs") || name.equals("cellStyleXfs") || name.equals("dxfs"))
          section = name;
        else if (section == null)
          continue;
        else if (name.equals("numFmt"))
          mNumFmts.put(a.getProperty("numFmtId"), a.getProperty("formatCode"));
        else if (section.equals("fonts"))
          cur = parseFont(name, a, cur);
        else if (section.equals("fills"))
          cur = parseFill(name, a, cur);
        else if (section.equals("borders"))
        {
          // A border element starts a new entry; each diagonal flag is on only for the value "1".
          if (name.equals("border"))
          {
            cur = new CellStyle();
            mBorders.addElement(cur);
            cur.setDiagonalUp("1".equals(a.getProperty("diagonalUp")));
            cur.setDiagonalDown("1".equals(a.getProperty("diagonalDown")));
          }
          else if (name.equals("color") && border != null)
            setBorderColor(cur, border, color(a));
          else
          {
            // Any other start element here is taken as a side, and remembering it lets the
            // following color element set that side's color. setBorderStyle ignores names that are
            // not one of the five sides.
            border = name;
            // An unknown or missing style name gives code -1, which setBorderStyle turns into 0
            // (none).
            setBorderStyle(cur, name, CellStyle.code(CellStyle.BORDER_STYLES, a.getProperty("style")));
          }
        }
        else if (section.equals("cellXfs"))
        {
          // A later alignment child changes this same xf's style through cur.
          if (name.equals("xf"))
          {
            cur = newCellStyle(a);
            mCellStyles.addElement(cur);
          }
          else if (name.equals("alignment"))
            parseAlignment(a, cur);
        }
      }
    }
    catch (Exception e)
    {
      // A malformed part or a non-numeric attribute stops reading here. The styles read so far
      // stay usable, and the error is only logged.
      Logger.log(e);
    }
    finally
    {
      // The part's reader is closed whether or not parsing succeeded.
      styles.close();
    }
  }

  /**
   * Handles one element of the fonts section. A font element starts a new entry and returns it as
   * the new current object; each child element then sets one property on the current entry f.
   */
  private CellStyle parseFont(String name, Properties a, CellStyle f)
  {
    if (name.equals("font"))
    {
      f = new CellStyle();
      f.setFontColorCT(new Color());
      mFonts.addElement(f);
    }
    else if (name.equals("b"))
      f.setFontStyle(f.getFontStyle() | 0x1);
    else if (name.equals("i"))
      f.setFontStyle(f.getFontStyle() | 0x2);
    else if (name.equals("strike"))
      f.setFontStyle(f.getFontStyle() | 0x8);
    else if (name.equals("u"))
    {
      String val = a.getProperty("val", "single");
      // Each underline kind has its own bit, and a u element with no val counts as single (0x4).
      // For example, val="double" sets 0x10 without 0x4.
      int bit = val.equals("double") ? 0x10 : val.equals("singleAccounting") ? 0x20
        : val.equals("doubleAccounting") ? 0x40 : 0x4;
      f.setFontStyle(f.getFontStyle() | bit);
    }
    else if (name.equals("sz"))
      f.setFontSize(Float.parseFloat(a.getProperty("val")));
    else if (name.equals("color"))
      f.setFontColorCT(color(a));
    else if (name.equals("name"))
      f.setFontFamily(a.getProperty("val"));
    return f;
  }

  /**
   * Follows the same pattern as parseFont for the fills section. An unknown or missing patternType
   * is clamped from -1 to 0 (none).
   */
  private CellStyle parseFill(String name, Properties a, CellStyle f)
  {
    if (name.equals("fill"))
    {
      f = new CellStyle();
      mFills.addElement(f);
    }
    else if (name.equals("patternFill"))
      f.setFillPattern(Math.max(0, CellStyle.code(CellStyle.PATTERNS, a.getProperty("patternType"))));
    else if (name.equals("fgColor"))
      f.setForegroundFillColorCT(color(a));
    else if (name.equals("bgColor"))
      f.setBackgroundFillColorCT(color(a));
    return f;
  }

  private CellStyle newCellStyle(Properties a)
  {
    CellStyle s = new CellStyle();
    // An xf without numFmtId uses format 0.
    String fmtId = a.getProperty("numFmtId", "0");
    String fmt = (String)mNumFmts.get(fmtId);
    int id = Integer.parseInt(fmtId);
    // A custom code wins over the built-in table. An id found in neither leaves fmt null, which
    // setNumberFormat turns into General.
    if (fmt == null && id < StylesXml.BUILTIN_FORMATS.length)
      fmt = StylesXml.BUILTIN_FORMATS[id];
    s.setNumberFormat(fmt);
    // A missing fontId means entry 0. An id past the end of the list yields null and leaves the
    // font defaults.
    CellStyle font = (CellStyle)item(mFonts, a.getProperty("fontId"));
    if (font != null)
    {
      s.setFontStyle(font.getFontStyle());
      // setFontColorCT keeps the object it is given, so the color is copied here to keep this
      // style from sharing the font entry's Color. The fill and border setters copy on their own.
      s.setFontColorCT(new Color(font.getFontColorCT()));
      s.setFontFamily(font.getFontFamily());
      s.setFontSize(font.getFontSize());
    }
    CellStyle fill = (CellStyle)item(mFills, a.getProperty("fillId"));
    if (fill != null)
    {
      s.setFillPattern(fill.getFillPattern());
      s.setForegroundFillColorCT(fill.getForegroundFillColorCT());
      s.setBackgroundFillColorCT(fill.getBackgroundFillColorCT());
    }
    CellStyle b = (CellStyle)item(mBorders, a.getProperty("borderId"));
    if (b != null)
    {
      s.setLeftBorderStyle(b.getLeftBorderStyle());
      s.setLeftBorderColorCT(b.getLeftBorderColorCT());
      s.setRightBorderStyle(b.getRightBorderStyle());
      s.setRightBorderColorCT(b.getRightBorderColorCT());
      s.setTopBorderStyle(b.getTopBorderStyle());
      s.setTopBorderColorCT(b.getTopBorderColorCT());
      s.setBottomBorderStyle(b.getBottomBorderStyle());
      s.setBottomBorderColorCT(b.getBottomBorderColorCT());
      s.setDiagonalBorderStyle(b.getDiagonalBorderStyle());
      s.setDiagonalBorderColorCT(b.getDiagonalBorderColorCT());
      s.setDiagonalUp(b.getDiagonalUp());
      s.setDiagonalDown(b.getDiagonalDown());
    }
    return s;
  }

  /**
   * Reads an alignment element into the xf's style. When horizontal or vertical is absent, that
   * value keeps its default, and unknown names clamp to 0. wrapText, shrinkToFit, rotation, indent
   * and reading order are always set, to false or 0 when absent.
   */
  private static void parseAlignment(Properties a, CellStyle s)
  {
    if (a.getProperty("horizontal") != null)
      s.setHorizontalAlignment(Math.max(0, CellStyle.code(CellStyle.HORIZONTAL, a.getProperty("horizontal"))));
    if (a.getProperty("vertical") != null)
      s.setVerticalAlignment(Math.max(0, CellStyle.code(CellStyle.VERTICAL, a.getProperty("vertical"))));
    // These boolean attributes accept either 1 or true.
    s.setWrapText("1".equals(a.getProperty("wrapText")) || "true".equals(a.getProperty("wrapText")));
    s.setShrinkToFit("1".equals(a.getProperty("shrinkToFit")) || "true".equals(a.getProperty("shrinkToFit")));
    s.setTextRotation(Integer.parseInt(a.getProperty("textRotation", "0")));
    s.setIndent(Integer.parseInt(a.getProperty("indent", "0")));
    s.setTextDirection(Integer.parseInt(a.getProperty("readingOrder", "0")));
  }

  private static Object item(Vector v, String index)
  {
    // A missing attribute means index 0, the first entry, and an index at or past the end gives
    // null. Example: fillId="3" with two fills read gives null.
    int i = index == null ? 0 : Integer.parseInt(index);
    return i < v.size() ? v.elementAt(i) : null;
  }

  private static Color color(Properties a)
  {
    Color c = new Color();
    // rgb is written as eight hex digits with alpha first, such as FFFF0000, which can exceed an
    // int, so it is parsed as a long; setRGB then keeps only the low 24 bits, 0xFF0000 here. rgb
    // wins over indexed and indexed over theme; with none of them the color stays automatic.
    if (a.getProperty("rgb") != null)
      c.setRGB((int)Long.parseLong(a.getProperty("rgb"), 16));
    else if (a.getProperty("indexed") != null)
      c.setIndexed(Integer.parseInt(a.getProperty("indexed")));
    else if (a.getProperty("theme") != null)
      c.setTheme(Integer.parseInt(a.getProperty("theme")), Double.parseDouble(a.getProperty("tint", "0")));
    return c;
  }

  private static void setBorderStyle(CellStyle s, String side, int style)
  {
    // A -1 from an unknown style name becomes 0 (none).
    style = Math.max(0, style);
    if (side.equals("left")) s.setLeftBorderStyle(style);
    else if (side.equals("right")) s.setRightBorderStyle(style);
    else if (side.equals("top")) s.setTopBorderStyle(style);
    else if (side.equals("bottom")) s.setBottomBorderStyle(style);
    else if (side.equals("diagonal")) s.setDiagonalBorderStyle(style);
  }

  private static void setBorderColor(CellStyle s, String side, Color c)
  {
    if (side.equals("left")) s.setLeftBorderColorCT(c);
    else if (side.equals("right")) s.setRightBorderColorCT(c);
    else if (side.equals("top")) s.setTopBorderColorCT(c);
    else if (side.equals("bottom")) s.setBottomBorderColorCT(c);
    else if (side.equals("diagonal")) s.setDiagonalBorderColorCT(c);
  }
}
