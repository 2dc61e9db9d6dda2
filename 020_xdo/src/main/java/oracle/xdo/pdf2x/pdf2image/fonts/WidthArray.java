package oracle.xdo.pdf2x.pdf2image.fonts;

import java.io.IOException;

import oracle.xdo.pdf2x.pdf.parser.objects.PDFArray;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFNumber;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;

/**
 * The glyph widths of a PDF font for the codes of a string or the glyph codes of a CID font, in
 * ems; a code without a width takes the font's default width (/DW of a CID font, /MissingWidth
 * of a simple font's descriptor).
 */
public class WidthArray extends oracle.xdo.pdf2x.pdf2pcl.fonts.WidthArray
{
  private float mDefaultWidth;

  public WidthArray(PDFObject font, String fontType) throws IOException
  {
    super(font, fontType);
    PDFObject dw = null;
    if ("/Type0".equals(fontType))
    {
      PDFArray fonts = (PDFArray)font.get("/DescendantFonts", true);
      PDFObject cidFont = (fonts == null) ? null : fonts.elemetAt(0, true);
      dw = (cidFont == null) ? null : cidFont.get("/DW", true);
      // a CID font without /DW has glyphs 1000 units wide
      mDefaultWidth = 1;
    }
    else
    {
      PDFObject desc = font.get("/FontDescriptor", true);
      dw = (desc == null) ? null : desc.get("/MissingWidth", true);
    }
    if (dw instanceof PDFNumber)
      mDefaultWidth = (float)(((PDFNumber)dw).getValue() / 1000);
  }

  public float[] getWidthArrayFor(String str)
  {
    float[] widths = new float[str.length()];
    for (int i = 0; i < widths.length; i++)
      widths[i] = widthOf(str.charAt(i));
    return widths;
  }

  public float[] getWidthArrayFor(int[] glyphCodes)
  {
    float[] widths = new float[glyphCodes.length];
    for (int i = 0; i < widths.length; i++)
      widths[i] = widthOf(glyphCodes[i]);
    return widths;
  }

  private float widthOf(int code)
  {
    Float width = (Float)mWidths.get(Integer.valueOf(code));
    return (width == null) ? mDefaultWidth : width.floatValue();
  }
}
