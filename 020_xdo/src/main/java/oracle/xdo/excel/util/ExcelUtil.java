/*
 * Identifies a workbook file's format by reading exactly four bytes, closing the file, and
 * comparing them with the compound document signature and the zip header "PK\3\4".
 */
package oracle.xdo.excel.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an Excel file's format from its first bytes: a compound document (xls) or a zip
 * package (xlsx).
 */
public class ExcelUtil
{
  public static final int FILE_TYPE_UNKNOWN = 0;
  public static final int FILE_TYPE_XLS = 1;
  public static final int FILE_TYPE_XLSX = 2;

  public static int getFileType(String path) throws IOException
  {
    byte[] head = new byte[4];
    InputStream in = new FileInputStream(path);
    try
    {
      int n = 0;
      // read may return fewer bytes than asked, so it loops. A file shorter than four bytes is
      // unknown.
      while (n < head.length)
      {
        int r = in.read(head, n, head.length - n);
        if (r < 0)
          break;
        n += r;
      }
      if (n < head.length)
        return FILE_TYPE_UNKNOWN;
    }
    finally
    {
      in.close();
    }
    if ((head[0] & 0xff) == 0xd0 && (head[1] & 0xff) == 0xcf && (head[2] & 0xff) == 0x11 && (head[3] & 0xff) == 0xe0)
      return FILE_TYPE_XLS;
    if (head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4)
      return FILE_TYPE_XLSX;
    return FILE_TYPE_UNKNOWN;
  }
}
