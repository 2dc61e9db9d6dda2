/*
 * Holds the formatting of one cell as plain fields with defaults (General, Calibri 11, bottom
 * alignment, no borders, no fill, automatic colors) and writes them as the font, fill, border and
 * alignment elements of styles.xml. Enumerated values are stored as int codes that are positions
 * in the static name arrays, and name() and code() convert between the two; the styles reader maps
 * names to codes, and these XML methods map them back. Every color setter except setFontColorCT
 * stores a copy or a new Color.
 */
package oracle.xdo.excel.xlsx;

/**
 * The formatting of a cell: number format, font, alignment, borders and
 * fill. Codes are those of the workbook format: border styles 0 none,
 * 1 thin, 2 medium, 3 dashed, 4 dotted, 5 thick, 6 double, 7 hair, ...;
 * horizontal alignment 0 general, 1 left, 2 center, 3 right, ...; vertical
 * alignment 0 top, 1 center, 2 bottom, ...; fill patterns 0 none, 1 solid,
 * .... Font style bits: 0x1 bold, 0x2 italic, 0x4 underline, 0x8 strike,
 * 0x10 double underline, 0x20 single accounting, 0x40 double accounting.
 */
public class CellStyle
{
  /**
   * Reading-order values; alignmentXML writes them as readingOrder only when not DIR_CONTEXT.
   */
  public static final int DIR_CONTEXT = 0;
  public static final int DIR_LEFT_TO_RIGHT = 1;
  public static final int DIR_RIGHT_TO_LEFT = 2;

  /**
   * Each array position is the code stored in a style, e.g. BORDER_STYLES[5] is thick, so
   * reordering an array changes the meaning of stored codes.
   */
  public static final String[] BORDER_STYLES = { "none", "thin", "medium", "dashed", "dotted", "thick",
    "double", "hair", "mediumDashed", "dashDot", "mediumDashDot", "dashDotDot",
    "mediumDashDotDot", "slantDashDot" };
  public static final String[] HORIZONTAL = { "general", "left", "center", "right", "fill", "justify",
    "centerContinuous", "distributed" };
  public static final String[] VERTICAL = { "top", "center", "bottom", "justify", "distributed" };
  public static final String[] PATTERNS = { "none", "solid", "mediumGray", "darkGray", "lightGray",
    "darkHorizontal", "darkVertical", "darkDown", "darkUp", "darkGrid", "darkTrellis",
    "lightHorizontal", "lightVertical", "lightDown", "lightUp", "lightGrid", "lightTrellis",
    "gray125", "gray0625" };

  private String mNumberFormat = "General";
  private int mFontStyle = 0;
  private Color mFontColor = new Color();
  private String mFontFamily = "Calibri";
  private float mFontSize = 11f;
  private int mHAlign = 0;
  /**
   * 2 is bottom in VERTICAL.
   */
  private int mVAlign = 2;
  private boolean mWrapText;
  private int mTextRotation;
  private int mIndent;
  private boolean mShrinkToFit;
  private int mTextDirection = DIR_CONTEXT;
  // left, right, top, bottom, diagonal
  private int[] mBorderStyles = new int[5];
  /**
   * Kept in the same order as mBorderStyles and the tags in borderXML; each starts automatic.
   */
  private Color[] mBorderColors = { new Color(), new Color(), new Color(), new Color(), new Color() };
  private boolean mDiagonalUp;
  private boolean mDiagonalDown;
  private int mFillPattern;
  private Color mFgColor = new Color();
  private Color mBgColor = new Color();

  public CellStyle()
  {
  }

