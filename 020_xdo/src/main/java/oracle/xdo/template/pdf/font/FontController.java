package oracle.xdo.template.pdf.font;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Measures text in the fonts of PDF form fields. The base font names of the standard fonts are
 * measured with their own metrics; any other font is measured as Helvetica.
 */
public class FontController
{
  public FontController()
  {
  }

  /** The width in points of TEXT in the font BASEFONTNAME at size FONTSIZE. */
  public float getStringWidth(String text, String baseFontName, int fontSize)
  {
    try
    {
      return getFont(baseFontName).getStringWidth(text) * fontSize / 1000f;
    }
    catch (IOException | IllegalArgumentException e)
    {
      // a character without a glyph in the standard font: an average width
      return text.length() * fontSize * 0.5f;
    }
  }

  private static PDType1Font getFont(String name)
  {
    String n = (name == null) ? "" : name;
    boolean bold = n.contains("Bold") || n.endsWith("Bo") || n.endsWith("BI");
    boolean italic = n.contains("Italic") || n.contains("Oblique") || n.endsWith("It") || n.endsWith("BI");
    if (n.startsWith("Times") || n.startsWith("TiRo") || n.startsWith("Ti"))
      return bold ? (italic ? PDType1Font.TIMES_BOLD_ITALIC : PDType1Font.TIMES_BOLD)
                  : (italic ? PDType1Font.TIMES_ITALIC : PDType1Font.TIMES_ROMAN);
    if (n.startsWith("Cour") || n.startsWith("Co"))
      return bold ? (italic ? PDType1Font.COURIER_BOLD_OBLIQUE : PDType1Font.COURIER_BOLD)
                  : (italic ? PDType1Font.COURIER_OBLIQUE : PDType1Font.COURIER);
    return bold ? (italic ? PDType1Font.HELVETICA_BOLD_OBLIQUE : PDType1Font.HELVETICA_BOLD)
                : (italic ? PDType1Font.HELVETICA_OBLIQUE : PDType1Font.HELVETICA);
  }
}
