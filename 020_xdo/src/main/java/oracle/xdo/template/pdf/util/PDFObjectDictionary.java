/*
 * Turns every object a PDF parser has loaded into PDF syntax text and keeps the result in a table
 * shared through the parser. The constructor builds the table only when the parser has none yet,
 * so later instances for the same parser edit the same storage. build walks the object numbers in
 * ascending order and hands each object to write. write recurses through arrays and dictionaries
 * and prints nested objects as references instead of following them.
 */
package oracle.xdo.template.pdf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import oracle.xdo.template.pdf.PDFParser;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSBoolean;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;

/**
 * The objects of a parsed PDF as editable text, one string "&lt;&lt; ... &gt;&gt;" per object
 * number (a stream's raw bytes follow its dictionary as ISO-8859-1 characters). The dictionary
 * holds "ObjectStorage" (Integer to String), "ObjectNumbers" (ascending), "ObjectReuseNumbers"
 * and "ObjectAllocationFlags" in the same order. It is made once per parser and kept there, so
 * that the merger and the writer of that parser see the edits.
 */
public class PDFObjectDictionary
{
  private final Hashtable mDictionary;

  /**
   * Reuses the parser's table when it is set; otherwise builds one and stores it on the parser
   * before keeping it here.
   */
  public PDFObjectDictionary(PDFParser parser)
  {
    Hashtable dict = parser.getObjectDictionary();
    if (dict == null)
    {
      dict = build(parser);
      parser.setObjectDictionary(dict);
    }
    mDictionary = dict;
  }

  public Hashtable getObjectDictionary()
  {
    return mDictionary;
  }

  private static Hashtable build(PDFParser parser)
  {
    Map cos = parser.getObjectStorage();
    Vector numbers = new Vector(parser.getObjectNumbers());
    // Sorted so that the last entry of ObjectNumbers is the highest number, which
    // FormUtil.addNewObject adds one to when it stores a new object.
    Collections.sort(numbers);
    Hashtable storage = new Hashtable();
    Vector objectNumbers = new Vector();
    Vector reuse = new Vector();
    Vector flags = new Vector();
    for (int i = 0; i < numbers.size(); i++)
    {
      Integer num = (Integer)numbers.elementAt(i);
      COSBase obj = ((COSObject)cos.get(num)).getObject();
      // A number with no loaded object gets no entry in any of the four lists.
      if (obj == null)
        continue;
      // A COSStream is a COSDictionary too, so this check also catches cross-reference and object
      // streams.
      if (obj instanceof COSDictionary)
      {
        COSName type = ((COSDictionary)obj).getCOSName(COSName.TYPE);
        // cross-reference and object streams are remade by the writer
        if (COSName.XREF.equals(type) || COSName.OBJ_STM.equals(type))
          continue;
      }
      StringBuilder text = new StringBuilder();
      write(obj, text);
      storage.put(num, text.toString());
      objectNumbers.addElement(num);
      // The reuse and flag lists grow together with ObjectNumbers, so position i in each list
      // describes the same object.
      reuse.addElement(Integer.valueOf(0));
      flags.addElement(Boolean.TRUE);
    }
    Hashtable dict = new Hashtable();
    dict.put("ObjectStorage", storage);
    dict.put("ObjectNumbers", objectNumbers);
    dict.put("ObjectReuseNumbers", reuse);
    dict.put("ObjectAllocationFlags", flags);
    return dict;
  }

  private static void write(COSBase obj, StringBuilder out)
  {
    // A nested indirect object is printed as a reference with generation 0, never inlined, so each
    // object's text stays separate.
    if (obj instanceof COSObject)
    {
      COSObject ref = (COSObject)obj;
      out.append(ref.getObjectNumber()).append(" 0 R");
    }
    else if (obj instanceof COSStream)
    {
      // Tested before COSDictionary because a stream is also a dictionary; its bytes are read raw,
      // still encoded by its filters.
      COSStream stream = (COSStream)obj;
      byte[] raw;
      try (InputStream in = stream.createRawInputStream())
      {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; )
          buf.write(b, 0, n);
        raw = buf.toByteArray();
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Cannot read stream data", e);
      }
      COSDictionary dict = new COSDictionary(stream);
      // Length is set to the count of raw bytes, so the dictionary text agrees with the data
      // written after it.
      dict.setInt(COSName.LENGTH, raw.length);
      write(dict, out);
      out.append("\nstream\n");
      // Each byte becomes the char with the same value, 0 to 255, so decoding the text as
      // ISO-8859-1 gives back the same bytes.
      for (byte b : raw)
        out.append((char)(b & 0xff));
      out.append("\nendstream");
    }
    else if (obj instanceof COSDictionary)
    {
      out.append("<<");
      for (Map.Entry<COSName, COSBase> e : ((COSDictionary)obj).entrySet())
      {
        out.append(' ');
        write(e.getKey(), out);
        out.append(' ');
        write(e.getValue(), out);
      }
      out.append(" >>");
    }
    else if (obj instanceof COSArray)
    {
      out.append('[');
      COSArray array = (COSArray)obj;
      for (int i = 0; i < array.size(); i++)
      {
        if (i > 0)
          out.append(' ');
        write(array.get(i), out);
      }
      out.append(']');
    }
    else if (obj instanceof COSName)
    {
      out.append('/');
      for (byte b : ((COSName)obj).getName().getBytes(java.nio.charset.StandardCharsets.UTF_8))
      {
        int c = b & 0xff;
        // Bytes outside printable ASCII, and delimiter characters, are written as #XX; a name
        // containing a space (byte 32) prints it as #20.
        if (c < 33 || c > 126 || "#()<>[]{}/%".indexOf(c) >= 0)
          out.append('#').append(String.format("%02X", c));
        else
          out.append((char)c);
      }
    }
    else if (obj instanceof COSString)
    {
      out.append('(');
      for (byte b : ((COSString)obj).getBytes())
      {
        int c = b & 0xff;
        // Parentheses and backslash are escaped, and other bytes outside printable ASCII become
        // three-digit octal, so a newline (10) prints as \012.
        if (c == '(' || c == ')' || c == '\\')
          out.append('\\').append((char)c);
        else if (c < 32 || c > 126)
          out.append('\\').append(String.format("%03o", c));
        else
          out.append((char)c);
      }
      out.append(')');
    }
    else if (obj instanceof COSInteger)
      out.append(((COSInteger)obj).longValue());
    else if (obj instanceof COSFloat)
      out.append(new BigDecimal(Float.toString(((COSFloat)obj).floatValue())).stripTrailingZeros().toPlainString());
    else if (obj instanceof COSBoolean)
      out.append(((COSBoolean)obj).getValue());
    else
      out.append("null");
  }
}