  /**
   * Copies every field, duplicating the Color objects and the border style array so that later
   * changes to either style do not reach the other; strings are immutable and shared.
   */
  public CellStyle(CellStyle s)
  {
    mNumberFormat = s.mNumberFormat;
    mFontStyle = s.mFontStyle;
    mFontColor = new Color(s.mFontColor);
    mFontFamily = s.mFontFamily;
    mFontSize = s.mFontSize;
    mHAlign = s.mHAlign;
    mVAlign = s.mVAlign;
    mWrapText = s.mWrapText;
    mTextRotation = s.mTextRotation;
    mIndent = s.mIndent;
    mShrinkToFit = s.mShrinkToFit;
    mTextDirection = s.mTextDirection;
    mBorderStyles = s.mBorderStyles.clone();
    for (int i = 0; i < 5; i++)
      mBorderColors[i] = new Color(s.mBorderColors[i]);
    mDiagonalUp = s.mDiagonalUp;
    mDiagonalDown = s.mDiagonalDown;
    mFillPattern = s.mFillPattern;
    mFgColor = new Color(s.mFgColor);
    mBgColor = new Color(s.mBgColor);
  }

  public String getNumberFormat() { return mNumberFormat; }
  /**
   * null is stored as General, so mNumberFormat is never null, which isDateTimeNumberFormat relies
   * on.
   */
  public void setNumberFormat(String fmt) { mNumberFormat = fmt == null ? "General" : fmt; }

  /**
   * Returns whether the number format shows a date or time: it has y, m, d,
   * h or s outside quotes, escapes and brackets such as [Red].
   */
  public boolean isDateTimeNumberFormat()
  {
    // Scans the format once. yyyy-mm-dd is true at the first y, and [h]:mm is true through its
    // bracket. "Day" 0 is false because the d is quoted, [Red]0.00 is false because the bracket
    // starts with r and is skipped, and General is false.
    String f = mNumberFormat;
    boolean quoted = false;
    for (int i = 0; i < f.length(); i++)
    {
      char c = f.charAt(i);
      // A quote toggles literal text, and every character inside is ignored. Outside quotes, \, _
      // and * each take the next character as literal, so it is skipped; for example \d does not
      // count as a day.
      if (c == '"')
        quoted = !quoted;
      else if (quoted)
        continue;
      else if (c == '\\' || c == '_' || c == '*')
        i++;
      else if (c == '[')
      {
        // An unclosed bracket runs to the end of the string, and the scan ends after checking it.
        int end = f.indexOf(']', i);
        String b = f.substring(i + 1, end < 0 ? f.length() : end).toLowerCase();
        // Elapsed-time brackets such as [h], [mm] or [ss] count as time. Other brackets, such as
        // colors or conditions, are skipped whole.
        if (b.length() > 0 && "hms".indexOf(b.charAt(0)) >= 0)
          return true;
        // Moves to the closing bracket; the loop's i++ then steps past it.
        i = end < 0 ? f.length() : end;
      }
      else if ("yYmMdDhHsS".indexOf(c) >= 0)
        return true;
    }
    return false;
  }

  public int getFontStyle() { return mFontStyle; }
  public void setFontStyle(int style) { mFontStyle = style; }
  public Color getFontColorCT() { return mFontColor; }
  /**
   * Unlike the other color setters, this keeps the object passed in, so a caller that changes it
   * afterwards also changes this style; null becomes automatic.
   */
  public void setFontColorCT(Color c) { mFontColor = c == null ? new Color() : c; }
  public int getFontColor() { return mFontColor.getRGB(); }
  public void setFontColor(int rgb) { mFontColor = new Color(rgb); }
  public String getFontFamily() { return mFontFamily; }
  public void setFontFamily(String family) { mFontFamily = family; }
  public float getFontSize() { return mFontSize; }
  public void setFontSize(float size) { mFontSize = size; }

  public int getHorizontalAlignment() { return mHAlign; }
  public void setHorizontalAlignment(int value) { mHAlign = value; }
  public int getVerticalAlignment() { return mVAlign; }
  public void setVerticalAlignment(int value) { mVAlign = value; }
  public boolean getWrapText() { return mWrapText; }
  public void setWrapText(boolean value) { mWrapText = value; }
  public int getTextRotation() { return mTextRotation; }
  public void setTextRotation(int rotation) { mTextRotation = rotation; }
  public int getIndent() { return mIndent; }
  public void setIndent(int indent) { mIndent = indent; }
  public boolean getShrinkToFit() { return mShrinkToFit; }
  public void setShrinkToFit(boolean value) { mShrinkToFit = value; }
  public int getTextDirection() { return mTextDirection; }
  public void setTextDirection(int direction) { mTextDirection = direction; }

