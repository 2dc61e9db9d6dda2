package oracle.xdo.servlet.resources.mbase;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.mbase.impl.v1.MBaseImpl;

/**
 * The metadata base of a file repository: small tables of catalog records kept in one file,
 * meta/mbase.bin under the repository root. There is one base per file.
 */
public abstract class MBase
{
  private static final Map<String, MBase> s_bases = new HashMap<String, MBase>();

  /**
   * The base of the running server's repository.
   */
  public static MBase getBase() throws IOException
  {
    String root = GlobalContext.getResourceRootPath();
    if (root == null)
      throw new IOException("The repository is not initialized");
    return getBase(root + File.separator + "meta" + File.separator + "mbase.bin");
  }

  public static MBase getBase(String path) throws IOException
  {
    String key = new File(path).getAbsolutePath();
    synchronized (s_bases)
    {
      MBase base = s_bases.get(key);
      if (base == null)
      {
        base = new MBaseImpl(new File(key));
        s_bases.put(key, base);
      }
      return base;
    }
  }

  /**
   * Opens a connection to the base's tables.
   */
  public abstract MConnection open() throws IOException;

  /**
   * A new record of the catalog table for the object at the path.
   */
  public abstract Record createCatalogRecord(String realPath);
}
