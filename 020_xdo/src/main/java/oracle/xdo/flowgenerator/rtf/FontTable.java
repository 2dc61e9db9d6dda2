package oracle.xdo.flowgenerator.rtf;

import java.util.ArrayList;

/**
 * The fonts of an RTF document, numbered in the order they are first used.
 */
public class FontTable
{
  private ArrayList<String> mFonts = new ArrayList<String>();

  public FontTable()
  {
    getFontNo("Times New Roman");
  }

  /**
   * The number of a font family; the generic families become common fonts.
   */
  public int getFontNo(String family)
  {
    if (family == null || "serif".equals(family))
      family = "Times New Roman";
    else if ("sans-serif".equals(family) || "sans".equals(family))
      family = "Arial";
    else if ("monospace".equals(family))
      family = "Courier New";
    int i = mFonts.indexOf(family);
    if (i < 0)
    {
      mFonts.add(family);
      i = mFonts.size() - 1;
    }
    return i;
  }

  public String toRTF()
  {
    StringBuilder sb = new StringBuilder("{\\fonttbl");
    for (int i = 0; i < mFonts.size(); i++)
      sb.append("{\\f").append(i).append("\\fnil ").append(Render.escape(mFonts.get(i))).append(";}");
    return sb.append("}").toString();
  }
}
