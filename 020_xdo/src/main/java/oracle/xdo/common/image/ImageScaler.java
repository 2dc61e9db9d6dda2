package oracle.xdo.common.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Scales images to a size in pixels.
 */
public class ImageScaler
{
  private ImageScaler()
  {
  }

  /** The PNG image scaled to width by height pixels, as a PNG image. */
  public static byte[] scalePNGImage(byte[] png, int width, int height) throws IOException
  {
    BufferedImage src = ImageIO.read(new ByteArrayInputStream(png));
    if (src == null)
      throw new IOException("Not a PNG image");
    BufferedImage dst = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = dst.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    g.drawImage(src, 0, 0, width, height, null);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(dst, "png", out);
    return out.toByteArray();
  }
}
