/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds;

import oracle.apps.fnd.framework.mds.cache.ATGCacheFactoryImpl;
import oracle.jrad.dtmds.metamodel.OAMMFactory;

/** Helpers of the page framework over metadata services. */
public class OAFwkUtils
{
  /** Makes and registers the metadata manager of that name. */
  public static MetadataManager createMetadataManager(String name, ATGCacheFactoryImpl cacheFactory,
                                                      OAMMFactory metamodel, Object options)
  {
    return MetadataManagerFactory.getManager(name, true);
  }

  public static void clearCache(MetadataManager manager)
  {
    manager.clearCache();
  }

  /** The attribute set stored under its document path, or null when the repository holds none. */
  public static MElement findAttributeSet(MDSContext context, String path)
  {
    String doc = path == null ? null : context.getMetadataManager().findDocument(path);
    return doc == null ? null : new MElement(doc);
  }
}
