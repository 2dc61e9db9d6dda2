package oracle.xdo.common.font;

/**
 * The bytes of a TrueType font program.
 */
public class TrueTypeFont
{
  private final byte[] mData;

  /**
   * @param index the font's place in a font collection; a PDF embeds single fonts, index 0
   */
  public TrueTypeFont(byte[] data, int index)
  {
    mData = data;
  }

  public byte[] getData()
  {
    return mData;
  }
}
