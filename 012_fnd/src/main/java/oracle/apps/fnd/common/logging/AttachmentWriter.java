package oracle.apps.fnd.common.logging;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes the text attached to a log message; what is written goes to the log when it is closed.
 */
public class AttachmentWriter extends PrintWriter
{
  public AttachmentWriter(Writer pOut)
  {
    super(pOut);
  }
}
