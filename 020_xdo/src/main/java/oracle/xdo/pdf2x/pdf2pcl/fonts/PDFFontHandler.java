package oracle.xdo.pdf2x.pdf2pcl.fonts;

import java.io.IOException;

/**
 * A font of a PDF document as it is downloaded to or selected on a PCL printer.
 */
public interface PDFFontHandler
{
  /** The character code the glyph GLYPHID is printed with. */
  int getCharcode(int glyphID) throws IOException;

  /** The PCL font ID the glyph GLYPHID is printed in. */
  int getFontID(int glyphID) throws IOException;

  /** Whether the printer scales the font (a resident font) rather than printing downloaded bitmaps. */
  boolean isScalable();

  /** The advance of CHARCODE at FONTSIZE, in the units of the font size. */
  float getAdvanceWidth(int charcode, float fontSize);

  /** The PCL symbol set of a resident font; null for a downloaded one. */
  String getSymbolSet();

  boolean isFixedPitch();
}
