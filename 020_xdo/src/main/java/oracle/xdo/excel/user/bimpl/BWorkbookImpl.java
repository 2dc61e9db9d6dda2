/*
 * Loads an OLE compound file, parses its workbook stream into a global block and a list of sheets,
 * and lets callers edit names and sheets before writing a new file. The constructor opens
 * mOleReader, reads the workbook stream into mData and parses it, so every other method works on
 * the parsed mGlobal and mSheets. mSheets holds BSheet objects in the same order as the BOUNDSHEET
 * records in mGlobal, and the sheet methods keep the two in step. Saving rebuilds only the
 * workbook stream through writeTo and copies the other streams through mOleReader, which only
 * close() shuts.
 */
package oracle.xdo.excel.user.bimpl;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.excel.common.ExcelProps;
import oracle.xdo.excel.common.FileCopy;
import oracle.xdo.excel.ole.Element;
import oracle.xdo.excel.ole.OleReader;
import oracle.xdo.excel.ole.OleWriter;
import oracle.xdo.excel.user.CellRange;
import oracle.xdo.excel.user.Name;
import oracle.xdo.excel.user.Sheet;
import oracle.xdo.excel.biff.BIFFWriter;
import oracle.xdo.excel.user.biff.BOUNDSHEET;
import oracle.xdo.excel.user.biff.GlobalBlock;
import oracle.xdo.excel.user.common.WorkbookImpl;

public class BWorkbookImpl implements WorkbookImpl
{
  public final static String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/user/bimpl/BWorkbookImpl.java,v 1.7 2008/01/02 23:11:57 jdoe Exp $";
  private OleReader mOleReader;
  // Workbook stream memory image
  byte[] mData;
  // Global block
  GlobalBlock mGlobal;
  // Vector of BSheet
  Vector mSheets;
  private ExcelProps mProps;
  
  /**
   * If no temp directory is set, java.io.tmpdir is used and the gap is logged as an error. Because
   * mProps is the caller's props object, that default is written back into it. Reading and parsing
   * happen here, before any other method can run.
   */
  public BWorkbookImpl(File exelFile, ExcelProps props) throws IOException
  {
    mOleReader = new OleReader();
    mSheets = new Vector();
    mProps = new ExcelProps();
    mProps = props;
    if (mProps.mSystemTempDir == null)
    {
      Logger.log("system-temp-dir is not specified.", Logger.ERROR);
      mProps.mSystemTempDir = System.getProperty("java.io.tmpdir");      
    }

    mOleReader.open(exelFile.getAbsolutePath());
    mData = mOleReader.getWorkbook();
    parse(mData);
  }
  
  private void parse(byte[] data)
  {
    mGlobal = new GlobalBlock(data);
    mGlobal.parse();
    parseSheets();
  }
  
  /**
   * Runs after mGlobal.parse(), which supplies the sheet list. Each sheet then parses its own
   * records.
   */
  private void parseSheets()
  {
    mSheets = mGlobal.getSheets();
    for (int i=0; i<mSheets.size(); i++)
    {
      BSheet s = (BSheet)mSheets.elementAt(i);
      s.parse();
    }
  }
 
  public int getClosestColor(int rgb)
  {
    return mGlobal.getClosestColor(rgb);
  }

  public int getNameCount()
  {
    return mGlobal.getNameCount();
  }
  
  /**
   * Creates a name over a one-cell range at row 0, column 0 of the first sheet and registers it
   * with the global block. This needs at least one sheet to exist.
   */
  public Name createName(String nameStr)
  {
    CellRange range = new CellRange(mGlobal.getSheet(0), 0, 0, 0, 0);
    BName name = new BName(0, 0, nameStr, range, mGlobal);
    mGlobal.addName(name);
    return name;
  }
  
  public Name getName(int index)
  {
    return mGlobal.getName(index);
  }
  
  /**
   * Linear scan using exact, case-sensitive equals. Returns the first match, or null if none
   * matches.
   */
  public Name getName(String nameStr)
  {
    for (int i=0; i<mGlobal.getNameCount(); i++)
    {
      BName name = mGlobal.getName(i);
      if (name.getName().equals(nameStr))
      {
        return name;
      }
    }
    return null;
  }
  
  public Vector getNames()
  {
    return mGlobal.getNames();
  }
  
  public void deleteName(int index)
  {
    mGlobal.deleteName(index);
  }
  
  /**
   * Removes every name equal to nameStr. After a delete, later names shift down one slot, so i is
   * stepped back to test the same index again. For names [A, X, X], deleting X rechecks index 1
   * after each removal and removes both.
   */
  public void deleteName(String nameStr)
  {
    for (int i=0; i<mGlobal.getNameCount(); i++)
    {
      BName name = mGlobal.getName(i);
      if (name.getName().equals(nameStr))
      {
        deleteName(i);
        i--;
      }
    }
  }
  
  public void deleteNames()
  {
    mGlobal.deleteNames();
  }

  public int getNumberOfSheets()
  {
    return mSheets.size();
  }

  public String getSheetName(int sheetNo)
  {
    return mGlobal.getSheetName(sheetNo);
  }
  
  public int getSheetNo(String sheetName)
  {
    return mGlobal.getSheetNo(sheetName);
  }