  public int getLeftBorderStyle() { return mBorderStyles[0]; }
  public void setLeftBorderStyle(int value) { mBorderStyles[0] = value; }
  public int getRightBorderStyle() { return mBorderStyles[1]; }
  public void setRightBorderStyle(int value) { mBorderStyles[1] = value; }
  public int getTopBorderStyle() { return mBorderStyles[2]; }
  public void setTopBorderStyle(int value) { mBorderStyles[2] = value; }
  public int getBottomBorderStyle() { return mBorderStyles[3]; }
  public void setBottomBorderStyle(int value) { mBorderStyles[3] = value; }
  public int getDiagonalBorderStyle() { return mBorderStyles[4]; }
  public void setDiagonalBorderStyle(int value) { mBorderStyles[4] = value; }

  public Color getLeftBorderColorCT() { return mBorderColors[0]; }
  public void setLeftBorderColorCT(Color c) { mBorderColors[0] = new Color(c); }
  public Color getRightBorderColorCT() { return mBorderColors[1]; }
  public void setRightBorderColorCT(Color c) { mBorderColors[1] = new Color(c); }
  public Color getTopBorderColorCT() { return mBorderColors[2]; }
  public void setTopBorderColorCT(Color c) { mBorderColors[2] = new Color(c); }
  public Color getBottomBorderColorCT() { return mBorderColors[3]; }
  public void setBottomBorderColorCT(Color c) { mBorderColors[3] = new Color(c); }
  public Color getDiagonalBorderColorCT() { return mBorderColors[4]; }
  public void setDiagonalBorderColorCT(Color c) { mBorderColors[4] = new Color(c); }

  /**
   * These int forms handle RGB only. A getter gives -1 for an indexed, themed or automatic color,
   * and a setter replaces any index or theme with plain RGB.
   */
  public int getLeftBorderColor() { return mBorderColors[0].getRGB(); }
  public void setLeftBorderColor(int rgb) { mBorderColors[0] = new Color(rgb); }
  public int getRightBorderColor() { return mBorderColors[1].getRGB(); }
  public void setRightBorderColor(int rgb) { mBorderColors[1] = new Color(rgb); }
  public int getTopBorderColor() { return mBorderColors[2].getRGB(); }
  public void setTopBorderColor(int rgb) { mBorderColors[2] = new Color(rgb); }
  public int getBottomBorderColor() { return mBorderColors[3].getRGB(); }
  public void setBottomBorderColor(int rgb) { mBorderColors[3] = new Color(rgb); }

  public boolean getDiagonalUp() { return mDiagonalUp; }
  public void setDiagonalUp(boolean value) { mDiagonalUp = value; }
  public boolean getDiagonalDown() { return mDiagonalDown; }
  public void setDiagonalDown(boolean value) { mDiagonalDown = value; }

  public int getFillPattern() { return mFillPattern; }
  public void setFillPattern(int value) { mFillPattern = value; }
  public Color getForegroundFillColorCT() { return mFgColor; }
  public void setForegroundFillColorCT(Color c) { mFgColor = new Color(c); }
  public Color getBackgroundFillColorCT() { return mBgColor; }
  public void setBackgroundFillColorCT(Color c) { mBgColor = new Color(c); }
  public int getForegroundFillColor() { return mFgColor.getRGB(); }
  public void setForegroundFillColor(int rgb) { mFgColor = new Color(rgb); }
  public int getBackgroundFillColor() { return mBgColor.getRGB(); }
  public void setBackgroundFillColor(int rgb) { mBgColor = new Color(rgb); }

