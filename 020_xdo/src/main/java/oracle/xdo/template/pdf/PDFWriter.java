package oracle.xdo.template.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Writes the document of a parser: when its objects were edited as text (see
 * oracle.xdo.template.pdf.util.PDFObjectDictionary), the PDF is made from that text.
 */
public class PDFWriter
{
  private final PDFParser mParser;

  public PDFWriter(PDFParser parser)
  {
    mParser = parser;
  }

  public void generatePDF(String fileName) throws IOException
  {
    getDocument(mParser).save(fileName);
  }

  /**
   * The parser's document with its edited object text taken in: the text is written as a PDF and
   * read again, and that document then stands in the parser.
   */
  static PDDocument getDocument(PDFParser parser) throws IOException
  {
    Hashtable dict = parser.getObjectDictionary();
    if (dict == null)
      return parser.getDocument();
    PDDocument old = parser.getDocument();
    PDDocument doc = PDDocument.load(toBytes(dict, parser.getRootKey()));
    parser.setDocument(doc);
    if (old != null)
      old.close();
    return doc;
  }

  private static byte[] toBytes(Hashtable dict, Integer rootKey)
  {
    Hashtable storage = (Hashtable)dict.get("ObjectStorage");
    Vector numbers = (Vector)dict.get("ObjectNumbers");
    int size = 1;
    for (int i = 0; i < numbers.size(); i++)
      size = Math.max(size, ((Integer)numbers.elementAt(i)).intValue() + 1);
    long[] offsets = new long[size];
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
    for (int i = 0; i < numbers.size(); i++)
    {
      Integer num = (Integer)numbers.elementAt(i);
      offsets[num.intValue()] = out.size();
      write(out, num + " 0 obj\n" + storage.get(num) + "\nendobj\n");
    }
    long xref = out.size();
    StringBuilder table = new StringBuilder("xref\n0 " + size + "\n0000000000 65535 f \n");
    for (int i = 1; i < size; i++)
      table.append(String.format("%010d %05d %c \n", offsets[i], (offsets[i] == 0) ? 65535 : 0,
                                 (offsets[i] == 0) ? 'f' : 'n'));
    table.append("trailer\n<< /Size " + size + " /Root " + rootKey + " 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
    write(out, table.toString());
    return out.toByteArray();
  }

  private static void write(ByteArrayOutputStream out, String text)
  {
    byte[] b = text.getBytes(StandardCharsets.ISO_8859_1);
    out.write(b, 0, b.length);
  }
}
