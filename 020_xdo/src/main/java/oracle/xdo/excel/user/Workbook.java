/*
 * Opens a spreadsheet by its first four bytes, picking the zip-based (xlsx) or OLE compound file
 * (xls) implementation, and passes every later call on to it. Input from a stream is first copied
 * into a temporary file. The workbook keeps that file and deletes it on close, or deletes it at
 * once if opening fails. Call close when done, so the implementation is closed and the temporary
 * file removed.
 */
package oracle.xdo.excel.user;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.excel.common.ExcelProps;
import oracle.xdo.excel.common.FileCopy;
import oracle.xdo.excel.user.bimpl.BWorkbookImpl;
import oracle.xdo.excel.user.common.WorkbookImpl;
import oracle.xdo.excel.user.ximpl.XWorkbookImpl;

/**
 * A workbook opened from an Excel file or stream (xls, an OLE compound file
 * holding BIFF8 records, or xlsx), to be read, changed and saved in the same
 * format. The setting "system-temp-dir" names the folder of the
 * temporary files (java.io.tmpdir when missing).
 */
public class Workbook
{
  private WorkbookImpl mImpl;
  private File mTmpFile;

  public Workbook(String path, Properties props) throws IOException
  {
    open(new File(path), props);
  }

  public Workbook(InputStream in, Properties props) throws IOException
  {
    ExcelProps p = props(props);
    mTmpFile = TmpFile.createTmpFile("xdo", ".tmp", p.mSystemTempDir);
    // opened stays false if the copy or the format check throws, so the finally block deletes the
    // temporary file before the exception passes on.
    boolean opened = false;
    try
    {
      FileCopy.copy(in, mTmpFile);
      open(mTmpFile, props);
      opened = true;
    }
    finally
    {
      if (!opened)
        mTmpFile.delete();
    }
  }

  private static ExcelProps props(Properties props)
  {
    ExcelProps p = new ExcelProps();
    if (props != null)
      p.mSystemTempDir = props.getProperty("system-temp-dir");
    if (p.mSystemTempDir == null)
      p.mSystemTempDir = System.getProperty("java.io.tmpdir");
    return p;
  }

  private void open(File file, Properties props) throws IOException
  {
    byte[] magic = new byte[4];
    InputStream in = new BufferedInputStream(new FileInputStream(file));
    try
    {
      // A file shorter than four bytes is checked against a fresh zeroed header instead, which
      // fails both format tests below.
      if (in.read(magic) < 4)
        magic = new byte[4];
    }
    finally
    {
      in.close();
    }
    // "PK" begins a zip archive, as xlsx files are; D0 CF 11 E0 begins an OLE compound file.
    if (magic[0] == 'P' && magic[1] == 'K')
      mImpl = new XWorkbookImpl(file, props(props));
    else if ((magic[0] & 0xFF) == 0xD0 && (magic[1] & 0xFF) == 0xCF && magic[2] == 0x11 && (magic[3] & 0xFF) == 0xE0)
      mImpl = new BWorkbookImpl(file, props(props));
    else
      throw new IOException("Not an Excel workbook: " + file);
  }

  public int getNumberOfSheets()
  {
    return mImpl.getNumberOfSheets();
  }

  public String getSheetName(int sheetNo)
  {
    return mImpl.getSheetName(sheetNo);
  }

  public Sheet getSheet(int sheetNo)
  {
    return mImpl.getSheet(sheetNo);
  }

  public Sheet getSheet(String sheetName)
  {
    return mImpl.getSheet(sheetName);
  }

  /** Returns the Name objects of the workbook's defined names. */
  public Vector getNames()
  {
    return mImpl.getNames();
  }

  public Name getName(String name)
  {
    return mImpl.getName(name);
  }

  public void saveAs(String path) throws IOException
  {
    mImpl.saveAs(path);
  }

  public void saveAs(OutputStream out) throws IOException
  {
    mImpl.saveAs(out);
  }

  public void close() throws IOException
  {
    mImpl.close();
    // Only a workbook read from a stream has a temporary file.
    if (mTmpFile != null)
      mTmpFile.delete();
  }
}
