/*
 * Writes the renderer's markup calls straight to a PrintWriter as HTML. startElement writes only
 * "<name" and sets _inStart, so the writeAttribute calls that follow can append to the open tag.
 * Every other call first runs _closeStart, which writes the ">" once. Text goes through XMLEscapes
 * unless it is EscapedText marked text/html, and endElement skips the end tag of the void elements
 * listed in _EMPTY_ELEMENTS.
 */
package oracle.cabo.ui.io;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Writes HTML: empty elements get no end tag, other elements always get
 * one, and a true Boolean attribute is written by its name alone.
 */
public class HTMLOutputMethod implements OutputMethod
{
  public HTMLOutputMethod(PrintWriter out, String encoding)
  {
    _out = out;
    _encoding = encoding;
  }

  public String getContentType()
  {
    return "text/html";
  }

  public String getEncoding()
  {
    return _encoding;
  }

  public void startDocument() throws IOException
  {
  }

  public void endDocument() throws IOException
  {
    _closeStart();
    _out.flush();
  }

  public void flush() throws IOException
  {
    _closeStart();
    _out.flush();
  }

  public void writeComment(String comment) throws IOException
  {
    _closeStart();
    _out.write("<!--");
    _out.write(comment);
    _out.write("-->");
  }

  public void writeText(String text) throws IOException
  {
    // Null writes nothing and, unlike other text, leaves an open start tag open.
    if (text == null)
      return;
    writeText(text.toCharArray(), 0, text.length());
  }

  public void writeText(char[] text, int offset, int length)
    throws IOException
  {
    _closeStart();
    XMLEscapes.writeText(_out, text, offset, length);
  }

  public void writeText(Object text) throws IOException
  {
    if (text == null)
      return;
    // EscapedText already escaped for HTML is written as it is; any other object is written as its
    // toString() text, escaped.
    if ((text instanceof EscapedText) &&
        (((EscapedText)text).getMimeType() == "text/html"))
    {
      _closeStart();
      _out.write(((EscapedText)text).getContentText());
    }
    else
    {
      writeText(text.toString());
    }
  }

  public void writeText(char text) throws IOException
  {
    writeText(new char[]{text}, 0, 1);
  }

  public void writeRawText(String text) throws IOException
  {
    if (text == null)
      return;
    _closeStart();
    _out.write(text);
  }

  public void writeRawText(char[] text, int offset, int length)
    throws IOException
  {
    _closeStart();
    _out.write(text, offset, length);
  }

  public void writeRawText(char text) throws IOException
  {
    _closeStart();
    _out.write(text);
  }

  public void startElement(String name) throws IOException
  {
    _closeStart();
    _out.write('<');
    _out.write(name);
    _inStart = true;
  }

  public void endElement(String name) throws IOException
  {
    _closeStart();
    // The lookup is lowercased, so "BR" and "br" both get no end tag, while any end tag that is
    // written keeps the caller's case.
    if (!_EMPTY_ELEMENTS.contains(name.toLowerCase()))
    {
      _out.write("</");
      _out.write(name);
      _out.write('>');
    }
  }

  public void writeAttribute(String name, String value1, String value2)
    throws IOException
  {
    // Joins two values with one space, or uses whichever one is not null: ("class", "a", "b")
    // writes class="a b".
    if (value1 == null)
      writeAttribute(name, value2);
    else if (value2 == null)
      writeAttribute(name, value1);
    else
      writeAttribute(name, value1 + " " + value2);
  }

  public void writeAttribute(String name, Object value) throws IOException
  {
    // Attributes are dropped once the start tag is closed, for instance after text or a child was
    // written, because its ">" is already out.
    if ((value == null) || !_inStart)
      return;

    // A Boolean is an HTML boolean attribute: TRUE writes just " name" and FALSE writes nothing.
    if (value instanceof Boolean)
    {
      if (((Boolean)value).booleanValue())
      {
        _out.write(' ');
        _out.write(name);
      }
      return;
    }

    _out.write(' ');
    _out.write(name);
    _out.write("=\"");
    if ((value instanceof EscapedText) &&
        (((EscapedText)value).getMimeType() == "text/html"))
      _out.write(((EscapedText)value).getAttributeText());
    else
      XMLEscapes.writeAttribute(_out, value.toString().toCharArray());
    _out.write('"');
  }

  public void writeURIAttribute(String name, Object uri) throws IOException
  {
    writeAttribute(name, uri);
  }

  private void _closeStart()
  {
    if (_inStart)
    {
      _out.write('>');
      _inStart = false;
    }
  }

  private final PrintWriter _out;
  private final String _encoding;
  private boolean _inStart;

  /**
   * Names are kept lowercase to match the lowercased element name.
   */
  private static final HashSet _EMPTY_ELEMENTS = new HashSet(Arrays.asList(
    new String[]{"area", "base", "br", "col", "hr", "img", "input", "link",
                 "meta", "param"}));
}
