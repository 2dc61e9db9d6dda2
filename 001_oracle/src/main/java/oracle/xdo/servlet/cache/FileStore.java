/*
 * Keeps items on disk in one file per cache, with an in-memory map from each key to the item's
 * byte offset and length. put serializes an item and appends the bytes, and get seeks to the
 * indexed offset and deserializes. Replacing or removing a key only changes the map, so earlier
 * bytes remain in the file. clean clears the map, closes the file and deletes it.
 */
package oracle.xdo.servlet.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;

import oracle.xdo.common.log.Logger;

/**
 * Stores serialized items in a single cache file. Each key is indexed by the
 * starting position of its item in the cache file and the item's length.
 */
public class FileStore {
  private RandomAccessFile m_itemStore;
  protected HashMap m_indexes = new HashMap(100);
  
  private String m_dirAbsPath;
  private File m_dataFile;
  private long m_totalSize;
  private int m_counter;
  
  public FileStore(Cache cache, String filePath) throws IOException {
      m_dirAbsPath = filePath;
      File dir = null;
      try {
        dir = new File(m_dirAbsPath);

        if (dir.exists() && !dir.isDirectory()) {
          throw new IOException("Cache directory " + dir.getCanonicalPath() +
                                " exists and is not a directory.");
        }

        // A missing directory is created along with any parent directories.
        if (!dir.exists() && !dir.mkdirs()) {
          throw new IOException("Could not create cache directory " +  dir.getCanonicalPath() +".");
        }
        // The name is "xdo" plus the cache name, so a cache named xmlpcache3 uses xdoxmlpcache3,
        // and caches sharing a directory each get their own file.
        m_dataFile = new File(dir, "xdo" + cache.getName());
        m_itemStore = new RandomAccessFile(m_dataFile, "rw");
      } catch (IOException ioe) {
        // The file is opened last, so this close is needed only if an exception comes after it was
        // opened.
        if (m_itemStore != null) {
          m_itemStore.close();
        }
        throw ioe;
      }
  }
  
  public boolean contains(Serializable key) {
    return m_indexes.containsKey(key);
  }
  
  /**
   * retrieve the user defined serializable object for a key from the cache file
   */
  public synchronized Item get(Serializable key) throws IOException, ClassNotFoundException {
    Index index = (Index)m_indexes.get(key);
    if (index == null) { return null;}

    Item item = read(index);
    return item;
  }
  
  /**
   * @param index indicates the location where the serializable object is
   * @return the serializable object for a key
   */
  private Item read(Index index) throws IOException, ClassNotFoundException {
      m_itemStore.seek(index.position);
      byte[] buffer = new byte[index.payloadSize];
      // readFully reads exactly payloadSize bytes, or throws EOFException if the file ends first.
      m_itemStore.readFully(buffer);
      
      ByteArrayInputStream instr = new ByteArrayInputStream(buffer);
      ObjectInputStream objstr = new ObjectInputStream(instr);
      Item item = (Item)objstr.readObject();
      return item;
  }
   
  public synchronized void put(Item item) throws IOException {
      Serializable key = item.getKey();
      // Dropping the old entry first means a key always points to its newest copy.
      m_indexes.remove(key);
      ByteArrayOutputStream outstr = new ByteArrayOutputStream();
      ObjectOutputStream objstr = new ObjectOutputStream(outstr);
      objstr.writeObject(item);
      // Closing flushes the serialized bytes into outstr before toByteArray reads them.
      objstr.close();
      
      byte[] buffer = outstr.toByteArray();

      // items are always appended to the end of the cache file
      Index index = new Index();
      // The offset is the current file length: in an empty file, after puts of 120 and 80 bytes,
      // the third item starts at 200.
      index.position = m_itemStore.length();
      index.payloadSize = buffer.length;

      m_itemStore.seek(index.position);
      m_itemStore.write(buffer);
      // Both totals grow on every put, replacements included, and remove lowers neither.
      m_totalSize = m_totalSize + buffer.length;
      m_indexes.put(key, index);
      m_counter++;
  }
  
  public synchronized void remove(Serializable key) throws IOException {
    if (key != null) {
      // Only the index entry goes; the item's bytes stay in the file.
      m_indexes.remove(key);
    }
  }

  public synchronized void clean() {
    try {
      m_indexes.clear();
      if (m_itemStore != null) {
        m_itemStore.close();
      }
      m_dataFile.delete();
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      // Set to null even when closing or deleting fails; the error is only logged.
      m_itemStore = null;
    }
  }

  public synchronized int getSize() {
    return m_counter;
  }

  public long getDataSize() {
    return m_totalSize;
  }

  /**
   * Holds one item's starting offset in the data file and its serialized length.
   */
  private static class Index implements Serializable {
      private long position;
      private int payloadSize;
  }
}
