package oracle.xdo.pdf2x.pdf2pcl.fonts;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.pdf2x.common.fonts.AwtFontToShape;

/**
 * A PCL 5 bitmap soft font made from the glyph outlines of a font: the font
 * header and one downloaded character a glyph, drawn at the font size and
 * resolution of the printer. The font ID is made current ("ESC *c#D") by
 * the caller.
 */
public class PCLBitmapFont
{
  private static final int ESC = 27;

  private final AwtFontToShape mShapes;
  private final float mPixels;

  /**
   * @param size the font size in points
   * @param dpi the printer's resolution
   */
  public PCLBitmapFont(AwtFontToShape shapes, float size, int dpi)
  {
    mShapes = shapes;
    mPixels = size * dpi / 72f;
  }

  /** The font descriptor (format 0, 8-bit, proportional, 256 codes) of the font FONTID. */
  public void outputHeader(TmpOutputStream out, int fontID, String fontName)
  {
    byte[] h = new byte[64];
    int baseline = Math.round(mShapes.getAscender() * mPixels);
    int cellHeight = Math.max(1, Math.round(Math.max(mShapes.getLineHeight(), mShapes.getAscender()) * mPixels));
    int cellWidth = Math.max(1, Math.round(mShapes.getMaxAdvance() * mPixels));
    short16(h, 0, 64);              // descriptor size
    h[2] = 0;                       // format: bitmap
    h[3] = 2;                       // font type: 8 bit, all 256 codes
    short16(h, 6, baseline);
    short16(h, 8, cellWidth);
    short16(h, 10, cellHeight);
    h[12] = 0;                      // portrait
    h[13] = 1;                      // proportional
    short16(h, 14, 277);            // symbol set 8U (Roman-8)
    short16(h, 16, cellWidth * 4);  // pitch, quarter dots
    short16(h, 18, Math.round(mPixels * 4)); // height, quarter dots
    short16(h, 20, Math.round(mShapes.getXHeight() * mPixels * 4));
    h[28] = 2;                      // quality: letter
    h[30] = -2;                     // underline 2 dots below the baseline
    h[31] = 1;
    short16(h, 32, Math.round(mPixels * 4)); // text height
    short16(h, 34, cellWidth * 4);  // text width
    short16(h, 36, 0);              // first code
    short16(h, 38, 255);            // last code
    String name = (fontName == null) ? "" : fontName.replace("/", "");
    for (int i = 0; i < 16; i++)
      h[48 + i] = (byte)((i < name.length()) ? name.charAt(i) : ' ');
    out.write(ESC);
    out.print(")s64W");
    out.write(h, 0, h.length);
  }

  /** Downloads the glyph of GLYPHCODE as the character CHARCODE. */
  public void outputGlyph(TmpOutputStream out, int glyphCode, int charCode)
  {
    Rectangle2D b = mShapes.getBounds(glyphCode, mPixels);
    int left = (int)Math.floor(b.getX());
    int top = (int)Math.floor(b.getY());
    int width = Math.max(1, (int)Math.ceil(b.getMaxX()) - left);
    int height = Math.max(1, (int)Math.ceil(b.getMaxY()) - top);
    BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, width, height);
    g.setColor(Color.BLACK);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    g.fill(AffineTransform.getTranslateInstance(-left, -top).createTransformedShape(mShapes.getShape(glyphCode, mPixels)));
    g.dispose();

    int rowBytes = (width + 7) / 8;
    byte[] data = new byte[16 + rowBytes * height];
    data[0] = 4;                    // format: LaserJet
    data[1] = 0;                    // not a continuation
    data[2] = 14;                   // descriptor size
    data[3] = 1;                    // class: bitmap
    short16(data, 6, left);
    short16(data, 8, -top);         // from the baseline up to the top row
    short16(data, 10, width);
    short16(data, 12, height);
    short16(data, 14, Math.round(mShapes.getAdvanceWidth(glyphCode) * mPixels * 4));
    for (int y = 0; y < height; y++)
      for (int x = 0; x < width; x++)
        if ((img.getRGB(x, y) & 0xffffff) == 0)
          data[16 + y * rowBytes + x / 8] |= (byte)(0x80 >> (x % 8));
    out.write(ESC);
    out.print("*c" + charCode + "E");
    out.write(ESC);
    out.print("(s" + data.length + "W");
    out.write(data, 0, data.length);
  }

  private static void short16(byte[] b, int offset, int value)
  {
    b[offset] = (byte)(value >> 8);
    b[offset + 1] = (byte)value;
  }
}
