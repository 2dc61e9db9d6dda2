/*
 * Stand-in for the maker's diagnostic logging library (ODL), which is not served:
 * a log handler that writes the records, formatted by the given formatter,
 * to one file in the given encoding.
 */
package oracle.core.ojdl.logging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

public class ODLHandler extends StreamHandler
{
  public ODLHandler(Formatter formatter, String path, String encoding) throws IOException
  {
    super(new FileOutputStream(path), formatter);
    setEncoding(encoding);
  }

  public synchronized void publish(LogRecord record)
  {
    super.publish(record);
    flush();
  }
}
