package oracle.cabo.ui.io;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.util.CaboHttpUtils;

/**
 * Writes XML content back to the client.
 */
public class XMLOutputMethod
  implements OutputMethod, CloneWithPrintWriter
{
  public XMLOutputMethod(PrintWriter out)
  {
    _out = out;
  }

  public XMLOutputMethod(
    PrintWriter out,
    String      encoding
    ) throws UnsupportedEncodingException
  {
    _out = out;
    _encoding = encoding;
    CaboHttpUtils.validateEncoding(encoding);
  }

  @Override
  public boolean supportsCloneWithPrintWriter()
  {
    return true;
  }

  @Override
  public OutputMethod cloneWithPrintWriter(PrintWriter pw)
  {
    try
    {
      return new XMLOutputMethod(pw, getEncoding());
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException();
    }
  }

  @Override
  public String getContentType()
  {
    return "text/xml";
  }

  @Override
  public String getEncoding()
  {
    return _encoding;
  }

  @Override
  public void startDocument()
    throws IOException
  {
      // Hard-coded to XML version 1
      _out.print("<?xml version=\"1.0\"");

      // If an encoding was specified, write out
      if(_encoding != null)
      {
        _out.print(" encoding=\"");
        _out.print(_encoding);
        _out.print("\"");
      }
      _out.println("?>");
  }

  @Override
  public void endDocument()
    throws IOException
  {
    _out.flush();
  }

  @Override
  public void flush()
    throws IOException
  {
    //We never flush the underlying PrintWriter
  }


  /**
   * Writes an XML comment.
   */
  @Override
  public void writeComment(
    String comment
    ) throws IOException
  {
    _closeStartIfNecessary();

    _out.write("<!-- ");
    _out.write(comment);
    _out.write(" -->");
  }

  /**
   * Escapes text content and inserts the result in the output stream.
   */
  @Override
  public void writeText(String text) throws IOException
  {
    writeText(text.toCharArray(), 0, text.length());
  }

  /**
   * Escapes text content and inserts the result in the output stream.
   */
  @Override
  public void writeText(
    char[] text,
    int    offset,
    int    length
    ) throws IOException
  {
    _closeStartIfNecessary();
    XMLEscapes.writeText(_out, text, offset, length);
  }

  /**
   * Escapes text content and inserts the result in the output stream.
   */
  @Override
  public void writeText(Object text) throws IOException
  {
    // Only output if the value is not null
    if(text != null)
    {
      // Make sure to close the start tag before writing out the text.
      _closeStartIfNecessary();
      _writeValue(text.getClass(), text, false);
    }
  }

  /**
   * Escapes text content and inserts the result in the output stream.
   */
  @Override
  public void writeText(char text) throws IOException
  {
    _charHolder[0] = text;
    writeText(_charHolder, 0, 1);
  }

  /**
   * Inserts content in the output stream, without escaping.
   */
  @Override
  public void writeRawText(String text) throws IOException
  {
    _closeStartIfNecessary();
    _out.write(text);
  }

  /**
   * Inserts content in the output stream, without escaping.
   */
  @Override
  public void writeRawText(char[] text,
                           int    offset,
                           int    length) throws IOException
  {
    _closeStartIfNecessary();
    _out.write(text, offset, length);
  }

  /**
   * Inserts content in the output stream, without escaping.
   */
  @Override
  public void writeRawText(char text) throws IOException
  {
    _closeStartIfNecessary();
    _out.write(text);
  }

  /**
   * Starts writing an XML element.&nbsp; This method should eventually be
   * followed by a call to {@link #endElement(String)}.
   *
   * @param name the name of the element
   */
  @Override
  public void startElement(String name)
  {
    // Close the start tag of any previous element.
    _closeStartIfNecessary();

    _out.write('<');
    _out.write(name);

    // Set this flag, so that the next time some output occurs
    // the start tag for the current element gets closed first.
    _closeStart = true;
  }

  /**
   * Ends writing an XML element to the output stream.&nbsp; This
   * method should always be called after the children of this element
   * have been written.
   *
   * @param name the name of the element, which must be equivalent to
   *   the name used as the first parameter to
   *   {@link #startElement(String)}
   */
  @Override
  public void endElement(String name)
  {
    PrintWriter out = _out;

    if (_closeStart)
    {
      if(_currAttr != null)
      {
        out.write('"');
        _currAttr = null;
      }

      out.write("/>");
      _closeStart = false;
    }
    else
    {
      out.write("</");
      out.write(name);
      out.write('>');
    }
  }

  /**
   * Write an attributePair(s)
   */
  @Override
  public void  writeAttribute(
    String name,
    String value1,
    String value2
    ) throws IOException
  {
    // Call to the more generic method
    writeAttribute(name, value1);
    writeAttribute(name, value2);
  }

  /**
   * Writes an attribute.&nbsp; This method should be called immediately
   * after {@link #startElement(String)}, if at all.
   *
   * @param name the name of the attribute
   * @param value the value of the attribute
   */
  @Override
  public void  writeAttribute(
    String name,
    Object value
    ) throws IOException
  {
    // We do not write nulls.
    if (value == null)
      return;

    // Get the type of the object.
    PrintWriter out = _out;
    Class type = value.getClass();

    // check to see if the previous attributes value was not closed yet.
    if (_currAttr != null)
    {
      // if we are appending more values for this attribute just keep
      // writing out stuff
      if (_currAttr == name)
      {
        _writeValue(type, value, true);
        return;
      }
      else
      {
        // we need to close the quote for the previous attribute if
        // we are write a different value or attribute because we wrote
        // values without closing the attribute out.
        out.write('"');
      }
    }

    if ((type == _BOOLEAN_CLASS) && !Boolean.TRUE.equals(value))
    {
      _currAttr = null;
      return;
    }

    // write out the attributes name
    out.write(' ');
    out.write(name);
    out.write("=\"");

    // If we have a boolean, we output it only if it's true, and
    // then we output the name, as in checked="checked"
    if(type == _BOOLEAN_CLASS)
    {
      if(Boolean.TRUE.equals(value))
        out.write(name);
    }
    else
    {
      _writeValue(type, value, true);
    }

    _currAttr = name;
  }

  /**
   * Writes a URI attribute.
   */
  @Override
  public void writeURIAttribute(
    String name,
    Object uri
  ) throws IOException
  {
    // Check to see if the previous attributes value was not
    // closed yet and if so close.
    if (_currAttr != null)
    {
      _out.write('"');
      _currAttr = null;
    }

    // write out the attribute
    writeAttribute(name, uri);
  }

  protected final PrintWriter getPrintWriter()
  {
    return _out;
  }

  /**
   * Common code that figures out how to output values based on if it's the
   * type we know for fast pathing in or not.
   */
  private void _writeValue(
    Class   type,
    Object  value,
    boolean inAttribute
  ) throws IOException
  {
    // we handle three types of values, Integer, EscapedText and
    // all others.
    if(type == _INTEGER_CLASS)
    {
      _out.write(IntegerUtils.getString((Integer)value));
    }
    else if (   (type == _ESCAPED_TEXT_CLASS)
             && ("text/xml" == ((EscapedText)value).getMimeType()))
    {
      EscapedText uevc = (EscapedText) value;
      if (inAttribute)
        _out.write(uevc.getAttributeText());
      else
        _out.write(uevc.getContentText());
    }
    else
    {
      if(inAttribute)
        XMLEscapes.writeAttribute(_out, value.toString().toCharArray());
      else
        XMLEscapes.writeText(_out, value.toString().toCharArray());
    }

  }

  private void _closeStartIfNecessary()
  {
    if (_closeStart)
    {
      if(_currAttr != null)
      {
        _out.write('"');
        _currAttr = null;
      }
      _out.write('>');

      // Once we've closed, we don't have to worry about closing
      // again.
      _closeStart = false;
    }
  }

  private PrintWriter _out;

  private char[]  _charHolder = new char[1];
  private boolean _closeStart;
  private String  _currAttr;

  private String  _encoding;

  private static final Class _BOOLEAN_CLASS    = Boolean.class;
  private static final Class _INTEGER_CLASS    = Integer.class;
  private static final Class _ESCAPED_TEXT_CLASS = EscapedText.class;
}
