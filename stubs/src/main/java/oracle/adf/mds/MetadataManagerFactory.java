/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds;

import java.util.HashMap;
import java.util.Map;

/** The metadata managers of this virtual machine, by name. */
public class MetadataManagerFactory
{
  static final Map<String, MetadataManager> MANAGERS = new HashMap<String, MetadataManager>();

  /** The manager of that name; a new one when asked to create and none exists, else null. */
  public static synchronized MetadataManager getManager(String name, boolean create)
  {
    MetadataManager m = MANAGERS.get(name);
    if (m == null && create)
    {
      m = new MetadataManager(name);
      MANAGERS.put(name, m);
    }
    return m;
  }
}
