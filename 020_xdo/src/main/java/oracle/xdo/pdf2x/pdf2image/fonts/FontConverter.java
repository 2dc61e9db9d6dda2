package oracle.xdo.pdf2x.pdf2image.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;

import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;

/**
 * Makes a Java font from a font of a PDF document.
 */
public interface FontConverter
{
  /**
   * The font of the PDF font dictionary FONT; null when it cannot be made.
   * @param tempDir the folder for the temporary font files
   */
  Font convert(PDFObject font, String tempDir) throws IOException, FontFormatException;
}
