/*
 * Converts a PDF /Type1 font into an AWT Font, trying three paths in order. First, a /FontFile3
 * CFF program is turned into Type 1 in memory by CFFFToType1. Second, a /FontFile program is
 * rebuilt into a temp file, appended to the shared list, as its clear-text part, then its
 * encrypted part (copied raw or hex-encoded), then the zero trailer and cleartomark. Third, a
 * standard PDF font name is mapped to a system family.
 */
package oracle.xdo.pdf2x.pdf2image.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import oracle.xdo.common.io.ByteArray;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.common.util.Hex;
import oracle.xdo.pdf2x.common.fonts.CFFFToType1;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFName;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFNumber;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFStream;

public class Type1FontConverter implements FontConverter {
  private ArrayList<File> mTmpFileList = null;
  
  protected Type1FontConverter(ArrayList<File> tmpFileList) {
    mTmpFileList = tmpFileList;
  }

  public Font convert(PDFObject font, String tempDir) throws IOException, FontFormatException {
    PDFObject fontDesc = font.get("/FontDescriptor", true);
    PDFName fontName = (PDFName)font.get("/BaseFont", true);

    Font awtFont = null;
    PDFStream fontStream;
    if (fontDesc != null &&
        (fontStream = (PDFStream)fontDesc.get("/FontFile3", true)) != null) {
      CFFFToType1 cff = new CFFFToType1(fontStream);
      fontName = cff.getFontName();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      cff.convertToType1(out);
      ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
      awtFont = Font.createFont(Font.TYPE1_FONT, in);
    }else if (fontDesc != null &&
              (fontStream = (PDFStream)fontDesc.get("/FontFile", true)) != null) {
      // Length1 is the byte count of the clear-text section and Length2 that of the encrypted
      // section of the Type 1 program.
      int length1 = (int)((PDFNumber)fontStream.get("/Length1", true)).getValue();
      int length2 = (int)((PDFNumber)fontStream.get("/Length2", true)).getValue();
      File tmp = TmpFile.createTmpFile("xdo", ".tmp", tempDir);
      mTmpFileList.add(tmp);
      Logger.log("TmpFile=" + tmp.getCanonicalPath(), Logger.STATEMENT);
      OutputStream out = null;
      try{
        out = new FileOutputStream(tmp);
        ByteArray data = new ByteArray(fontStream.getDecodedData());
        int ch;
        // Copies up to length1 bytes and stops early if the data ends.
        for (int i = 0; i < length1; i++) {
          if ((ch = data.read()) == -1) break;
          out.write(ch);
        }
        // Determine if rest is binary.
        int i = 0;
        int next;
        byte[] start = new byte[4];
        data.read(start);
        boolean binary = false;
        // The section counts as binary as soon as one of its first four bytes is not an ASCII
        // letter or digit. For example, a leading byte 0x80 makes it binary, while "d9d6" does
        // not.
        for (i = 0; i < 4; i++) {
          char c = (char)(start[i] & 0xff);
          if ((c >= '0'&& c <= '9') ||
              (c >= 'a' && c <= 'z') ||
              (c >= 'A' && c <= 'Z')) {
          } else {
            binary = true;
            break;
          }
        }
        if (binary) {
          for (i = 0; i < 4; i++) {
            print(Hex.hex(start[i] & 0xff, 2), out);
          }
          // The index i continues from 4, so the four peeked bytes plus this loop process length2
          // bytes in total.
          for (; i < length2; i++) {
            if ((next = data.read()) == -1) break;
            // A line break comes before bytes 32, 64 and so on, so each line holds 32 bytes, which
            // is 64 hex digits.
            if (i%32 == 0) {
              println("", out);
            }
            print(Hex.hex(next & 0xff, 2), out);
          }
          println("", out);
        } else {
          for (i = 0; i < 4; i++) {
            out.write(start[i]);
          }
          for (; i < length2; i++) {
            if ((next = data.read()) == -1) break;
            out.write(next);
          }
        }
        // Eight lines of 64 '0' characters give the 512 zeros that precede cleartomark at the end
        // of a Type 1 program.
        for (i = 0; i < 8; i++) {
          println("0000000000000000000000000000000000000000000000000000000000000000",out);
        }
        println("cleartomark", out);
      } finally {
        if (out != null) {
          out.close();
        }
      }
      Logger.log("TmpFile size=" + tmp.length(), Logger.STATEMENT);
      awtFont = Font.createFont(Font.TYPE1_FONT, tmp);
    } else {
      String pdfName = fontName.toString();
      String awtName = "Times New Roman";
      int awtStyle = Font.PLAIN;
      // Courier names end up as "Courier New" and Helvetica names as "Arial"; every other name
      // keeps "Times New Roman".
      if (pdfName.startsWith("/Courier")) {
        awtName = "Monospaced";
        awtName = "Courier New";
      } else if (pdfName.startsWith("/Helvetica")) {
        awtName = "Arial";
      }
      if (pdfName.indexOf("Bold") > 0) {
        awtStyle = awtStyle | Font.BOLD;
      }
      // Only "Oblique" sets italic here. For example, "/Helvetica-BoldOblique" gives Arial bold
      // italic.
      if (pdfName.indexOf("Oblique") > 0) {
        awtStyle = awtStyle | Font.ITALIC;
      }
      awtFont = new Font(awtName, awtStyle, 0);
    }
    return awtFont;
  }

    /**
     * Writes the string and "\n" as ISO8859_1 bytes. An IOException is logged and swallowed, so
     * unlike the direct out.write calls it does not reach convert.
     */
    private static void println(String s, OutputStream out) {
      try{
        out.write(s.getBytes("ISO8859_1"));
        out.write("\n".getBytes("ISO8859_1"));
      } catch (IOException e) {
        Logger.log(e);
      }
    }
    /**
     * Same as println but with no newline; each two-digit hex pair of the binary section goes
     * through here.
     */
    private static void print(String s, OutputStream out) {
      try{
        out.write(s.getBytes("ISO8859_1"));
      } catch (IOException e) {
        Logger.log(e);
      }
    }
}
