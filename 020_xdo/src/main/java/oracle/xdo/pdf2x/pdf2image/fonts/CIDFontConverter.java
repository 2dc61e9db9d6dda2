/*
 * Turns the descendant font of a PDF Type0 font into a java.awt.Font. An embedded /FontFile2
 * program is rebuilt by TTFSubsetToTTF, written to a temp file that is appended to the caller's
 * list, and then loaded with Font.createFont. When /FontFile2 is absent, the method returns null.
 * It also logs an error if /FontFile3 is missing too.
 */
package oracle.xdo.pdf2x.pdf2image.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import oracle.xdo.common.font.TrueTypeFont;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFStream;

/**
 *   Notes:  The CIDFONT is converted into TrueType font.
 *           The CID vs GlyphCode is assumed to be Identity.
 */
public class CIDFontConverter implements FontConverter {
  /**
   * The list is held by reference, so every temp file appended here ends up in the list the caller
   * passed in, which is the list that FontHandler.close deletes.
   */
  private ArrayList<File> mTmpFileList = null;
  
  protected CIDFontConverter(ArrayList<File> tmpFileList) {
    mTmpFileList = tmpFileList;
  }

  public Font convert(PDFObject subFont, String tempDir) throws IOException, FontFormatException {
    PDFObject fontDesc = subFont.get("/FontDescriptor", true);
    // substring(1) drops the first character of the name's string form, so "/Foo" becomes "Foo".
    String fontName = subFont.get("/BaseFont", true).toString().substring(1).trim();
    PDFStream fontData = (PDFStream)fontDesc.get("/FontFile2", true);
    if (fontData != null) {
      // The whole decoded stream is parsed as a TrueType font starting at offset 0.
      TrueTypeFont tt = new TrueTypeFont(fontData.getDecodedData(), 0);
      TTFSubsetToTTF conv = new TTFSubsetToTTF(tt);
      byte[] data = conv.convert();
      File tmp = TmpFile.createTmpFile("xdo", ".tmp", tempDir);
      // The file is registered before anything is written, so it is still listed for cleanup if
      // the write fails.
      mTmpFileList.add(tmp);
      Logger.log("TmpFile=" + tmp.getCanonicalPath(), Logger.STATEMENT);
      OutputStream out = null;
      // The stream must be closed before Font.createFont reads the file, and the finally block
      // closes it even when write throws.
      try {
        out = new FileOutputStream(tmp);
        out.write(data);
      } finally {
        if (out != null) {
          out.close();
        }
      }
      Logger.log("TmpFile size=" + tmp.length(), Logger.STATEMENT);
      return Font.createFont(Font.TRUETYPE_FONT, tmp);
    } else {
      fontData = (PDFStream)fontDesc.get("/FontFile3", true);
      // A /FontFile3 stream is not converted here, so the method returns null without logging.
      if (fontData == null) {
        Logger.log("CID font is not embedded and/or not using Identity encoding. " +
                   "Use printer font instead.",
                   Logger.ERROR);
      }
    }
    return null;
  }
  
  /**
   * Writes raw bytes to a registered temp file and loads them as TrueType. Unlike convert, it does
   * no subset rebuilding.
   */
  private Font createAwtFont(byte[] fontData, String tempDir) throws IOException, FontFormatException {
    //Create Temporary file.
    File tmp = TmpFile.createTmpFile("xdo", ".tmp", tempDir);
    mTmpFileList.add(tmp);
    OutputStream out = null;
    try {
      //Write fontbyte to OutputStream.
      out = new FileOutputStream(tmp);
      out.write(fontData);
    } finally {
      if (out != null) {
        out.close();
      }
    }
    //Create TrueType 0 type font.
    return Font.createFont(Font.TRUETYPE_FONT, tmp);
  }

}