  /** Returns the &lt;font&gt; element of styles.xml. */
  public String fontXML()
  {
    // Bits become child elements in the fixed order b, i, strike, then u. Each set underline bit
    // adds its own u element, so 0x5 gives <b/><u/>.
    StringBuffer b = new StringBuffer("<font>");
    if ((mFontStyle & 0x1) != 0) b.append("<b/>");
    if ((mFontStyle & 0x2) != 0) b.append("<i/>");
    if ((mFontStyle & 0x8) != 0) b.append("<strike/>");
    if ((mFontStyle & 0x4) != 0) b.append("<u/>");
    if ((mFontStyle & 0x10) != 0) b.append("<u val=\"double\"/>");
    if ((mFontStyle & 0x20) != 0) b.append("<u val=\"singleAccounting\"/>");
    if ((mFontStyle & 0x40) != 0) b.append("<u val=\"doubleAccounting\"/>");
    // The size is appended as a float, so 11 is written as 11.0. An automatic font color writes no
    // color element.
    b.append("<sz val=\"").append(mFontSize).append("\"/>");
    b.append(mFontColor.toXML("color"));
    b.append("<name val=\"").append(oracle.xdo.common.ooxml.StAXUtil.escape(mFontFamily)).append("\"/>");
    return b.append("</font>").toString();
  }

  /** Returns the &lt;fill&gt; element of styles.xml. */
  public String fillXML()
  {
    // A pattern code outside PATTERNS is written as none, and automatic colors are left out.
    // Example: pattern 1 with foreground RGB 0xFF0000 gives <fill><patternFill
    // patternType="solid"><fgColor rgb="FFFF0000"/></patternFill></fill>.
    return "<fill><patternFill patternType=\"" + name(PATTERNS, mFillPattern) + "\">"
      + mFgColor.toXML("fgColor") + mBgColor.toXML("bgColor") + "</patternFill></fill>";
  }

  /** Returns the &lt;border&gt; element of styles.xml. */
  public String borderXML()
  {
    StringBuffer b = new StringBuffer("<border");
    if (mDiagonalUp) b.append(" diagonalUp=\"1\"");
    if (mDiagonalDown) b.append(" diagonalDown=\"1\"");
    b.append('>');
    String[] tags = { "left", "right", "top", "bottom", "diagonal" };
    for (int i = 0; i < 5; i++)
    {
      // A side with style 0 is written empty with no color. Any other side gets its style name and
      // a color child, which is empty when the color is automatic.
      if (mBorderStyles[i] == 0)
        b.append('<').append(tags[i]).append("/>");
      else
        b.append('<').append(tags[i]).append(" style=\"").append(name(BORDER_STYLES, mBorderStyles[i]))
         .append("\">").append(mBorderColors[i].toXML("color")).append("</").append(tags[i]).append('>');
    }
    return b.append("</border>").toString();
  }

  /** Returns the &lt;alignment&gt; element of styles.xml. */
  public String alignmentXML()
  {
    // horizontal and vertical are always written, and the rest only when set; the defaults give
    // <alignment horizontal="general" vertical="bottom"/>.
    return "<alignment horizontal=\"" + name(HORIZONTAL, mHAlign) + "\" vertical=\"" + name(VERTICAL, mVAlign)
      + "\"" + (mWrapText ? " wrapText=\"1\"" : "") + (mTextRotation != 0 ? " textRotation=\"" + mTextRotation + "\"" : "")
      + (mIndent != 0 ? " indent=\"" + mIndent + "\"" : "") + (mShrinkToFit ? " shrinkToFit=\"1\"" : "")
      + (mTextDirection != 0 ? " readingOrder=\"" + mTextDirection + "\"" : "") + "/>";
  }

  public static String name(String[] names, int code)
  {
    // A code outside the array falls back to entry 0 (none, general or top).
    return (code >= 0 && code < names.length) ? names[code] : names[0];
  }

  public static int code(String[] names, String name)
  {
    // A linear, case-sensitive search in which null or an unknown name returns -1; the styles
    // reader clamps that to 0. For example, code(BORDER_STYLES, "thick") is 5 and "Thick" is -1.
    for (int i = 0; name != null && i < names.length; i++)
      if (names[i].equals(name))
        return i;
    return -1;
  }
}
