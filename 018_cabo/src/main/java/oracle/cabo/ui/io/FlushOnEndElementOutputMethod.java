package oracle.cabo.ui.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Flushes the writer or stream after each end tag, so that the client
 * sees the page as it is written.
 */
public class FlushOnEndElementOutputMethod extends DecoratingOutputMethod
{
  public FlushOnEndElementOutputMethod(OutputMethod decorated,
                                       PrintWriter writer, OutputStream out)
  {
    super(decorated);
    _writer = writer;
    _out = out;
  }

  @Override
  public void endElement(String name) throws IOException
  {
    super.endElement(name);
    super.flush();
    if (_writer != null)
      _writer.flush();
    if (_out != null)
      _out.flush();
  }

  private final PrintWriter _writer;
  private final OutputStream _out;
}
