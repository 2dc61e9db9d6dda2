package oracle.xdo.excel.ole;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Writes an OLE compound file stream by stream, through Apache POI's POIFS.
 */
public class OleWriter
{
  private String mPath;
  private POIFSFileSystem mFs;

  public void open(String path)
  {
    mPath = path;
    mFs = new POIFSFileSystem();
  }

  /** Adds the stream as the reader read it. */
  public void addElement(Element e, OleReader reader) throws IOException
  {
    add(e, reader.getData(e));
  }

  /** Adds the stream with the contents of the file. */
  public void addElement(Element e, File data) throws IOException
  {
    add(e, Files.readAllBytes(data.toPath()));
  }

  private void add(Element e, byte[] data) throws IOException
  {
    DirectoryEntry dir = mFs.getRoot();
    String[] path = e.getPath();
    for (int i = 0; i < path.length; i++)
      dir = dir.hasEntry(path[i]) ? (DirectoryEntry)dir.getEntry(path[i]) : dir.createDirectory(path[i]);
    dir.createDocument(e.getName(), new ByteArrayInputStream(data));
  }

  public void close() throws IOException
  {
    OutputStream out = new FileOutputStream(mPath);
    try
    {
      mFs.writeFilesystem(out);
    }
    finally
    {
      out.close();
      mFs.close();
    }
  }
}
