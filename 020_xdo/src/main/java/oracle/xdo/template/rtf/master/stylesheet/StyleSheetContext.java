package oracle.xdo.template.rtf.master.stylesheet;

import java.util.List;

/**
 * The tables of the RTF style sheet being read: its color table.
 */
public class StyleSheetContext
{
  private final List<String> mColors;

  /** @param colors the colors of the color table, in order, as "#rrggbb" */
  public StyleSheetContext(List<String> colors)
  {
    mColors = colors;
  }

  /** The color at INDEX of the color table; null when the table has none there. */
  public String getColor(Integer index)
  {
    int i = index.intValue();
    return (i >= 0 && i < mColors.size()) ? mColors.get(i) : null;
  }
}
