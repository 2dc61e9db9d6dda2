package oracle.xdo.common.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import oracle.xdo.common.log.Logger;

/**
 * Loads the bytes of an image from a URI or from memory and tells its
 * format from the first bytes: JPEG, GIF, PNG, BMP, DIB or PNM.
 */
public class ImageReader
{
  public static final int FORMAT_ERROR = -2;
  public static final int FORMAT_UNKNOWN = -1;
  public static final int FORMAT_JPEG = 0;
  public static final int FORMAT_GIF = 1;
  public static final int FORMAT_PNG = 2;
  public static final int FORMAT_BMP = 3;
  public static final int FORMAT_DIB = 4;
  public static final int FORMAT_PNM = 5;

  private byte[] mBytes;
  private int mFormat = FORMAT_UNKNOWN;

  public ImageReader()
  {
  }

  /**
   * The format of an image from its first bytes; FORMAT_ERROR when there
   * are too few bytes to tell, FORMAT_UNKNOWN for any other format.
   */
  public static int checkFormat(byte[] header)
  {
    if (header == null || header.length < 2)
      return FORMAT_ERROR;
    int b0 = header[0] & 0xff, b1 = header[1] & 0xff;
    if (b0 == 0xff && b1 == 0xd8)
      return FORMAT_JPEG;
    if (b0 == 'B' && b1 == 'M')
      return FORMAT_BMP;
    if (b0 == 'P' && b1 >= '1' && b1 <= '6')
      return FORMAT_PNM;
    if (header.length < 4)
      return FORMAT_ERROR;
    if (b0 == 'G' && b1 == 'I' && header[2] == 'F' && header[3] == '8')
      return FORMAT_GIF;
    if (b0 == 0x89 && b1 == 'P' && header[2] == 'N' && header[3] == 'G')
      return FORMAT_PNG;
    // a device independent bitmap without its file header starts with the
    // size of its info header: 40 bytes, little endian
    if (b0 == 40 && b1 == 0 && header[2] == 0 && header[3] == 0)
      return FORMAT_DIB;
    return FORMAT_UNKNOWN;
  }

  /**
   * Reads the image from a URL or a file name; false when it can't be read
   * or its format is unknown.
   */
  public boolean load(String uri)
  {
    InputStream in = null;
    try
    {
      URL url;
      try
      {
        url = new URL(uri);
      }
      catch (java.net.MalformedURLException e)
      {
        url = new java.io.File(uri).toURI().toURL();
      }
      in = url.openStream();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0; )
        bos.write(buf, 0, n);
      return load(bos.toByteArray());
    }
    catch (IOException e)
    {
      Logger.log(this, e, Logger.EXCEPTION);
      return false;
    }
    finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (IOException e)
        {
        }
      }
    }
  }

  /**
   * Takes the image bytes; false when their format is unknown.
   */
  public boolean load(byte[] data)
  {
    mBytes = data;
    mFormat = checkFormat(data);
    return mFormat >= 0;
  }

  public byte[] getBytes()
  {
    return mBytes;
  }

  public int getFormat()
  {
    return mFormat;
  }
}
