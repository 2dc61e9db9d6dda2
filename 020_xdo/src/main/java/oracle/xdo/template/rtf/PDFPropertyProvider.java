package oracle.xdo.template.rtf;

import oracle.xdo.common.font.Font;
import oracle.xdo.template.rtf.basic.RTFText;

/**
 * Gives the font that PDF output sets a text of a template in, so that
 * converters can measure text as it will be printed.
 */
public interface PDFPropertyProvider
{
  public Font getPDFFont(RTFText text);
}
