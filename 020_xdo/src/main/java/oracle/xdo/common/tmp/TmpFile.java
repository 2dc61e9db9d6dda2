package oracle.xdo.common.tmp;

import java.io.File;
import java.io.IOException;

/**
 * Creates empty temporary files with unique names.
 */
public class TmpFile
{
  private TmpFile()
  {
  }

  /**
   * Creates a new empty file named prefix + a unique part + suffix in the
   * directory dir, or in the system's temporary directory when dir is null.
   */
  public static File createTmpFile(String prefix, String suffix, String dir)
    throws IOException
  {
    File d = dir == null ? null : new File(dir);
    if (d != null && !d.exists())
      d.mkdirs();
    return File.createTempFile(prefix, suffix, d);
  }
}
