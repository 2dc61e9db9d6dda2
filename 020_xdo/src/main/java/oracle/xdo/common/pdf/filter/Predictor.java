package oracle.xdo.common.pdf.filter;

/**
 * Undoes the predictors of the PDF Flate and LZW filters: 2 is the TIFF
 * predictor, 10 to 15 the PNG predictors (each row starts with its own
 * PNG filter type); 1 means none.
 */
public class Predictor
{
  private Predictor()
  {
  }

  /**
   * @param data the data with the predictor applied
   * @param predictor the /Predictor value
   * @param colors components per sample
   * @param bits bits per component
   * @param columns samples per row
   * @param none the predictor value that means no prediction
   */
  public static byte[] unfilter(byte[] data, int predictor, int colors, int bits, int columns,
                                int none)
  {
    if (predictor == none || predictor < 2)
      return data;
    int bpp = Math.max(1, (colors * bits + 7) / 8);
    int rowLen = (colors * bits * columns + 7) / 8;
    if (predictor == 2)
      return tiff(data, bpp, rowLen, bits);

    int rows = data.length / (rowLen + 1);
    byte[] out = new byte[rows * rowLen];
    byte[] prior = new byte[rowLen];
    for (int r = 0; r < rows; r++)
    {
      int in = r * (rowLen + 1);
      int type = data[in++] & 0xff;
      int o = r * rowLen;
      for (int i = 0; i < rowLen; i++)
      {
        int raw = data[in + i] & 0xff;
        int left = (i >= bpp) ? out[o + i - bpp] & 0xff : 0;
        int up = prior[i] & 0xff;
        int upLeft = (i >= bpp) ? prior[i - bpp] & 0xff : 0;
        int v;
        switch (type)
        {
          case 1: v = raw + left; break;
          case 2: v = raw + up; break;
          case 3: v = raw + ((left + up) >> 1); break;
          case 4: v = raw + paeth(left, up, upLeft); break;
          default: v = raw;
        }
        out[o + i] = (byte)v;
      }
      System.arraycopy(out, o, prior, 0, rowLen);
    }
    return out;
  }

  private static int paeth(int a, int b, int c)
  {
    int p = a + b - c;
    int pa = Math.abs(p - a), pb = Math.abs(p - b), pc = Math.abs(p - c);
    if (pa <= pb && pa <= pc)
      return a;
    return (pb <= pc) ? b : c;
  }

  /** TIFF predictor 2, for 8 bits per component. */
  private static byte[] tiff(byte[] data, int bpp, int rowLen, int bits)
  {
    byte[] out = data.clone();
    if (bits != 8)
      return out;
    for (int r = 0; r + rowLen <= out.length; r += rowLen)
      for (int i = bpp; i < rowLen; i++)
        out[r + i] = (byte)(out[r + i] + out[r + i - bpp]);
    return out;
  }
}
