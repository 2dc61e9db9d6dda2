package oracle.xdo.common.image;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes pixels as a PNG image.
 */
public class PNGImageEncoder
{
  private final OutputStream mOut;

  public PNGImageEncoder(OutputStream out)
  {
    mOut = out;
  }

  /**
   * @param pixels the pixels in 0xAARRGGBB form, row by row from the top
   */
  public void encode(int[] pixels, int width, int height) throws IOException
  {
    BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    img.setRGB(0, 0, width, height, pixels, 0, width);
    if (!ImageIO.write(img, "png", mOut))
      throw new IOException("No PNG writer");
  }
}
