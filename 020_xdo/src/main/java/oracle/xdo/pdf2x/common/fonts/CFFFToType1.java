/*
 * Parses the first font of a PDF's CFF stream with FontBox and writes an equivalent PFA font. The
 * PFA has a clear-text header with the name, encoding, matrix and bounding box. Next comes the
 * Private dictionary, with four fixed subroutines and the charstring of each named glyph. That
 * part is eexec-encrypted, hex-encoded and followed by a zero trailer. number() re-encodes each
 * charstring from FontBox's Type 1 operator sequence into bytes, and charString() encrypts it on
 * its own before the whole private part is encrypted again.
 */
package oracle.xdo.pdf2x.common.fonts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import oracle.xdo.pdf2x.pdf.parser.objects.PDFName;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFStream;

import org.apache.fontbox.cff.CFFFont;
import org.apache.fontbox.cff.CFFParser;
import org.apache.fontbox.cff.CFFType1Font;
import org.apache.fontbox.cff.CharStringCommand;
import org.apache.fontbox.cff.Type1CharString;
import org.apache.fontbox.util.BoundingBox;

/**
 * Turns the compact font (CFF) program of a PDF font into a Type 1 font
 * program (PFA), which Java can load. The CFF is read by Apache FontBox,
 * which gives each glyph as a Type 1 charstring; the program is written
 * with its private part and charstrings encrypted as Type 1 fonts are.
 */
public class CFFFToType1
{
  private final CFFType1Font mFont;

  public CFFFToType1(PDFStream fontStream) throws IOException
  {
    // Only the first font of the set is used. Any font that is not a CFFType1Font, such as a
    // CID-keyed one, is refused with an IOException.
    List<CFFFont> fonts = new CFFParser().parse(fontStream.getDecodedData());
    if (fonts.isEmpty() || !(fonts.get(0) instanceof CFFType1Font))
      throw new IOException("The font program is not a CFF Type 1 font");
    mFont = (CFFType1Font)fonts.get(0);
  }

  /** The font's name, as a PDF name. */
  public PDFName getFontName()
  {
    return new PDFName("/" + mFont.getName());
  }

  public void convertToType1(OutputStream out) throws IOException
  {
    // Keeps printable ASCII from '!' to '~' minus the PostScript delimiters, so "AB+Foo Bold"
    // becomes "AB+FooBold". getFontName still returns the unfiltered name.
    String name = mFont.getName().replaceAll("[^!-~]|[/()<>\\[\\]{}%]", "");
    StringBuilder clear = new StringBuilder();
    clear.append("%!PS-AdobeFont-1.0: ").append(name).append("\n12 dict begin\n");
    clear.append("/FontName /").append(name).append(" def\n");
    // Every code starts as .notdef, so codes missing from the CFF encoding stay defined. The loop
    // below overwrites only the mapped codes.
    clear.append("/Encoding 256 array\n0 1 255 {1 index exch /.notdef put} for\n");
    for (Map.Entry<Integer, String> e : mFont.getEncoding().getCodeToNameMap().entrySet())
      clear.append("dup ").append(e.getKey()).append(" /").append(e.getValue()).append(" put\n");
    clear.append("readonly def\n/PaintType 0 def\n/FontType 1 def\n/FontMatrix [");
    for (Number n : mFont.getFontMatrix())
      clear.append(n.floatValue()).append(' ');
    BoundingBox b = mFont.getFontBBox();
    clear.append("] readonly def\n/FontBBox {").append(Math.round(b.getLowerLeftX())).append(' ')
      .append(Math.round(b.getLowerLeftY())).append(' ').append(Math.round(b.getUpperRightX())).append(' ')
      .append(Math.round(b.getUpperRightY())).append("} readonly def\ncurrentdict end\ncurrentfile eexec\n");
    out.write(clear.toString().getBytes(StandardCharsets.ISO_8859_1));

    ByteArrayOutputStream priv = new ByteArrayOutputStream();
    // The /lenIV 4 written here must match the skip of 4 that charString passes to encrypt,
    // because a reader drops that many leading bytes of each decrypted charstring.
    write(priv, "dup /Private 8 dict dup begin\n/RD{string currentfile exch readstring pop}executeonly def\n"
          + "/ND{noaccess def}executeonly def\n/NP{noaccess put}executeonly def\n/BlueValues [] def\n"
          + "/MinFeature {16 16} def\n/password 5839 def\n/lenIV 4 def\n/Subrs 4 array\n");
    // the usual first subroutines, for flex and hint replacement
    int[][] subrs = { { 3, 0, 12, 16, 12, 17, 12, 17, 12, 33, 11 }, { 0, 1, 12, 16, 11 }, { 0, 2, 12, 16, 11 }, { 11 } };
    for (int i = 0; i < subrs.length; i++)
    {
      ByteArrayOutputStream cs = new ByteArrayOutputStream();
      // In the first three subroutines the first two entries are operands encoded by number(). The
      // other entries, and all of the fourth subroutine, are written as raw command bytes.
      for (int j = 0; j < subrs[i].length; j++)
        if (j < 2 && i < 3)
          number(cs, subrs[i][j]);
        else
          cs.write(subrs[i][j]);
      charString(priv, "dup " + i, cs.toByteArray(), "NP");
    }
    write(priv, "ND\n2 index /CharStrings " + mFont.getNumCharStrings()
          + " dict dup begin\n");
    // A glyph with no name in the charset is skipped, so the dictionary can hold fewer entries
    // than the count declared above.
    for (int gid = 0; gid < mFont.getNumCharStrings(); gid++)
    {
      String glyph = mFont.getCharset().getNameForGID(gid);
      if (glyph == null)
        continue;
      Type1CharString t1 = mFont.getType1CharString(glyph);
      ByteArrayOutputStream cs = new ByteArrayOutputStream();
      for (Object o : t1.getType1Sequence())
      {
        if (o instanceof CharStringCommand)
          for (int v : ((CharStringCommand)o).getKey().getValue())
            cs.write(v);
        else
        {
          // An integral operand is written as is. A fraction is rounded to thousandths and
          // divided: 0.5 becomes 500 and 1000, then the escape pair 12 12, giving bytes 248 136
          // 250 124 12 12.
          double v = ((Number)o).doubleValue();
          if (v == Math.rint(v))
            number(cs, (int)v);
          else
          {
            // a fraction is written as a quotient
            number(cs, (int)Math.round(v * 1000));
            number(cs, 1000);
            cs.write(12);
            cs.write(12);
          }
        }
      }
      charString(priv, "/" + glyph, cs.toByteArray(), "ND");
    }
    write(priv, "end\nend\nreadonly put\nnoaccess put\ndup /FontName get exch definefont pop\nmark currentfile closefile\n");

    // The whole private part, already-encrypted charstrings included, is encrypted from seed 55665
    // with four leading zero bytes, matching the eexec written in the header.
    byte[] enc = encrypt(priv.toByteArray(), 55665, 4);
    StringBuilder hex = new StringBuilder();
    for (int i = 0; i < enc.length; i++)
    {
      hex.append(String.format("%02x", enc[i] & 0xff));
      // Starts a new line after every 32 bytes, which is 64 hex characters.
      if (i % 32 == 31)
        hex.append('\n');
    }
    hex.append('\n');
    // Eight lines of 64 zeros make the 512-zero trailer that ends the encrypted section before
    // cleartomark.
    for (int i = 0; i < 8; i++)
      hex.append("0000000000000000000000000000000000000000000000000000000000000000\n");
    hex.append("cleartomark\n");
    out.write(hex.toString().getBytes(StandardCharsets.ISO_8859_1));
  }

