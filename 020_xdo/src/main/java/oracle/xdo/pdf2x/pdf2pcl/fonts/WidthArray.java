package oracle.xdo.pdf2x.pdf2pcl.fonts;

import java.io.IOException;
import java.util.Hashtable;

import oracle.xdo.pdf2x.pdf.parser.objects.PDFArray;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFNumber;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;

/**
 * The glyph widths of a PDF font, in ems by character code: from /FirstChar
 * and /Widths of a simple font, or from /W of the descendant font of a
 * Type0 font.
 */
public class WidthArray
{
  protected final Hashtable mWidths = new Hashtable();

  public WidthArray(PDFObject font, String fontType) throws IOException
  {
    if ("/Type0".equals(fontType))
    {
      PDFArray fonts = (PDFArray)font.get("/DescendantFonts", true);
      PDFObject cidFont = (fonts == null) ? null : fonts.elemetAt(0, true);
      PDFObject w = (cidFont == null) ? null : cidFont.get("/W", true);
      if (w instanceof PDFArray)
        readCIDWidths((PDFArray)w);
      return;
    }
    PDFObject first = font.get("/FirstChar", true);
    PDFObject widths = font.get("/Widths", true);
    if (first instanceof PDFNumber && widths instanceof PDFArray)
    {
      int code = ((PDFNumber)first).getIntValue();
      PDFArray array = (PDFArray)widths;
      for (int i = 0; i < array.size(); i++)
        put(code + i, array.elemetAt(i, true));
    }
  }

  // c [w1 w2 ...] gives the widths from c on; c1 c2 w gives w to c1..c2
  private void readCIDWidths(PDFArray w) throws IOException
  {
    int i = 0;
    while (i + 1 < w.size())
    {
      int first = ((PDFNumber)w.elemetAt(i, true)).getIntValue();
      PDFObject next = w.elemetAt(i + 1, true);
      if (next instanceof PDFArray)
      {
        PDFArray list = (PDFArray)next;
        for (int j = 0; j < list.size(); j++)
          put(first + j, list.elemetAt(j, true));
        i += 2;
      }
      else if (i + 2 < w.size())
      {
        int last = ((PDFNumber)next).getIntValue();
        PDFObject width = w.elemetAt(i + 2, true);
        for (int c = first; c <= last; c++)
          put(c, width);
        i += 3;
      }
      else
        break;
    }
  }

  private void put(int code, PDFObject width)
  {
    if (width instanceof PDFNumber)
      mWidths.put(Integer.valueOf(code), Float.valueOf((float)(((PDFNumber)width).getValue() / 1000)));
  }

  public boolean isWidthArrayDefined()
  {
    return !mWidths.isEmpty();
  }

  /** The widths (Float, ems) by code (Integer). */
  public Hashtable getWidthArray()
  {
    return mWidths;
  }
}
