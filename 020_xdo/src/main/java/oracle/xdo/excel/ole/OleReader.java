/*
 * Opens an OLE compound file read-only through POIFS and walks its directory tree once into a flat
 * list of stream Elements. Each Element carries the names of the storages above it. A stream's
 * bytes are later read by following that path from the root. open must come first, since the other
 * methods use the file system and list it sets up; close releases the file.
 */
package oracle.xdo.excel.ole;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.IOUtils;

/**
 * Reads the streams of an OLE compound file, through Apache POI's POIFS.
 */
public class OleReader
{
  private POIFSFileSystem mFs;
  private Vector mElements;

  public void open(String path) throws IOException
  {
    mFs = new POIFSFileSystem(new File(path), true);
    mElements = new Vector();
    collect(mFs.getRoot(), new String[0]);
  }

  private void collect(DirectoryEntry dir, String[] path)
  {
    Iterator it = dir.getEntries();
    while (it.hasNext())
    {
      Entry e = (Entry)it.next();
      if (e instanceof DirectoryEntry)
      {
        // Each level gets a fresh, longer path array, so the Elements already collected keep their
        // own paths.
        String[] sub = new String[path.length + 1];
        System.arraycopy(path, 0, sub, 0, path.length);
        sub[path.length] = e.getName();
        collect((DirectoryEntry)e, sub);
      }
      else if (e instanceof DocumentEntry)
        mElements.addElement(new Element(path, e.getName()));
    }
  }

  /** Returns the Element objects of the file's streams. */
  public Vector getElements()
  {
    return mElements;
  }

  /** Returns the contents of the stream. */
  public byte[] getData(Element e) throws IOException
  {
    DirectoryEntry dir = mFs.getRoot();
    String[] path = e.getPath();
    for (int i = 0; i < path.length; i++)
      dir = (DirectoryEntry)dir.getEntry(path[i]);
    InputStream in = ((DirectoryNode)dir).createDocumentInputStream(e.getName());
    try
    {
      return IOUtils.toByteArray(in);
    }
    finally
    {
      in.close();
    }
  }

  /** Returns the contents of the workbook stream, or null when there is none. */
  public byte[] getWorkbook() throws IOException
  {
    // Takes the first root-level stream named Workbook or Book, in the order POIFS listed the
    // entries.
    for (int i = 0; i < mElements.size(); i++)
    {
      Element e = (Element)mElements.elementAt(i);
      if (e.isWorkbook())
        return getData(e);
    }
    return null;
  }

  public void close() throws IOException
  {
    if (mFs != null)
      mFs.close();
  }
}