  private static void write(ByteArrayOutputStream out, String s)
  {
    byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
    out.write(b, 0, b.length);
  }

  // KEY LENGTH RD <encrypted charstring> END
  private static void charString(ByteArrayOutputStream out, String key, byte[] plain, String end)
  {
    // The length written before RD is enc.length, so it counts the four leading bytes as well.
    byte[] enc = encrypt(plain, 4330, 4);
    write(out, key + " " + enc.length + " RD ");
    out.write(enc, 0, enc.length);
    write(out, " " + end + "\n");
  }

  // the Type 1 encryption, after SKIP leading zero bytes
  private static byte[] encrypt(byte[] plain, int r, int skip)
  {
    byte[] out = new byte[plain.length + skip];
    for (int i = 0; i < out.length; i++)
    {
      // Each cipher byte is the plain byte XOR the high byte of r, and r then advances from the
      // cipher byte. The leading zero bytes therefore change the key used for all the real data.
      int p = (i < skip) ? 0 : plain[i - skip] & 0xff;
      int c = (p ^ (r >> 8)) & 0xff;
      r = ((c + r) * 52845 + 22719) & 0xffff;
      out[i] = (byte)c;
    }
    return out;
  }

  private static void number(ByteArrayOutputStream out, int v)
  {
    // Values from -107 to 107 take one byte, v+139 (5 gives 144). Values from 108 to 1131 take
    // two, with 200 giving 247 92. Negatives down to -1131 mirror this from 251, with -200 giving
    // 251 92. Any other value takes 255 and then four big-endian bytes, since each write keeps
    // only the low eight bits.
    if (v >= -107 && v <= 107)
      out.write(v + 139);
    else if (v >= 108 && v <= 1131)
    {
      out.write((v - 108) / 256 + 247);
      out.write((v - 108) % 256);
    }
    else if (v >= -1131 && v <= -108)
    {
      out.write((-v - 108) / 256 + 251);
      out.write((-v - 108) % 256);
    }
    else
    {
      out.write(255);
      out.write(v >> 24);
      out.write(v >> 16);
      out.write(v >> 8);
      out.write(v);
    }
  }
}
