package oracle.xdo.servlet.resources.scan;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.client.scan.Scanner;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.TemporaryStorage;

/**
 * Virus scan of uploaded content with the server's default scanner (Configuration/scanner.xml).
 * Without a configured scanner nothing is scanned and the result is null.
 */
public final class ScanUtils
{
  private ScanUtils()
  {
  }

  public static Message scan(File file) throws ScanException
  {
    Scanner scanner = GlobalContext.getDefaultScanner();
    return scanner == null || file == null ? null : scanner.scan(file, Locale.getDefault());
  }

  /**
   * The content is kept in a temporary file for the scan.
   */
  public static Message scan(InputStream in) throws ScanException, IOException
  {
    if (GlobalContext.getDefaultScanner() == null || in == null)
      return null;
    File file = TemporaryStorage.getFile(in);
    try
    {
      return scan(file);
    }
    finally
    {
      TemporaryStorage.close(file);
    }
  }
}
