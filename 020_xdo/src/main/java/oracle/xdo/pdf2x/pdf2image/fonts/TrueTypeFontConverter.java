/*
 * Converts a PDF /TrueType font into an AWT Font. The decoded /FontFile2 data is written to a temp
 * file, which is appended to the shared list, and loaded. Without an embedded stream, it logs an
 * error and builds a system font named after /BaseFont, taking bold and italic from substrings of
 * that name.
 */
package oracle.xdo.pdf2x.pdf2image.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFStream;

public class TrueTypeFontConverter implements FontConverter {
  private ArrayList<File> mTmpFileList = null;
  
  protected TrueTypeFontConverter(ArrayList<File> tmpFileList) {
    mTmpFileList = tmpFileList;
  }
  public Font convert(PDFObject font, String tempDir) throws IOException, FontFormatException {
    PDFObject fontDesc = font.get("/FontDescriptor", true);
    String fontName = font.get("/BaseFont", true).toString();
    Font awtFont = null;
    PDFStream ttfStream = null;

    // A missing descriptor is handled the same as a font with no embedded stream.
    if (fontDesc != null) {
        ttfStream = (PDFStream)fontDesc.get("/FontFile2", true);
    }

    //Embedded font is loaded from a temp file; otherwise a printer font is used.
    if (ttfStream != null) {
      File tmp = TmpFile.createTmpFile("xdo", ".tmp", tempDir);
      mTmpFileList.add(tmp);
      OutputStream out = null;
      try {
        out = new FileOutputStream(tmp);
        out.write(ttfStream.getDecodedData());
      } finally {
        if (out != null) {
          out.close();
        }
      }
      // Loading happens only after the finally block has closed the file.
      awtFont = Font.createFont(Font.TRUETYPE_FONT, tmp);
    } else {
        Logger.log("TrueType font is not embedded.", Logger.ERROR);
        Logger.log("Font obj=" + font.getObjectNo() + " " + font.getGenerationNo() + 
                   " obj" + "/BaseFont=" + font.get("/BaseFont", true).toString(), 
                   Logger.ERROR);
        String awtName = "Times New Roman";
        int awtStyle = Font.PLAIN;

        //Determine printer font name.
        if (fontName.indexOf("Bold") > 0) {
            awtStyle = awtStyle | Font.BOLD;
        }
        if (fontName.indexOf("Oblique") > 0 || fontName.indexOf("Italic") > 0){
            awtStyle = awtStyle | Font.ITALIC;
        }
        
        // For example, "/Arial,BoldItalic" splits to "/Arial" and becomes "Arial" with
        // BOLD|ITALIC. This always replaces the "Times New Roman" default.
        awtName = (fontName.split(","))[0].substring(1);
        awtFont = new Font(awtName, awtStyle, 0);
    }
    return awtFont;
  }
}
