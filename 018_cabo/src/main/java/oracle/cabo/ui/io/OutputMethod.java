/*
 * Defines the calls a renderer writes its page through, so the same rendering code can produce
 * HTML or XML and can be wrapped by decorators such as an indenting printer. Callers open an
 * element, write its attributes, then its content, then end it; writeText escapes its text while
 * writeRawText writes it unchanged.
 */
package oracle.cabo.ui.io;

import java.io.IOException;

/**
 * Where a renderer writes its markup: elements, attributes, escaped and
 * raw text and comments, in the content type of the page.
 */
public interface OutputMethod
{
  public String getContentType();

  public String getEncoding();

  public void startDocument() throws IOException;

  public void endDocument() throws IOException;

  public void flush() throws IOException;

  public void writeComment(String comment) throws IOException;

  public void writeText(String text) throws IOException;

  public void writeText(char[] text, int offset, int length)
    throws IOException;

  public void writeText(Object text) throws IOException;

  public void writeText(char text) throws IOException;

  public void writeRawText(String text) throws IOException;

  public void writeRawText(char[] text, int offset, int length)
    throws IOException;

  public void writeRawText(char text) throws IOException;

  /**
   * Attributes for this element must be written before any content or child.
   */
  public void startElement(String name) throws IOException;

  public void endElement(String name) throws IOException;

  public void writeAttribute(String name, String value1, String value2)
    throws IOException;

  public void writeAttribute(String name, Object value) throws IOException;

  public void writeURIAttribute(String name, Object uri) throws IOException;
}
