package oracle.cabo.ui.io;

import java.io.PrintWriter;

/**
 * An OutputMethod that can make a copy of itself writing elsewhere.
 */
public interface CloneWithPrintWriter
{
  public boolean supportsCloneWithPrintWriter();

  public OutputMethod cloneWithPrintWriter(PrintWriter pw);
}
