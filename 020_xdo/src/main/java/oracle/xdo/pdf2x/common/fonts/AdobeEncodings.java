package oracle.xdo.pdf2x.common.fonts;

import java.util.List;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.font.encoding.Encoding;

/**
 * The glyph names of the named simple-font encodings of PDF (/StandardEncoding,
 * /WinAnsiEncoding, /MacRomanEncoding, /MacExpertEncoding), as Apache PDFBox holds them, and
 * the moving of codes from one encoding to another by glyph name.
 */
public class AdobeEncodings
{
  private AdobeEncodings()
  {
  }

  /**
   * Fills table with the 256 glyph names of the encoding, null where a code has none; an unknown
   * encoding leaves the table empty.
   */
  public static void getEncoding(String encodingName, List<String> table)
  {
    String name = encodingName.startsWith("/") ? encodingName.substring(1) : encodingName;
    Encoding encoding = Encoding.getInstance(COSName.getPDFName(name));
    if (encoding == null)
      return;
    for (int code = 0; code < 256; code++)
      table.add(encoding.contains(code) ? encoding.getName(code) : null);
  }

  /**
   * The code in srcTable of the glyph that code names in targetTable; the code itself where
   * either table is missing or the glyph is not in srcTable.
   */
  public static int convert(int code, List<String> srcTable, List<String> targetTable)
  {
    if (srcTable == null || targetTable == null || code < 0 || code >= targetTable.size())
      return code;
    String glyph = targetTable.get(code);
    int srcCode = (glyph == null) ? -1 : srcTable.indexOf(glyph);
    return (srcCode < 0) ? code : srcCode;
  }
}
