package oracle.xdo.flowgenerator.rtf;

import java.util.ArrayList;

/**
 * The colors of an RTF document, numbered from 1 in the order they are
 * first used; 0 is the automatic color.
 */
public class ColorTable
{
  private ArrayList<Integer> mColors = new ArrayList<Integer>();

  /**
   * The number of a color 0xRRGGBB; 0 (automatic) for a negative value.
   */
  public int getColorNo(int rgb)
  {
    if (rgb < 0)
      return 0;
    Integer c = Integer.valueOf(rgb & 0xFFFFFF);
    int i = mColors.indexOf(c);
    if (i < 0)
    {
      mColors.add(c);
      i = mColors.size() - 1;
    }
    return i + 1;
  }

  public String toRTF()
  {
    StringBuilder sb = new StringBuilder("{\\colortbl;");
    for (Integer c : mColors)
      sb.append("\\red").append((c >> 16) & 0xFF).append("\\green").append((c >> 8) & 0xFF)
        .append("\\blue").append(c & 0xFF).append(';');
    return sb.append("}").toString();
  }
}
