/*
 * Adds HTML checks on top of the structural ones; a problem is only logged, and the call is passed
 * on in every case.
 */
package oracle.cabo.ui.io;

import java.io.IOException;

import oracle.cabo.share.error.ErrorLog;

/**
 * Adds the checks of HTML: no form inside a form, and no element id
 * written twice.
 */
public class DebugHTMLOutputMethod extends DebugOutputMethod
{
  public DebugHTMLOutputMethod(OutputMethod decorated, ErrorLog log)
  {
    super(decorated, log);
  }

  @Override
  public void startElement(String name) throws IOException
  {
    // Counts the open forms before super pushes this one, so a single form already open is enough
    // to log the error.
    if ("form".equalsIgnoreCase(name) && (getOpenElementCount("form") > 0))
      getErrorLog().logError("Form nested inside a form");
    super.startElement(name);
  }

  @Override
  public void writeAttribute(String name, Object value) throws IOException
  {
    if ("id".equalsIgnoreCase(name) && (value != null) &&
        !_ids.add(value.toString()))
      getErrorLog().logError("Element id " + value + " written twice");
    super.writeAttribute(name, value);
  }

  /**
   * Ids seen so far in this output, compared as strings; a set is kept for the whole output, never
   * cleared.
   */
  private final java.util.HashSet _ids = new java.util.HashSet();
}
