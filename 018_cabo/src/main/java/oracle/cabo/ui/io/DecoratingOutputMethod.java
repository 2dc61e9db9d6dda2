/*
 * Forwards each OutputMethod call unchanged to the method given at construction; subclasses
 * override only the calls they check or alter and call super to go on down the chain, so
 * decorators can be stacked, each wrapping the next.
 */
package oracle.cabo.ui.io;

import java.io.IOException;

/**
 * An OutputMethod that hands every call on to another one; the checking
 * and formatting methods extend it.
 */
public class DecoratingOutputMethod implements OutputMethod
{
  public DecoratingOutputMethod(OutputMethod decorated)
  {
    // With a null target every forwarded call throws NullPointerException.
    _decorated = decorated;
  }

  /**
   * Gives subclasses the next method in the chain, so they can write to it without going through
   * their own overrides.
   */
  protected final OutputMethod getDecoratedOutputMethod()
  {
    return _decorated;
  }

  /**
   * Content type and encoding are those of the wrapped method, so a decorator does not change what
   * the output declares.
   */
  public String getContentType()
  {
    return _decorated.getContentType();
  }

  public String getEncoding()
  {
    return _decorated.getEncoding();
  }

  public void startDocument() throws IOException
  {
    _decorated.startDocument();
  }

  public void endDocument() throws IOException
  {
    _decorated.endDocument();
  }

  public void flush() throws IOException
  {
    _decorated.flush();
  }

  public void writeComment(String comment) throws IOException
  {
    _decorated.writeComment(comment);
  }

  public void writeText(String text) throws IOException
  {
    _decorated.writeText(text);
  }

  public void writeText(char[] text, int offset, int length)
    throws IOException
  {
    _decorated.writeText(text, offset, length);
  }

  public void writeText(Object text) throws IOException
  {
    _decorated.writeText(text);
  }

  public void writeText(char text) throws IOException
  {
    _decorated.writeText(text);
  }

  public void writeRawText(String text) throws IOException
  {
    _decorated.writeRawText(text);
  }

  public void writeRawText(char[] text, int offset, int length)
    throws IOException
  {
    _decorated.writeRawText(text, offset, length);
  }

  public void writeRawText(char text) throws IOException
  {
    _decorated.writeRawText(text);
  }

  public void startElement(String name) throws IOException
  {
    _decorated.startElement(name);
  }

  public void endElement(String name) throws IOException
  {
    _decorated.endElement(name);
  }

  /**
   * Each writeAttribute form forwards on its own, so a subclass that checks attributes must
   * override every form it cares about; DebugOutputMethod overrides only the Object form.
   */
  public void writeAttribute(String name, String value1, String value2)
    throws IOException
  {
    _decorated.writeAttribute(name, value1, value2);
  }

  public void writeAttribute(String name, Object value) throws IOException
  {
    _decorated.writeAttribute(name, value);
  }

  public void writeURIAttribute(String name, Object uri) throws IOException
  {
    _decorated.writeURIAttribute(name, uri);
  }

  private final OutputMethod _decorated;
}
