/*
 * Both conversions hand the bytes to toPNG. It decodes them with ImageIO, whatever their real
 * format, and writes the image again as PNG into memory.
 */
package oracle.xdo.common.image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Converts GIF and BMP images to PNG for the formats that only take PNG or
 * JPEG.
 */
public class ImageConverter
{
  private ImageConverter()
  {
  }

  public static byte[] gif2png(byte[] data) throws IOException
  {
    return toPNG(data);
  }

  public static byte[] bmp2png(byte[] data) throws IOException
  {
    return toPNG(data);
  }

  private static byte[] toPNG(byte[] data) throws IOException
  {
    BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
    // ImageIO.read returns null when no installed reader recognizes the bytes, so that case
    // becomes an IOException rather than reaching write.
    if (img == null)
      throw new IOException("Unreadable image");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }
}
