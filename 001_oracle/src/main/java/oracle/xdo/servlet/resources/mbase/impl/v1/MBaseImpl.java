/*
 * Keeps the base's tables in memory, one Pager per table, and rewrites the whole file whenever a
 * Pager reports a change through save. The file holds an int table count, then each table's UTF
 * name followed by its Pager's records. Loading happens once, in the constructor, and only if the
 * file exists.
 */
package oracle.xdo.servlet.resources.mbase.impl.v1;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.xdo.servlet.resources.mbase.MBase;
import oracle.xdo.servlet.resources.mbase.MConnection;
import oracle.xdo.servlet.resources.mbase.Record;

/**
 * The file form of the metadata base. The file holds, for each table in turn, its name and its
 * records; it is rewritten (through a temporary file) after each change.
 */
public class MBaseImpl extends MBase implements Pager.MBaseStore
{
  /**
   * CATALOG: one record per catalog object, keyed by the object's real path.
   */
  static final TableDefinition CATALOG =
    new TableDefinition("CATALOG", new String[] { "REAL_PATH" }, new int[] { 5 },
                        new String[0], new int[0]);

  private final File m_file;
  /**
   * A linked map, so tables are saved and read in a fixed order. The constructor puts in the
   * CATALOG pager only.
   */
  private final Map<String, Pager> m_pagers = new LinkedHashMap<String, Pager>();

  public MBaseImpl(File file) throws IOException
  {
    m_file = file;
    m_pagers.put(CATALOG.name, new Pager(CATALOG, this));
    // A missing file means an empty base; the first save creates the file.
    if (m_file.isFile())
      load();
  }

  public MConnection open()
  {
    // Each connection gets its own shallow copy of the map but shares the Pager objects. Changes
    // made through any connection therefore reach the same records.
    return new MConnectionImpl(new HashMap(m_pagers));
  }

  public Record createCatalogRecord(String realPath)
  {
    return new RecordImpl(CATALOG, new String[] { realPath }, null);
  }

  private void load() throws IOException
  {
    DataInputStream in =
      new DataInputStream(new BufferedInputStream(new FileInputStream(m_file)));
    try
    {
      int tables = in.readInt();
      for (int i = 0; i < tables; i++)
      {
        String name = in.readUTF();
        Pager pager = m_pagers.get(name);
        // A table name that has no pager stops the load with an IOException.
        if (pager == null)
          throw new IOException("Unknown table in " + m_file + ": " + name);
        pager.read(in);
      }
    }
    finally
    {
      in.close();
    }
  }

  public synchronized void save() throws IOException
  {
    File dir = m_file.getAbsoluteFile().getParentFile();
    // Creates the parent folder first so the first save of a new repository can write its file.
    if (dir != null && !dir.isDirectory() && !dir.mkdirs())
      throw new IOException("Cannot create " + dir);
    // Writing to a .tmp file first means a failure while writing leaves the existing base file
    // untouched.
    File tmp = new File(m_file.getPath() + ".tmp");
    DataOutputStream out =
      new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
    try
    {
      out.writeInt(m_pagers.size());
      for (Pager pager : m_pagers.values())
      {
        out.writeUTF(pager.getTable().name);
        pager.write(out);
      }
    }
    finally
    {
      out.close();
    }
    // Reads as (exists && !delete) || !rename. If the old file cannot be deleted or the temporary
    // file cannot be renamed, the change stays in memory only and an IOException is thrown.
    if (m_file.exists() && !m_file.delete() || !tmp.renameTo(m_file))
      throw new IOException("Cannot write " + m_file);
  }
}
