package oracle.xdo.common.image;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a device independent bitmap: a BMP file, or a bitmap without its
 * file header as Windows metafiles hold them. Bitmaps of 1, 4, 8, 24 and 32
 * bits per pixel without compression are read.
 */
public class BMPImageDecoder
{
  private final DataInputStream mIn;
  private final int mLength;
  private boolean mHeaderRead = false;
  private int mWidth;
  private int mHeight;
  private boolean mTopDown;
  private int mBits;
  private int mCompression;
  private int[] mPalette;

  public BMPImageDecoder(InputStream in, int length)
  {
    mIn = new DataInputStream(in);
    mLength = length;
  }

  private int int32() throws IOException
  {
    int b0 = mIn.readUnsignedByte(), b1 = mIn.readUnsignedByte();
    int b2 = mIn.readUnsignedByte(), b3 = mIn.readUnsignedByte();
    return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
  }

  private int int16() throws IOException
  {
    return mIn.readUnsignedByte() | (mIn.readUnsignedByte() << 8);
  }

  /** Reads the headers and the color table. */
  public void decodeHeader() throws IOException
  {
    if (mHeaderRead)
      return;
    // a stream that can't step back is taken to start with the bitmap header
    if (mIn.markSupported())
    {
      mIn.mark(2);
      int b0 = mIn.read(), b1 = mIn.read();
      if (b0 == 'B' && b1 == 'M')
        mIn.skipBytes(12); // the rest of the file header
      else
        mIn.reset();
    }
    int headerSize = int32();
    int colors;
    if (headerSize == 12)
    {
      mWidth = int16();
      mHeight = (short)int16();
      int16(); // planes
      mBits = int16();
      mCompression = 0;
      colors = 0;
    }
    else
    {
      mWidth = int32();
      mHeight = int32();
      int16(); // planes
      mBits = int16();
      mCompression = int32();
      int32(); // image size
      int32(); // x pixels per meter
      int32(); // y pixels per meter
      colors = int32();
      int32(); // important colors
      mIn.skipBytes(headerSize - 40);
      if (mCompression == 3 && headerSize == 40)
        mIn.skipBytes(12); // the color masks after the common header
    }
    mTopDown = mHeight < 0;
    mHeight = Math.abs(mHeight);
    if (mBits <= 8)
    {
      int n = (colors > 0) ? colors : (1 << mBits);
      mPalette = new int[n];
      for (int i = 0; i < n; i++)
      {
        int b = mIn.readUnsignedByte(), g = mIn.readUnsignedByte(), r = mIn.readUnsignedByte();
        if (headerSize != 12)
          mIn.readUnsignedByte();
        mPalette[i] = 0xff000000 | (r << 16) | (g << 8) | b;
      }
    }
    mHeaderRead = true;
  }

  public int getWidth()
  {
    return mWidth;
  }

  public int getHeight()
  {
    return mHeight;
  }

  /**
   * The pixels in 0xAARRGGBB form, row by row from the top.
   */
  public int[] decodeData() throws IOException
  {
    decodeHeader();
    if (mCompression != 0 && mCompression != 3)
      throw new IOException("Compressed bitmaps are not read");
    int[] pixels = new int[mWidth * mHeight];
    int rowBytes = ((mWidth * mBits + 31) / 32) * 4;
    byte[] row = new byte[rowBytes];
    for (int r = 0; r < mHeight; r++)
    {
      mIn.readFully(row);
      int y = mTopDown ? r : mHeight - 1 - r;
      for (int x = 0; x < mWidth; x++)
      {
        int p;
        switch (mBits)
        {
          case 1: p = mPalette[(row[x >> 3] >> (7 - (x & 7))) & 1]; break;
          case 4: p = mPalette[(row[x >> 1] >> ((x & 1) == 0 ? 4 : 0)) & 0xf]; break;
          case 8: p = mPalette[row[x] & 0xff]; break;
          case 24:
            p = 0xff000000 | ((row[x * 3 + 2] & 0xff) << 16) | ((row[x * 3 + 1] & 0xff) << 8)
              | (row[x * 3] & 0xff);
            break;
          case 32:
            p = 0xff000000 | ((row[x * 4 + 2] & 0xff) << 16) | ((row[x * 4 + 1] & 0xff) << 8)
              | (row[x * 4] & 0xff);
            break;
          default:
            throw new IOException("Unsupported bits per pixel: " + mBits);
        }
        pixels[y * mWidth + x] = p;
      }
    }
    return pixels;
  }
}
