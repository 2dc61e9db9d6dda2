/*
 * Decorates another OutputMethod by writing a newline plus two spaces per open element before each
 * start tag. The first start tag and any that directly follows text get no newline, so text
 * content keeps its exact spacing. _depth counts open elements and _inText records whether the
 * last call wrote text.
 */
package oracle.cabo.ui.io;

import java.io.IOException;

/**
 * Indents the output: each start tag that follows another tag goes on a
 * new line, indented by its depth.  Text content is left as it is.
 */
public class PrettyPrinter extends DecoratingOutputMethod
{
  public PrettyPrinter(OutputMethod decorated)
  {
    super(decorated);
  }

  @Override
  public void startElement(String name) throws IOException
  {
    if (!_inText)
      _newLine();
    _depth++;
    _inText = false;
    super.startElement(name);
  }

  @Override
  public void endElement(String name) throws IOException
  {
    _depth--;
    _inText = false;
    super.endElement(name);
  }

  @Override
  public void writeText(String text) throws IOException
  {
    _inText = true;
    super.writeText(text);
  }

  @Override
  public void writeText(Object text) throws IOException
  {
    _inText = true;
    super.writeText(text);
  }

  @Override
  public void writeText(char text) throws IOException
  {
    _inText = true;
    super.writeText(text);
  }

  @Override
  public void writeText(char[] text, int start, int length) throws IOException
  {
    _inText = true;
    super.writeText(text, start, length);
  }

  private void _newLine() throws IOException
  {
    // There is no newline before the first element: html at depth 0 writes nothing, then head, at
    // depth 1, gets "\n" and two spaces.
    if (_started)
    {
      StringBuilder indent = new StringBuilder("\n");
      for (int i = 0; i < _depth; i++)
        indent.append("  ");
      super.writeRawText(indent.toString());
    }
    _started = true;
  }

  private int _depth;
  private boolean _inText;
  private boolean _started;
}
