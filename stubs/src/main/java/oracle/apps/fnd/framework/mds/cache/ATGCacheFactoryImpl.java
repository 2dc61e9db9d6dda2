/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.mds.cache;

/** The cache of a metadata manager, by the manager's name. */
public class ATGCacheFactoryImpl
{
  private final String name;

  public ATGCacheFactoryImpl(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
