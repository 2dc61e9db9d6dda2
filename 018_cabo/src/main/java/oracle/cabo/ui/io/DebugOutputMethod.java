/*
 * Keeps a stack of open element names and a flag telling whether a start tag is still open for
 * attributes; each override updates them, logs any mismatch to the ErrorLog, and then forwards the
 * call unchanged, even after an error.
 */
package oracle.cabo.ui.io;

import java.io.IOException;
import java.util.ArrayList;

import oracle.cabo.share.error.ErrorLog;

/**
 * Checks the structure of the output while handing it on: every end tag
 * must close the element last opened, attributes must follow a start tag,
 * and no element may stay open at the end of the document.
 */
public class DebugOutputMethod extends DecoratingOutputMethod
{
  public DebugOutputMethod(OutputMethod decorated, ErrorLog log)
  {
    super(decorated);
    _log = log;
  }

  @Override
  public void startElement(String name) throws IOException
  {
    _open.add(name);
    _afterStart = true;
    super.startElement(name);
  }

  @Override
  public void endElement(String name) throws IOException
  {
    _afterStart = false;
    if (_open.isEmpty())
      _log.logError("End tag </" + name + "> with no element open");
    else
    {
      // Pops the last opened name whether it matches or not: after a, b and the end tag of a, the
      // mismatch with b is logged and a stays open, reported again at endDocument.
      String last = (String)_open.remove(_open.size() - 1);
      if (!last.equals(name))
        _log.logError("End tag </" + name + "> closes <" + last + ">");
    }
    super.endElement(name);
  }

  @Override
  public void writeAttribute(String name, Object value) throws IOException
  {
    // The flag is set by startElement and cleared by endElement and the text overrides here; calls
    // not overridden, such as writeComment, leave it as it was.
    if (!_afterStart)
      _log.logError("Attribute " + name + " written outside a start tag");
    super.writeAttribute(name, value);
  }

  @Override
  public void writeText(Object text) throws IOException
  {
    _afterStart = false;
    super.writeText(text);
  }

  @Override
  public void writeText(String text) throws IOException
  {
    _afterStart = false;
    super.writeText(text);
  }

  @Override
  public void writeRawText(String text) throws IOException
  {
    _afterStart = false;
    super.writeRawText(text);
  }

  @Override
  public void endDocument() throws IOException
  {
    if (!_open.isEmpty())
      _log.logError("Elements left open at the end of the document: " + _open);
    super.endDocument();
  }

  protected final ErrorLog getErrorLog()
  {
    return _log;
  }

  protected final int getOpenElementCount(String name)
  {
    // Counts open elements of this name, ignoring case; subclasses use it to find nesting.
    int count = 0;
    for (int i = 0; i < _open.size(); i++)
      if (name.equalsIgnoreCase((String)_open.get(i)))
        count++;
    return count;
  }

  private final ErrorLog _log;
  private final ArrayList _open = new ArrayList();
  private boolean _afterStart;
}