  /**
   * Compares against the name stored in each BSheet and returns the first exact match, or null.
   */
  public Sheet getSheet(String sheetName)
  {
    for (int i=0; i<mSheets.size(); i++)
    {
      BSheet s = (BSheet)mSheets.elementAt(i);
      if (s.getSheetName().equals(sheetName))
      {
        return s;
      }
    }
    return null;
  }
  
  /**
   * The index is the position in mSheets. An out-of-range index makes Vector.elementAt throw
   * ArrayIndexOutOfBoundsException.
   */
  public Sheet getSheet(int sheetNo)
  {
    Sheet s = (Sheet)mSheets.elementAt(sheetNo);
    return s;
  }
  
  /**
   * Appends a new BOUNDSHEET record and a matching BSheet at the end, keeping both lists in the
   * same order.
   */
  public Sheet createSheet(String newSheetName)
  {
    BOUNDSHEET bs = new BOUNDSHEET(0, 0, 0, newSheetName);
    mGlobal.getBOUNDSHEETBlock().addBOUNDSHEET(bs);
    Sheet s = new BSheet(bs, mGlobal);
    mSheets.addElement(s);
    return s;
  }
  
  /**
   * The index returned by addBOUNDSHEETAfter is reused to insert the BSheet, so mSheets stays
   * aligned with the BOUNDSHEET block.
   */
  public Sheet createSheetAfter(String sheetName, String newSheetName)
  {
    BOUNDSHEET bs = new BOUNDSHEET(0, 0, 0, newSheetName);
    int pos = mGlobal.getBOUNDSHEETBlock().addBOUNDSHEETAfter(sheetName, bs);
    Sheet s = new BSheet(bs, mGlobal);
    mSheets.insertElementAt(s, pos);
    return s;
  }
  
  /**
   * Builds the new sheet from the contents of src and places it after the sheet named dest,
   * sharing the position the same way as createSheetAfter. src must be a BSheet or the cast fails.
   */
  public Sheet copySheet(Sheet src, String dest, String newSheetName)
  {
    BOUNDSHEET bs = new BOUNDSHEET(0, 0, 0, newSheetName);
    int pos = mGlobal.getBOUNDSHEETBlock().addBOUNDSHEETAfter(dest, bs);
    Sheet s = new BSheet((BSheet)src, bs, mGlobal);
    s.setSheetName(newSheetName);
    mSheets.insertElementAt(s, pos);
    return s;
  }
  
  /**
   * Writes the whole file to a temp file first and then copies it to out. The finally block
   * deletes the temp file even when writing fails.
   */
  public void saveAs(OutputStream out) throws IOException
  {
    File tmp = TmpFile.createTmpFile("xdo", ".tmp", mProps.mSystemTempDir);
    try
    {
      saveAs(tmp.getAbsolutePath());

      // Write the tmp file into the original stream
      FileCopy.copy(tmp, out);
    }
    finally
    {
      tmp.delete();
    }
  }
  
  /**
   * Walks the source file's elements in order. Only the workbook stream is replaced with freshly
   * built data; the others are copied as they were. The writer is closed even on failure.
   */
  public void saveAs(String path) throws IOException
  {
    OleWriter out = new OleWriter();
    out.open(path);
    try
    {
      Vector elements = mOleReader.getElements();
      for (int i=0; i<elements.size(); i++)
      {
        Element e = (Element)elements.elementAt(i);
        if (e.isWorkbook())
        {
          writeWorkbook(e, out);
        }
        else
        {
          out.addElement(e, mOleReader);
        }
      }
    }
    finally
    {
      out.close();
    }
  }
  
  public void close() throws IOException
  {
    mOleReader.close();
  }

  /**
   * writeTo needs a File, so the rebuilt workbook stream goes through a temp file. That file is
   * deleted once it has been added to the OLE writer.
   */
  private void writeWorkbook(Element e, OleWriter out) throws IOException
  {
    File tmp = TmpFile.createTmpFile("xdo", ".tmp", mProps.mSystemTempDir);
    try
    {
      writeTo(tmp); 
      out.addElement(e, tmp);
    }
    finally
    {
      tmp.delete();
    }
  }
  
  /**
   * Order matters here. The SST is emptied and every sheet is prepared before the global block is
   * written, and the global block is written before the sheet records.
   */
  protected void writeTo(File outFile) throws IOException
  {
    BIFFWriter out = null;
    try
    {
      out = new BIFFWriter(outFile);
      // Rebuild SST
      mGlobal.clearSST();
      int i;
      for (i=0; i<mSheets.size(); i++)
      {
        BSheet s = (BSheet)mSheets.elementAt(i);
        // Rebuild CONDFMT table
        s.prepareToWrite();
      }
      mGlobal.writeTo(out);
      for (i=0; i<mSheets.size(); i++)
      {
        BSheet s = (BSheet)mSheets.elementAt(i);
        s.writeTo(out);
      }
      // Pads the stream with zero bytes up to 0x1000. For example, output ending at 3000 gets 1096
      // zeros, while longer output is left as is.
      long pos = out.getFilePointer();
      if (pos < 0x1000)
      {
        // Padding
        for (i=0; i<0x1000-pos; i++)
        {
          out.write(0);
        }
      }
    }
    finally
    {
      if (out != null) out.close();
    }
  }
  
}
