/*
 * Holds one table's records in memory, answers queries on them and applies changes. Each change
 * runs under the pager's lock and then, outside the lock, calls the store's save so the base file
 * is rewritten. A call that changes nothing does not save. write and read carry the table's
 * records in the format MBaseImpl frames with the table name.
 */
package oracle.xdo.servlet.resources.mbase.impl.v1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.servlet.resources.mbase.Key;
import oracle.xdo.servlet.resources.mbase.Record;
import oracle.xdo.servlet.resources.mbase.RecordMatcher;

/**
 * The records of one table, kept in key order of insertion. Every change is written through to
 * the base's file by the owning MBase.
 */
public class Pager
{
  private final TableDefinition m_table;
  private final MBaseStore m_store;
  /**
   * Key must give equal hashCode and equals for the same values, or lookups, duplicate checks and
   * deletes by key miss their record.
   */
  private final LinkedHashMap<Key, Record> m_records = new LinkedHashMap<Key, Record>();

  Pager(TableDefinition table, MBaseStore store)
  {
    m_table = table;
    m_store = store;
  }

  public TableDefinition getTable()
  {
    return m_table;
  }

  public synchronized Record[] query(RecordMatcher matcher) throws IOException
  {
    List<Record> result = new ArrayList<Record>();
    for (Record record : m_records.values())
    {
      if (matcher.match(record))
        result.add(record);
    }
    // The array holds the stored records themselves. Changing one changes the table in memory
    // without a save.
    return result.toArray(new Record[result.size()]);
  }

  public void delete(Key key) throws IOException
  {
    synchronized (this)
    {
      // Deleting a missing key does nothing and skips the save.
      if (m_records.remove(key) == null)
        return;
    }
    // The save runs outside this pager's lock, so a file write does not hold up readers of this
    // table. The save itself is synchronized on the base.
    m_store.save();
  }

  public void delete(RecordMatcher matcher) throws IOException
  {
    boolean changed = false;
    synchronized (this)
    {
      // The iterator's remove drops records during the scan without a
      // ConcurrentModificationException.
      for (Iterator<Record> it = m_records.values().iterator(); it.hasNext(); )
      {
        if (matcher.match(it.next()))
        {
          it.remove();
          changed = true;
        }
      }
    }
    if (changed)
      m_store.save();
  }

  public void create(Record record) throws IOException
  {
    synchronized (this)
    {
      // create refuses a stored key, while update refuses a missing one. For an existing key K,
      // create throws, and update replaces the record in place, keeping its position in the order.
      if (m_records.containsKey(record.getKey()))
        throw new IOException("Record already exists: " + record.getKey());
      m_records.put(record.getKey(), record);
    }
    m_store.save();
  }

  public void update(Record record) throws IOException
  {
    synchronized (this)
    {
      if (!m_records.containsKey(record.getKey()))
        throw new IOException("Record does not exist: " + record.getKey());
      m_records.put(record.getKey(), record);
    }
    m_store.save();
  }

  /**
   * Checks that every stored record can be encoded; returns false if one cannot.
   */
  public synchronized boolean analyze()
  {
    try
    {
      for (Record record : m_records.values())
        PageUtils.createRecordBytes(record);
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public synchronized boolean recordExists(Key key)
  {
    return m_records.containsKey(key);
  }

  public synchronized boolean recordExists(Record record)
  {
    return m_records.containsKey(record.getKey());
  }

  synchronized void write(DataOutputStream out) throws IOException
  {
    out.writeInt(m_records.size());
    for (Record record : m_records.values())
    {
      // Only the raw key and column strings go to the file. The next and prev links are not
      // written.
      out.write(PageUtils.createRowBytes(record.getRawKeyValues()));
      out.write(PageUtils.createRowBytes(record.getRawColumnValues()));
    }
  }

  synchronized void read(DataInputStream in) throws IOException
  {
    // Clearing first makes a read replace the table's records rather than merge into them.
    m_records.clear();
    int count = in.readInt();
    for (int i = 0; i < count; i++)
    {
      String[] key = PageUtils.readRow(in);
      String[] cols = PageUtils.readRow(in);
      // An empty column row comes back as null columns, the form createCatalogRecord uses, so a
      // CATALOG record without columns loads as it was made.
      RecordImpl record = new RecordImpl(m_table, key, cols.length == 0 ? null : cols);
      m_records.put(record.getKey(), record);
    }
  }

  /**
   * The store a pager writes its changes to.
   */
  interface MBaseStore
  {
    void save() throws IOException;
  }
}
