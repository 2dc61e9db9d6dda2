/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.util;

/**
 * Loads classes through the context class loader, then through this
 * class's own loader.
 */
public final class ClassLoaderUtils
{
  public static Class loadClass(String name) throws ClassNotFoundException
  {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader != null)
    {
      try
      {
        return Class.forName(name, true, loader);
      }
      catch (ClassNotFoundException e)
      {
        // try this class's own loader next
      }
    }
    return Class.forName(name);
  }

  private ClassLoaderUtils()
  {
  }
}
