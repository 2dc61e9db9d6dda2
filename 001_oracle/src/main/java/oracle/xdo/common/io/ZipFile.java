package oracle.xdo.common.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A zip archive held in a Cache. Its entries can be read, and written:
 * writing an entry rewrites the archive in the cache.
 */
public class ZipFile
{
  private Cache mCache;
  private Map<String, ZipEntry> mEntries = new LinkedHashMap<String, ZipEntry>();
  private Map<String, byte[]> mData = new LinkedHashMap<String, byte[]>();

  public ZipFile(Cache cache) throws IOException
  {
    mCache = cache;
    ZipInputStream zin = new ZipInputStream(new CacheInputStream(cache));
    try
    {
      ZipEntry e;
      while ((e = zin.getNextEntry()) != null)
      {
        mEntries.put(e.getName(), e);
        mData.put(e.getName(), readAll(zin, false));
      }
    }
    finally
    {
      zin.close();
    }
  }

  private static byte[] readAll(InputStream in, boolean close) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    try
    {
      while ((n = in.read(buf)) != -1)
        out.write(buf, 0, n);
    }
    finally
    {
      if (close)
        in.close();
    }
    return out.toByteArray();
  }

  /** The entry of that name, or null. */
  public ZipEntry getEntry(String name)
  {
    return mEntries.get(name);
  }

  public Iterator<ZipEntry> entries()
  {
    return mEntries.values().iterator();
  }

  public InputStream getInputStream(ZipEntry entry) throws IOException
  {
    byte[] data = entry == null ? null : mData.get(entry.getName());
    if (data == null)
      throw new IOException("No such zip entry: " + (entry == null ? null : entry.getName()));
    return new ByteArrayInputStream(data);
  }

  /**
   * Adds the entry, or replaces the one of the same name, with the content
   * of in (closed afterwards when close is true), and rewrites the archive.
   */
  public void writeEntry(String name, InputStream in, boolean close) throws IOException
  {
    mData.put(name, readAll(in, close));
    mEntries.put(name, new ZipEntry(name));
    ZipOutputStream zout = new ZipOutputStream(new CacheOutputStream(mCache));
    for (Map.Entry<String, byte[]> e : mData.entrySet())
    {
      ZipEntry ze = new ZipEntry(e.getKey());
      zout.putNextEntry(ze);
      zout.write(e.getValue());
      zout.closeEntry();
      mEntries.put(e.getKey(), ze);
    }
    zout.close();
  }
}
