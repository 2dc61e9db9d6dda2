package oracle.xdo.common.image;

/**
 * A change of colors, such as to gray or washed out, applied to pixels in
 * 0xRRGGBB form.
 */
public interface ImageFilter
{
  /**
   * Writes the filtered colors of the pixels of in to out, which may be the
   * same array.
   */
  public void applyFilter(int[] in, int[] out);
}
